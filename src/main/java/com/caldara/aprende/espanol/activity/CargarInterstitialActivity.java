/*
 * An InterstitialBaseActivity whose onCreate only hands the saved state and the AppServices object
 * to the inherited initialize method.
 */
package com.caldara.aprende.espanol.activity;

import android.os.Bundle;

import screens.InterstitialBaseActivity;

import appconfig.AppServices;

public class CargarInterstitialActivity extends InterstitialBaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.initialize(savedInstanceState, AppServices.get());
    }
}
