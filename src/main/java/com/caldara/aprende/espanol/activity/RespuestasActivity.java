package com.caldara.aprende.espanol.activity;

import android.os.Bundle;

import app.quiz2.ExamListActivity;

import appconfig.AppServices;

public class RespuestasActivity extends ExamListActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Calls showFailed rather than a generic setup, passing the shared AppServices.
        super.showFailed(savedInstanceState, AppServices.get());
    }
}
