/*
 * Starts the app from the launch intent the manifest declares. It checks the splash screen, the
 * main menu's buttons, data kept between two starts, and the language picked on first start.
 * Robolectric gives each test a fresh application, so the @Config qualifiers set the device locale
 * that a first start sees.
 */
package com.caldara.aprende.espanol;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.caldara.aprende.espanol.activity.CargandoActivity;
import com.caldara.aprende.espanol.activity.ConfiguracionActivity;
import com.caldara.aprende.espanol.activity.EligeTipoTestActivity;
import com.caldara.aprende.espanol.activity.OtrasAppsActivity;
import com.caldara.aprende.espanol.activity.PantallaVersionPCActivity;
import com.caldara.aprende.espanol.activity.PrincipalActivity;
import com.caldara.aprende.espanol.activity.VersionSinPublicidadBannerActivity;

import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

import app.quiz.AdConfig;
import appconfig.AppServices;
import data.AnswerRepository;
import data.Evaluation;
import data.ProgressTracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    /**
     * This is the same intent a device launcher sends, and Screens.mainMenu builds it the same
     * way.
     */
    private static Intent launcher() {
        return RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
    }

    @org.junit.Test
    public void splashLoadsTheDataAndOpensTheMenu() {
        Activity splash = Screens.start(launcher());
        assertTrue(splash instanceof CargandoActivity);
        assertNotNull(Screens.findText(splash.getWindow().getDecorView(), splash.getString(res.R.string.splash_text)));
        // The splash starts the menu itself and then finishes; it does not stay under the menu.
        Intent next = Screens.nextIntent();
        assertEquals(PrincipalActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // The promo app's data has already been loaded by the time the splash hands over.
        assertEquals("Aprende la Biblia para PC", AppServices.get().getPromoApp().getName());
    }

    /**
     * labels and screens pair up by index. The menu stays open, and each nextIntent call consumes
     * the intent that its own tap started, so the pairs are checked one at a time.
     */
    @org.junit.Test
    public void menuButtonsOpenTheirScreensInOrder() {
        PrincipalActivity menu = Screens.mainMenu();
        String[] labels = { "Test bíblico", "Otras aplicaciones", "Configuración", "Versión sin publicidad", "Versión para PC" };
        Class[] screens = { EligeTipoTestActivity.class, OtrasAppsActivity.class, ConfiguracionActivity.class,
                VersionSinPublicidadBannerActivity.class, PantallaVersionPCActivity.class };
        for (int i = 0; i < labels.length; i++) {
            Screens.tapText(menu, labels[i]);
            assertEquals(screens[i].getName(), Screens.nextIntent().getComponent().getClassName());
        }
    }

    @org.junit.Test
    public void secondStartKeepsWhatTheFirstSaved() {
        Activity menu = Screens.mainMenu();
        // Saves a result and one answer for the first chapter of topic 1, then runs the launcher
        // again to check that the second start overwrites neither.
        model.Test chapter = (model.Test) new Evaluation(menu, AppServices.get()).getTests(1).get(0);
        new ProgressTracker(menu, AppServices.get()).saveTestStatus(chapter.getId(), 22);
        new AnswerRepository(menu, AppServices.get()).addAnswers(chapter, "2");

        menu = Screens.mainMenu();
        List kept = new AnswerRepository(menu, AppServices.get()).getAnswers(chapter.getId());
        assertEquals(1, kept.size());
        assertEquals("2", ((model.ExamInfo) kept.get(0)).getKeywords());
        assertEquals(22, ((model.Test) new Evaluation(menu, AppServices.get()).getTests(1).get(0)).getResultStatus());
    }

    /**
     * A supported device language is both saved in AdConfig and applied to the resources.
     */
    @org.junit.Test
    @Config(qualifiers = "pt-rBR")
    public void firstStartTakesASupportedDeviceLanguage() {
        Activity menu = Screens.mainMenu();
        assertEquals("pt", new AdConfig(menu).getLanguage());
        assertEquals("pt", menu.getResources().getConfiguration().locale.getLanguage());
    }

    /**
     * German is not one of the offered languages, so the saved language is "en".
     */
    @org.junit.Test
    @Config(qualifiers = "de")
    public void firstStartFallsBackToEnglish() {
        Activity menu = Screens.mainMenu();
        assertEquals("en", new AdConfig(menu).getLanguage());
    }

    @org.junit.Test
    @Config(qualifiers = "en")
    public void savedLanguageWinsOverTheDevice() {
        // The language is saved before launch, so "es" wins over the device's English.
        new AdConfig(RuntimeEnvironment.getApplication()).setLanguage("es");
        Activity menu = Screens.mainMenu();
        assertEquals("es", menu.getResources().getConfiguration().locale.getLanguage());
        assertEquals("es", new AdConfig(menu).getLanguage());
    }
}
