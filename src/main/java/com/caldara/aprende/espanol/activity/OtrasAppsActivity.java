/*
 * A SectionListActivity2 set up from the saved state and AppServices only; unlike the
 * SectionListActivity screens, it receives no ActivityMaps object.
 */
package com.caldara.aprende.espanol.activity;

import android.os.Bundle;

import app.quiz.SectionListActivity2;

import appconfig.AppServices;

public class OtrasAppsActivity extends SectionListActivity2 {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.setUpActivity(savedInstanceState, AppServices.get());
    }
}
