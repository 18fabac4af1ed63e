/*
 * Drives a topic's chapter grid through the real screens, from the topics list onward, and checks
 * it against saved progress and stored answers. The helpers read the grid back as text: texts
 * flattens the visible TextViews under a view, tiles applies it to the chapter buttons, statuses
 * lists each chapter's saved result from Evaluation, and background gives the drawable a tile was
 * built from. Each test either plays a quiz or seeds ProgressTracker and AnswerRepository first,
 * then opens the grid with chapters so that it loads that state when it is created.
 */
package com.caldara.aprende.espanol;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.caldara.aprende.espanol.activity.CargarInterstitialActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import appconfig.AppServices;
import data.AnswerRepository;
import data.Evaluation;
import data.ProgressTracker;
import data.SharedPrefs;
import res.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Issue 5, job 2: a topic's chapter grid, its filters, its failed-questions quiz and its reset.
 */
@RunWith(RobolectricTestRunner.class)
public class ChapterGridTest {

    /**
     * Opens the topics screen, taps the named topic and returns the grid that tap starts; any
     * seeding done before this call is what the grid loads.
     */
    static Activity chapters(String topic) {
        Activity topics = BibleTopicsTest.topics();
        Screens.tapText(topics, topic);
        return Screens.next(topics);
    }

    /**
     * Joins the texts of visible TextViews depth first, and a hidden view drops its whole subtree;
     * runs of spaces collapse, so tiles "1", "2" and "4" under one container read "1 2 4".
     */
    static String texts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        String text = view instanceof TextView ? ((TextView) view).getText() + " " : "";
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            text += texts(((ViewGroup) view).getChildAt(i)) + " ";
        }
        return text.replaceAll(" +", " ").trim();
    }

    static String tiles(Activity grid) {
        return texts(grid.findViewById(R.id.testButtonsContainer));
    }

    /**
     * One status per chapter, in the order getTests returns them and separated by spaces, for
     * example "22 0 0 0" for four chapters.
     */
    static String statuses(Context context, int topicId) {
        String text = "";
        for (Object test : new Evaluation(context, AppServices.get()).getTests(topicId)) {
            text += ((model.Test) test).getResultStatus() + " ";
        }
        return text.trim();
    }

    /**
     * The text view sits inside the tile, so the parent is the view that carries the background
     * drawable whose resource id is returned.
     */
    private static int background(Activity grid, String tile) {
        View view = (View) Screens.findText(grid.getWindow().getDecorView(), tile).getParent();
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    private static void assertShown(Activity activity, String text) {
        assertNotNull(text, Screens.findText(activity.getWindow().getDecorView(), text));
    }

    private static void tapFilter(Activity grid, int panel) {
        CheckBox box = (CheckBox) ((ViewGroup) grid.findViewById(panel)).getChildAt(0);
        int[] at = new int[2];
        box.getLocationOnScreen(at);
        DisplayMetrics screen = grid.getResources().getDisplayMetrics();
        // Fails if the checkbox is hidden, has zero width or runs past a screen edge, because
        // performClick would still toggle a box that a user could not reach.
        assertTrue("on screen", box.isShown() && box.getWidth() > 0 && at[0] >= 0 && at[1] >= 0
                && at[0] + box.getWidth() <= screen.widthPixels && at[1] + box.getHeight() <= screen.heightPixels);
        boolean checked = box.isChecked();
        // Each call flips the box, so calling it twice on a panel restores the panel's starting
        // state.
        box.performClick();
        assertEquals(!checked, box.isChecked());
    }

    private static ProgressTracker progress() {
        return new ProgressTracker(RuntimeEnvironment.getApplication(), AppServices.get());
    }

    /**
     * Fails chapter 1 with two wrong answers out of three, then checks its tile colour, the
     * filters, and that the failed-questions quiz asks only those two questions.
     */
    @Test
    public void failedChapterShowsItsStatusAndOnlyItsFailedQuestionsAreAskedAgain() {
        Activity grid = chapters("Génesis");
        Screens.tapText(grid, "1");
        Activity text = Screens.next(grid);
        Screens.tapText(text, "Contestar preguntas");
        Activity quiz = Screens.next(text);
        Screens.tapText(quiz, "El mar");
        Screens.tapText(quiz, "Sea la luz");
        Screens.tapText(quiz, "Noche");

        // Restarts the grid from its own intent so that it reloads the status the quiz saved.
        grid = Screens.start(grid.getIntent());
        assertEquals(R.drawable.boton_elige_test_suspendido, background(grid, "1"));
        assertEquals(R.drawable.boton_elige_test, background(grid, "2"));
        // With both filters toggled the failed chapter 1 is hidden; toggling failed back shows it
        // again even though answered stays toggled.
        tapFilter(grid, R.id.failedFilterPanel);
        tapFilter(grid, R.id.answeredFilterPanel);
        assertEquals("2 3 4", tiles(grid));
        tapFilter(grid, R.id.failedFilterPanel);
        assertEquals("1 2 3 4", tiles(grid));

        Screens.tapText(grid, "Contestar las falladas");
        // "Contestar las falladas" starts one screen before the quiz, so the quiz is reached after
        // two hops.
        quiz = Screens.next(Screens.next(grid));
        assertShown(quiz, "¿Qué creó Dios en el principio?");
        Screens.tapText(quiz, "Los cielos y la tierra");
        assertShown(quiz, "¿Cómo llamó Dios a la luz?");
        Screens.tapText(quiz, "Día");
        // Both questions are answered right, so the quiz ends with two answered and chapter 1's
        // status becomes 22 while the other chapters stay at 0.
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("Contestadas: 2"));
        assertEquals("22 0 0 0", statuses(quiz, 1));
    }

    /**
     * Seeds chapters 1 to 3 with statuses 21, 22 and 2; chapter 4 keeps 0.
     */
    @Test
    public void filtersHideAndShowChaptersByStatus() {
        progress().saveTestStatus(1, 21);
        progress().saveTestStatus(2, 22);
        progress().saveTestStatus(3, 2);
        Activity grid = chapters("Génesis");
        assertEquals("1 2 3 4", tiles(grid));
        // Toggling answered alone hides chapter 1; toggling failed as well also hides 2 and 3;
        // leaving only failed toggled hides just 2.
        tapFilter(grid, R.id.answeredFilterPanel);
        assertEquals("2 3 4", tiles(grid));
        tapFilter(grid, R.id.failedFilterPanel);
        assertEquals("4", tiles(grid));
        tapFilter(grid, R.id.answeredFilterPanel);
        assertEquals("1 3 4", tiles(grid));
    }

    /**
     * Two topics each have one chapter with status 22 and stored answers, and resetting topic 1
     * must leave topic 2 untouched.
     */
    @Test
    public void resetClearsThisTopicsChaptersAndFailedQuestionsOnly() {
        AnswerRepository answers = new AnswerRepository(RuntimeEnvironment.getApplication(), AppServices.get());
        progress().saveTestStatus(1, 22);
        answers.addAnswers(new model.Test(1, 1, 1, "", 0, 3, 1, 22), "1,3");
        progress().saveTestStatus(5, 22);
        answers.addAnswers(new model.Test(5, 2, 1, "", 0, 3, 1, 22), "10");
        Activity grid = chapters("Génesis");

        Screens.tapText(grid, "Reiniciar estados");
        // Confirms the reset question, after which topic 1's statuses and answers are cleared.
        Screens.tapDialog(DialogInterface.BUTTON_POSITIVE);
        assertEquals("0 0 0 0", statuses(grid, 1));
        assertTrue(answers.getAnswers(1).isEmpty());
        assertEquals("22 0", statuses(grid, 2));
        assertEquals(1, answers.getAnswers(5).size());
        // A second dialog follows the reset, and it is confirmed before the tile colour is
        // checked.
        Screens.tapDialog(DialogInterface.BUTTON_POSITIVE);
        assertEquals(R.drawable.boton_elige_test, background(grid, "1"));

        // With topic 1's answers gone there is nothing to ask, so only a message is shown.
        Screens.tapText(grid, "Contestar las falladas");
        assertEquals("No tienes preguntas falladas en estos capítulos.",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void failedQuestionsPastTheLimitAskFirst() {
        // With limiteTestsFalladas at "0", a single stored failed answer already brings up the
        // confirmation dialog before anything starts.
        new SharedPrefs(RuntimeEnvironment.getApplication()).put("limiteTestsFalladas", "0");
        new AnswerRepository(RuntimeEnvironment.getApplication(), AppServices.get())
                .addAnswers(new model.Test(2, 1, 2, "", 0, 3, 1, 22), "5");
        Activity grid = chapters("Génesis");
        Screens.tapText(grid, "Contestar las falladas");
        assertEquals("Límite de tests", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        Screens.tapDialog(DialogInterface.BUTTON_POSITIVE);
        // Confirming goes through CargarInterstitialActivity, which then starts the quiz with the
        // stored question.
        Activity interstitial = Screens.next(grid);
        assertTrue(interstitial instanceof CargarInterstitialActivity);
        assertShown(Screens.next(interstitial), "¿Dónde puso Dios al hombre que formó?");
    }
}
