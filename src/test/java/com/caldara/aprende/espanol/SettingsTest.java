/*
 * Exercises ConfiguracionActivity from the main menu and follows each option into the quiz.
 * Settings are opened through an ActivityController so a test can stop, destroy or recreate the
 * screen, then reopen it to see that the choices persist. Quiz tests set their options first, then
 * open the Old Testament section list and a test. Results are read from the latest dialog, and
 * reset is checked through the colour of test 1's button.
 */
package com.caldara.aprende.espanol;

import android.app.Activity;
import android.app.AlertDialog;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.caldara.aprende.espanol.activity.ConfiguracionActivity;
import com.caldara.aprende.espanol.activity.PrincipalActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import ads.QuizActivity;
import data.Database;
import data.Evaluation;
import model.Question;
import res.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Settings from the main menu: each option changes, stays and reaches the quiz; reset clears results.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * Set before each test by running the launcher up to the menu; every later screen is opened
     * from it.
     */
    private PrincipalActivity menu;

    @Before
    public void openMenu() {
        menu = Screens.mainMenu();
    }

    private ActivityController<ConfiguracionActivity> openSettings() {
        Screens.tapText(menu, "Configuración");
        // Builds the settings screen from the started intent instead of using Screens.start, so
        // the test keeps the controller for lifecycle calls.
        return Robolectric.buildActivity(ConfiguracionActivity.class, Screens.nextIntent()).setup();
    }

    /**
     * Works like Screens.findText, but fails with a message naming the text that is missing.
     */
    private static View find(Activity activity, String text) {
        View view = Screens.findText(activity.getWindow().getDecorView(), text);
        assertNotNull("no view shows " + text, view);
        return view;
    }

    /**
     * Taps the views showing the texts, radio buttons included.
     */
    private static void tap(Activity activity, String... texts) {
        for (String text : texts) {
            // Clicks the view itself, because Screens.tapText climbs to a parent while the view
            // has no click listener, and that would pass over a radio button.
            find(activity, text).performClick();
            Screens.idle();
        }
    }

    /**
     * Each text is on screen, and a radio button showing it is checked.
     */
    private static void assertShows(Activity activity, String... texts) {
        for (String text : texts) {
            View view = find(activity, text);
            // Views that are not checkable only have to be present.
            assertTrue(text, !(view instanceof CompoundButton) || ((CompoundButton) view).isChecked());
        }
    }

    private Activity openSections() {
        Screens.tapText(menu, "Test bíblico");
        Activity testaments = Screens.next(menu);
        Screens.tapText(testaments, "Antiguo Testamento");
        return Screens.next(testaments);
    }

    private QuizActivity openQuiz(String test) {
        Activity sections = openSections();
        Screens.tapText(sections, test);
        return Screens.next(sections);
    }

    /**
     * Returns null while no dialog is showing, so a timer test can tell that the result has not
     * appeared yet.
     */
    private static String resultTitle() {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? shadowOf(dialog).getTitle().toString() : null;
    }

    @Test
    public void everyOptionChangesShowsAndStays() {
        ActivityController<ConfiguracionActivity> settings = openSettings();
        // Each tap leaves the other value on screen. After "Fijo", "Normal" and "Pregunta a
        // pregunta" the screen reads "Aleatorio", "Grande" and "Examen", and each chosen count or
        // time is echoed in its section header.
        tap(settings.get(), "Fijo", "Normal", "Pregunta a pregunta", "50 preg.", "10 min.", "Difícil  (90 % de aciertos)");
        String[] shown = { "Aleatorio", "Grande", "Examen", "Preguntas por test (actual: 50)", "50 preg.",
                "Tiempo del examen (actual: 10 min.)", "10 min.", "Nota para aprobar (actual: 90)", "Difícil  (90 % de aciertos)" };
        assertShows(settings.get(), shown);
        // Destroying and reopening the screen shows that the choices are stored, not just held by
        // the screen.
        settings.pause().stop().destroy();
        settings = openSettings();
        assertShows(settings.get(), shown);
        // Turning the screen rebuilds it; 90 is also a time limit radio, which must stay unchecked.
        settings.recreate();
        assertShows(settings.get(), shown);
    }

    @Test
    public void orderCountAndTextSizeReachTheQuiz() {
        SQLiteDatabase db = new Database(menu).getWritableDatabase();
        // Adds 60 questions, ids 100 to 159, to test 1 so that the 50-question setting actually
        // cuts the list.
        for (int id = 100; id < 160; id++) {
            db.execSQL("INSERT INTO preguntas (id, test, texto, opcion1, opcion2, opcion3, opcion4, correcta)"
                    + " VALUES (?, 1, ?, 'a', 'b', 'c', 'd', 1)", new Object[] { id, "Pregunta " + id });
        }
        tap(openSettings().get(), "Fijo", "Normal", "50 preg.");
        QuizActivity quiz = openQuiz("1");
        List<Integer> ids = new ArrayList<>();
        for (Object question : quiz.exam.getQuestions()) {
            ids.add(((Question) question).getId());
        }
        assertEquals(50, ids.size());
        List<Integer> sorted = new ArrayList<>(ids);
        Collections.sort(sorted);
        // An order that differs from ascending ids shows the questions are no longer fixed; a
        // shuffle that happened to come out sorted would fail here.
        assertNotEquals(sorted, ids);
        TextView text = (TextView) find(quiz, ((Question) quiz.exam.getQuestions().get(0)).getText());
        // 26 sp converted to pixels, for example 52 px at a scaledDensity of 2, allowing 0.1 of
        // difference.
        assertEquals(26 * quiz.getResources().getDisplayMetrics().scaledDensity, text.getTextSize(), 0.1);
    }

    @Test
    public void passMarkDecidesTheResult() {
        // At 80 % all three answers must be right.
        tap(openSettings().get(), "Normal  (80 % de aciertos)");
        QuizActivity quiz = openQuiz("1");
        Screens.tapText(quiz, "Los cielos y la tierra");
        Screens.tapText(quiz, "Haya mar");
        // One wrong answer of three already misses 80 %.
        assertEquals("Resultado del test: SUSPENDIDO\n- Resultado: 1/3\n- Aciertos: 1\n- Contestadas: 2\n"
                + "- En blanco: 1\n- Error: 1 fallo.\n- Nota: 33 sobre 100.", TestamentQuizTest.summary());
    }

    @Test
    public void examModeHidesAnswersAndEndsAtTheTimeLimit() {
        tap(openSettings().get(), "Pregunta a pregunta", "5 min.");
        QuizActivity quiz = openQuiz("1");
        // Earlier screens may already have shown toasts, so the count is taken here; in exam mode
        // answering must add none.
        int toasts = ShadowToast.shownToastCount();
        Screens.tapText(quiz, "Los cielos y la tierra");
        assertEquals(toasts, ShadowToast.shownToastCount());
        // After 299 seconds there is still no result; one more second reaches the 5-minute limit.
        ShadowLooper.idleMainLooper(299, TimeUnit.SECONDS);
        assertNull(resultTitle());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("Resultado del test: SUSPENDIDO", resultTitle());
        ShadowDialog.getLatestDialog().dismiss();
        // A run left for a new one keeps no result when its time runs out.
        Screens.tapText(openQuiz("2"), "Repetir");
        ShadowLooper.idleMainLooper(5, TimeUnit.MINUTES);
        // Test 2, the second test of topic 1, keeps status 0.
        assertEquals(0, ((model.Test) new Evaluation(menu, null).getTests(1).get(1)).getResultStatus());
    }

    @Test
    public void resetAsksAndClearsTheResultTheListShows() {
        // Two wrong answers out of three end the quiz as failed.
        QuizActivity quiz = openQuiz("1");
        Screens.tapText(quiz, "El mar");
        Screens.tapText(quiz, "Haya mar");
        assertEquals(R.drawable.boton_elige_test_suspendido, firstTestBackground());
        Activity settings = openSettings().get();
        // The negative button goes first, so the failed status still exists when the positive
        // button has to clear it; after each button a fresh section list is opened.
        for (int button : new int[] { AlertDialog.BUTTON_NEGATIVE, AlertDialog.BUTTON_POSITIVE }) {
            Screens.tapText(settings, "Reiniciar");
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
            assertEquals(button == AlertDialog.BUTTON_POSITIVE ? R.drawable.boton_elige_test
                    : R.drawable.boton_elige_test_suspendido, firstTestBackground());
        }
    }

    /**
     * Opens a new section list on every call, so the colour comes from the status saved at that
     * moment.
     */
    private int firstTestBackground() {
        View button = (View) find(openSections(), "1").getParent();
        return shadowOf(button.getBackground()).getCreatedFromResId();
    }
}
