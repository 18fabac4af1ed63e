/*
 * A MenuActivity set up with AppServices and five activity classes that setUpMenu reads by
 * position, from EligeTipoTestActivity first to PantallaVersionPCActivity last.
 */
package com.caldara.aprende.espanol.activity;

import android.os.Bundle;

import screens.MenuActivity;

import appconfig.AppServices;

public class PrincipalActivity extends MenuActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.setUpMenu(savedInstanceState, AppServices.get(), EligeTipoTestActivity.class, OtrasAppsActivity.class, ConfiguracionActivity.class, VersionSinPublicidadBannerActivity.class, PantallaVersionPCActivity.class);
    }
}
