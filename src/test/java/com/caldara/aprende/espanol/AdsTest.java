/*
 * Drives the app's screens through the Screens helper to check its ads. The offer screen shows a
 * banner, and its store button opens the ad-free version's market page. The interstitial offer
 * class opens that page as soon as it starts. backOkInQuiz walks from the menu through the
 * testaments and topics into the first quiz, then presses Back and confirms. It reports whether
 * the quiz's answers stayed enabled. Tests blank ad unit ids in SharedPrefs to see what still
 * works. With only the interstitial id blank, an ad still starts. With all ids blank, there is no
 * banner and no ad, and the quiz simply ends.
 */
package com.caldara.aprende.espanol;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import com.caldara.aprende.espanol.activity.VersionSinPublicidadInterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import data.SharedPrefs;
import res.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The ad-free version's offer, the banners, and the full-screen ad that Back in a quiz shows
 * before the quiz ends.
 */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    private static final String STORE = "market://details?id=com.caldara.aprende.espanol.sinpublicidad";

    private static View banner(Activity activity) {
        // A banner is found by its "Anuncio" text inside ad_container, and null means the screen
        // has no banner.
        return Screens.findText(activity.findViewById(R.id.ad_container), "Anuncio");
    }

    private static void noAdUnit(String key) {
        // Stores an empty id under the given key, so that ad unit has nothing to load.
        new SharedPrefs(RuntimeEnvironment.getApplication()).put(key, "");
    }

    private static void assertOpensStore(Activity offer) {
        Screens.tapText(offer, "Ver en la tienda");
        Intent intent = Screens.nextIntent();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(STORE, intent.getDataString());
    }

    /**
     * Opens the first test of the first topic, Back, then OK; gives whether the quiz's answer
     * buttons were left enabled, that is, whether no ad started.
     */
    private static boolean backOkInQuiz(boolean bannerOnTheWay) {
        Activity menu = Screens.mainMenu();
        Screens.tapText(menu, "Test bíblico");
        Activity testaments = Screens.next(menu);
        Screens.tapText(testaments, "Antiguo Testamento");
        Activity topics = Screens.next(testaments);
        assertEquals(bannerOnTheWay, banner(topics) != null);
        Screens.tapText(topics, "1");
        Activity quiz = Screens.next(topics);
        quiz.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // Idling lets the confirmation dialog appear before its button is fetched.
        Screens.idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Screens.idle();
        assertTrue(quiz.isFinishing());
        return Screens.findText(quiz.getWindow().getDecorView(), "El mar").isEnabled();
    }

    @Test
    public void adFreeOfferOpensItsStorePage() {
        Activity menu = Screens.mainMenu();
        Screens.tapText(menu, "Versión sin publicidad");
        Activity offer = Screens.next(menu);
        assertNotNull(banner(offer));
        assertOpensStore(offer);
        // The interstitial offer is started straight from an intent, and it opens the store with
        // no tap.
        Screens.start(new Intent(RuntimeEnvironment.getApplication(), VersionSinPublicidadInterActivity.class));
        assertEquals(STORE, Screens.nextIntent().getDataString());
    }

    @Test
    public void backInQuizShowsAdThenQuizEnds() {
        assertFalse(backOkInQuiz(true));
    }

    @Test
    public void failedInterstitialFallsBackToRewarded() {
        noAdUnit("idAnuncioInterstitial");
        assertFalse(backOkInQuiz(true));
    }

    @Test
    public void screensWithoutAdUnitsStillWork() {
        noAdUnit("idAnuncioBanner");
        noAdUnit("idAnuncioInterstitial");
        noAdUnit("idAnuncioBonificado");
        // With every unit blank, the topics screen has no banner and the quiz ends with its
        // answers still enabled.
        assertTrue(backOkInQuiz(false));
        Activity menu = Screens.mainMenu();
        Screens.tapText(menu, "Versión sin publicidad");
        Activity offer = Screens.next(menu);
        assertNull(banner(offer));
        assertOpensStore(offer);
    }
}
