/*
 * A SectionListActivity set up from the saved state, the AppServices object and the ActivityMaps
 * object, with no behavior of its own.
 */
package com.caldara.aprende.espanol.activity;

import android.os.Bundle;

import app.quiz.SectionListActivity;

import appconfig.ActivityMaps;
import appconfig.AppServices;

public class EligeTemaHorizontalConMenuLateralActivity extends SectionListActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.setUpActivity(savedInstanceState, AppServices.get(), ActivityMaps.get());
    }
}
