/*
 * A SectionListActivity set up exactly like EligeTemaHorizontalConMenuLateralActivity, with the
 * saved state, AppServices and ActivityMaps; the two differ only as classes.
 */
package com.caldara.aprende.espanol.activity;

import android.os.Bundle;

import app.quiz.SectionListActivity;

import appconfig.ActivityMaps;
import appconfig.AppServices;

public class SimularExamenListadoActivity extends SectionListActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.setUpActivity(savedInstanceState, AppServices.get(), ActivityMaps.get());
    }
}
