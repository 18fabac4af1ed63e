/*
 * A TopicActivity configured through initialize with the AppServices object,
 * CargarInterstitialActivity's class and the ActivityMaps object.
 */
package com.caldara.aprende.espanol.activity;

import android.os.Bundle;

import app.quiz2.TopicActivity;

import appconfig.ActivityMaps;
import appconfig.AppServices;

public class EligeCapituloTextoBiblicoActivity extends TopicActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Arguments are matched by position, so null must stay in the third slot and the order
        // must follow TopicActivity.initialize.
        super.initialize(savedInstanceState, AppServices.get(), null,
                CargarInterstitialActivity.class,
                ActivityMaps.get(), 10);
    }
}
