package com.caldara.aprende.espanol.activity;

import android.os.Bundle;

import quiz.OtherAppsListActivity;

import appconfig.AppServices;

public class OtrasAppsActivity extends OtherAppsListActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Other-apps list; the base class does all setup with AppServices.
        super.setUpActivity(savedInstanceState, AppServices.get());
    }
}
