/*
 * A TestActivity whose onCreate passes the saved state, the AppServices object and the
 * ActivityMaps object to the inherited initialize method.
 */
package com.caldara.aprende.espanol.activity;

import android.os.Bundle;

import app.quiz.TestActivity;

import appconfig.ActivityMaps;
import appconfig.AppServices;

public class TextoBiblicoActivity extends TestActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.initialize(savedInstanceState, AppServices.get(), ActivityMaps.get());
    }
}
