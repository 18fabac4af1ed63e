/*
 * A TestSettingsActivity whose onCreate passes the saved state and the AppServices object to the
 * inherited initialize method and does nothing else.
 */
package com.caldara.aprende.espanol.activity;

import android.os.Bundle;

import app.quiz.TestSettingsActivity;

import appconfig.AppServices;

public class ConfiguracionActivity extends TestSettingsActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.initialize(savedInstanceState, AppServices.get());
    }
}
