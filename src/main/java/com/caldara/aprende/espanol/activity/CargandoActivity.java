/*
 * Sets up a BaseBibleActivity screen by giving its base class a SplashLoader built on this
 * activity, the AppServices object and PrincipalActivity's class.
 */
package com.caldara.aprende.espanol.activity;

import android.os.Bundle;

import app.biblia.ui.BaseBibleActivity;

import appconfig.AppServices;
import appconfig.SplashLoader;

public class CargandoActivity extends BaseBibleActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.setupActivity(savedInstanceState, new SplashLoader(this, AppServices.get()), AppServices.get(), PrincipalActivity.class);
    }
}
