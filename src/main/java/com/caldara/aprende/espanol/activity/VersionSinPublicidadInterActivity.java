/*
 * An InterstitialAdActivity whose onCreate forwards the saved state and AppServices to initialize;
 * its base class differs from CargarInterstitialActivity's.
 */
package com.caldara.aprende.espanol.activity;

import android.os.Bundle;

import screens.InterstitialAdActivity;

import appconfig.AppServices;

public class VersionSinPublicidadInterActivity extends InterstitialAdActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.initialize(savedInstanceState, AppServices.get());
    }
}
