/*
 * A PromoActivity whose onCreate forwards the saved state and the AppServices object to the
 * inherited initialize method.
 */
package com.caldara.aprende.espanol.activity;

import android.os.Bundle;

import app.quiz.PromoActivity;

import appconfig.AppServices;

public class PantallaVersionPCActivity extends PromoActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.initialize(savedInstanceState, AppServices.get());
    }
}
