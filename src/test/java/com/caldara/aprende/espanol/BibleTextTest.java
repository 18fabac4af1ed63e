/*
 * Checks the chapter text screen reached from the chapter grid. Matthew 2 shows its title and its
 * verse as row 1. Its text starts at 15 sp, and each A+ or A- tap moves it one step, kept within 9
 * to 30. Its answer button opens the chapter's quiz and finishes the text screen. Genesis 3 has no
 * answer button and is saved as read. Reopening the grid then shows the count of chapters read.
 */
package com.caldara.aprende.espanol;

import android.app.Activity;
import android.app.ListActivity;
import android.widget.TextView;

import com.caldara.aprende.espanol.activity.PreguntaActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import res.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Issue 5, job 3: a chapter's text, its size buttons and its answer button.
 */
@RunWith(RobolectricTestRunner.class)
public class BibleTextTest {

    private static float textSize(ListActivity text) {
        TextView row = text.getListAdapter().getView(1, null, text.getListView()).findViewById(R.id.question_text);
        // Dividing the size in pixels by scaledDensity gives the size in sp, which the assertions
        // compare.
        return row.getTextSize() / row.getResources().getDisplayMetrics().scaledDensity;
    }

    private static void tap(Activity activity, String text, int times) {
        for (int i = 0; i < times; i++) {
            Screens.tapText(activity, text);
        }
    }

    @Test
    public void chapterTextResizesWithinBoundsAndItsAnswerButtonOpensItsQuiz() {
        Activity grid = ChapterGridTest.chapters("Mateo");
        Screens.tapText(grid, "2");
        ListActivity text = Screens.next(grid);
        assertNotNull(Screens.findText(text.getWindow().getDecorView(), "Mateo - 2 -"));
        assertEquals("1 Y como fué nacido Jesús en Bethlehem de Judea en días del rey Herodes, he aquí unos magos "
                + "vinieron del oriente á Jerusalem.", ChapterGridTest.texts(text.getListAdapter().getView(1, null, null)));
        assertEquals(15f, textSize(text), 0);
        tap(text, "A+", 1);
        assertEquals(16f, textSize(text), 0);
        // From 16, twenty more taps would reach 36, but the size stops at 30.
        tap(text, "A+", 20);
        assertEquals(30f, textSize(text), 0);
        // Thirty taps down from 30 would reach 0, but the size stops at 9.
        tap(text, "A-", 30);
        assertEquals(9f, textSize(text), 0);

        Screens.tapText(text, "Contestar preguntas");
        Activity quiz = Screens.next(text);
        assertTrue(quiz instanceof PreguntaActivity);
        assertNotNull(Screens.findText(quiz.getWindow().getDecorView(), "¿Dónde nació Jesús?"));
        assertTrue(text.isFinishing());
    }

    @Test
    public void chapterWithoutAttemptsHidesItsAnswerButtonAndIsSavedRead() {
        Activity grid = ChapterGridTest.chapters("Génesis");
        Screens.tapText(grid, "3");
        ListActivity text = Screens.next(grid);
        assertEquals(3, text.getListAdapter().getCount());
        assertNull(Screens.findText(text.getWindow().getDecorView(), "Contestar preguntas"));
        assertEquals("0 0 2 0", ChapterGridTest.statuses(text, 1));

        // Starting the grid again with its own intent shows the read-count toast, now 1 of 15.
        grid = Screens.start(grid.getIntent());
        assertEquals("Capítulos leídos: 1 de 15", ShadowToast.getTextOfLatestToast());
    }
}
