/*
 * A BibleActivity whose setup receives the AppServices object and the
 * EligeCapituloTextoBiblicoActivity class, itself a TopicActivity subclass.
 */
package com.caldara.aprende.espanol.activity;

import android.os.Bundle;

import app.biblia.ui.BibleActivity;

import appconfig.AppServices;

public class EligeTemaTextoBiblicoActivity extends BibleActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.setupActivity(savedInstanceState, AppServices.get(), EligeCapituloTextoBiblicoActivity.class);
    }
}
