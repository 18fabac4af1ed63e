package com.caldara.aprende.espanol.activity;

import android.os.Bundle;

import question.QuestionBaseActivity;

import helpers.QuestionHelper;

import appconfig.ActivityMaps;
import appconfig.AppServices;

public class PreguntaActivity extends QuestionBaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // No observers and no loader; each activity instance builds its own QuestionHelper.
        super.setUpQuestion(savedInstanceState, AppServices.get(), null, null, new QuestionHelper(this, AppServices.get()), ActivityMaps.get());
    }
}
