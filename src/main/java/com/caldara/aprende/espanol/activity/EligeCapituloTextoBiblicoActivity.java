package com.caldara.aprende.espanol.activity;

import android.os.Bundle;

import app.quiz2.TopicActivity;

import appconfig.ActivityMaps;
import appconfig.AppServices;

public class EligeCapituloTextoBiblicoActivity extends TopicActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // No override activity, so each topic opens its section's screen; the grid has 10 columns.
        super.initialize(savedInstanceState, AppServices.get(), null,
                CargarInterstitialActivity.class,
                ActivityMaps.get(), 10);
    }
}
