/*
 * A BannerAdActivity whose onCreate only forwards the saved state and the AppServices object to
 * the inherited initialize method.
 */
package com.caldara.aprende.espanol.activity;

import android.os.Bundle;

import screens.BannerAdActivity;

import appconfig.AppServices;

public class VersionSinPublicidadBannerActivity extends BannerAdActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.initialize(savedInstanceState, AppServices.get());
    }
}
