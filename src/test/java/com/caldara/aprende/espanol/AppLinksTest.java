/*
 * Checks the menu's other-apps and PC-version screens. The link list opens on the list containing
 * "Learn the Bible", and a category button swaps it. Tapping a link starts a market VIEW intent,
 * and "Volver" finishes the screen. A link inserted straight into the enlaces table, with a fake
 * store activity resolving its market URI, must be opened by that URI. The PC screen's promo card
 * opens its web address. Deleting the promo rows hides the promo panel.
 */
package com.caldara.aprende.espanol;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import data.Database;
import res.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The menu's other apps and PC version: link lists by category, the promo card, and the intents
 * their taps start.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLinksTest {

    /**
     * Every link row shows its name followed by this suffix, so rows are matched by name plus
     * suffix.
     */
    private static final String OPEN = "\n(pulsa para abrir)";

    private static Activity open(String button) {
        Activity menu = Screens.mainMenu();
        Screens.tapText(menu, button);
        return Screens.next(menu);
    }

    private static Database database() {
        return new Database(RuntimeEnvironment.getApplication());
    }

    @Test
    public void selectorSwitchesListAndLinkOpensItsPage() {
        Activity links = open("Otras aplicaciones");
        View list = links.findViewById(android.R.id.list);
        assertNotNull(Screens.findText(list, "Learn the Bible" + OPEN));
        // The Spanish title is absent from the first list, which shows the lists are split by
        // category.
        assertNull(Screens.findText(list, "Aprende la Biblia" + OPEN));
        Screens.tapText(links, "Idiomas");
        assertNull(Screens.findText(list, "Learn the Bible" + OPEN));
        Screens.tapText(links, "Aprende inglés" + OPEN);
        Intent intent = Screens.nextIntent();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("market://details?id=com.caldara.idiomas.ingles", intent.getDataString());
        Screens.tapText(links, "Volver");
        assertTrue(links.isFinishing());
    }

    @Test
    public void linkNoAppOpensFallsBackToMarket() {
        // The url column holds a package id, and category 3 is listed under the "Juegos" button
        // tapped below.
        database().getWritableDatabase().execSQL("INSERT INTO enlaces (identificador, nombre, url, imagen, color, categoria)"
                + " VALUES (?, ?, ?, ?, ?, ?)", new Object[] { "X", "Sin tienda", "com.caldara.x", "icono_juegos", "#FFAB91", 3 });
        Activity links = open("Otras aplicaciones");
        Intent market = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.caldara.x"));
        ResolveInfo store = new ResolveInfo();
        store.activityInfo = new ActivityInfo();
        store.activityInfo.packageName = "store";
        store.activityInfo.name = "Store";
        shadowOf(links.getPackageManager()).addResolveInfoForIntent(market, store);
        // With activity checking on, only an intent that resolves to the registered store activity
        // can start.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Screens.tapText(links, "Juegos");
        Screens.tapText(links, "Sin tienda" + OPEN);
        assertEquals(market.getData(), Screens.nextIntent().getData());
    }

    @Test
    public void promoCardOpensItsUrl() {
        Activity pc = open("Versión para PC");
        Screens.tapText(pc, "Aprende la Biblia para PC");
        Intent intent = Screens.nextIntent();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://apps.microsoft.com/search?query=aprende%20la%20biblia", intent.getDataString());
    }

    @Test
    public void noPromoHidesPanel() {
        // Removes every row flagged as promo, which leaves the PC screen nothing to show in its
        // panel.
        database().getWritableDatabase().delete("enlaces", "promo = 1", null);
        Activity pc = open("Versión para PC");
        assertEquals(View.GONE, pc.findViewById(R.id.promo_layout).getVisibility());
    }
}
