/*
 * Checks two rules of the Old Testament quizzes: the read button hides when the verses table is
 * empty, and the default pass mark lets one error out of three pass while a toast reports each
 * answer.
 */
package com.caldara.aprende.espanol;

import android.app.Activity;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import data.Database;
import res.R;

import static com.caldara.aprende.espanol.TestamentQuizTest.answer;
import static com.caldara.aprende.espanol.TestamentQuizTest.open;
import static com.caldara.aprende.espanol.TestamentQuizTest.sectionList;
import static com.caldara.aprende.espanol.TestamentQuizTest.summary;
import static org.junit.Assert.assertEquals;

/**
 * The rules the testament quizzes rest on: the read button and the pass mark with the answers told
 * one by one.
 */
@RunWith(RobolectricTestRunner.class)
public class QuizRulesTest {

    @Test
    public void readButtonHidesWithoutBibleText() {
        // Empties versiculos before the testaments screen opens, so that screen finds no Bible
        // text.
        new Database(RuntimeEnvironment.getApplication()).getWritableDatabase().execSQL("DELETE FROM versiculos");
        Activity testaments = open(Screens.mainMenu(), "Test bíblico");
        assertEquals(View.GONE, testaments.findViewById(R.id.read_bible_button).getVisibility());
    }

    @Test
    public void oneErrorStillPassesAtTheDefaultMarkAndEachAnswerIsTold() {
        // The answers go right, wrong, right, and a wrong answer's toast names the right option.
        // Two of three scores 66 of 100 with the fraction dropped, which is still a pass at the
        // default mark.
        Activity quiz = answer(open(sectionList("Antiguo Testamento"), "1"), "Los cielos y la tierra", "Haya mar");
        assertEquals("Respuesta correcta: Sea la luz", ShadowToast.getTextOfLatestToast());
        answer(quiz, "Día");
        assertEquals("¡Correcto!", ShadowToast.getTextOfLatestToast());
        assertEquals("Resultado del test: APROBADO\n- Resultado: 2/3\n- Aciertos: 2\n- Contestadas: 3\n"
                + "- En blanco: 0\n- Nota: 66 sobre 100.", summary());
    }
}
