/*
 * A TestamentActivity configured with AppServices and two activity classes,
 * EligeTemaHorizontalConMenuLateralActivity then EligeTemaTextoBiblicoActivity, read by position,
 * so swapping them swaps their roles.
 */
package com.caldara.aprende.espanol.activity;

import android.os.Bundle;

import app.biblia.ui.TestamentActivity;

import appconfig.AppServices;

public class EligeTipoTestActivity extends TestamentActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.setupLayout(savedInstanceState, AppServices.get(), EligeTemaHorizontalConMenuLateralActivity.class, EligeTemaTextoBiblicoActivity.class);
    }
}
