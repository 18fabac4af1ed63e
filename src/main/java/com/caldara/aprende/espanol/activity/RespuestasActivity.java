/*
 * An ExamListActivity whose onCreate does not call super.onCreate directly, as Android requires,
 * so that call is left to setUpActivity.
 */
package com.caldara.aprende.espanol.activity;

import android.os.Bundle;

import app.quiz2.ExamListActivity;

import appconfig.AppServices;

public class RespuestasActivity extends ExamListActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Answer review setup, passing the shared AppServices.
        super.setUpActivity(savedInstanceState, AppServices.get());
    }
}
