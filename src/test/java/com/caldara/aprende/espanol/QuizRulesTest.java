package com.caldara.aprende.espanol;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import data.Database;
import data.SharedPrefs;
import res.R;

import static com.caldara.aprende.espanol.TestamentQuizTest.answer;
import static com.caldara.aprende.espanol.TestamentQuizTest.open;
import static com.caldara.aprende.espanol.TestamentQuizTest.sectionList;
import static com.caldara.aprende.espanol.TestamentQuizTest.summary;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The rules the testament quizzes rest on: the read button, the pass mark, the settings the quiz
 * reads and the exam mode's time limit.
 */
@RunWith(RobolectricTestRunner.class)
public class QuizRulesTest {

    static void set(String key, String value) {
        new SharedPrefs(RuntimeEnvironment.getApplication()).put(key, value);
    }

    @Test
    public void readButtonHidesWithoutBibleText() {
        new Database(RuntimeEnvironment.getApplication()).getWritableDatabase().execSQL("DELETE FROM versiculos");
        Activity testaments = open(Screens.mainMenu(), "Test bíblico");
        assertEquals(View.GONE, testaments.findViewById(R.id.read_bible_button).getVisibility());
    }

    @Test
    public void oneErrorStillPassesAtTheDefaultMarkAndEachAnswerIsTold() {
        Activity quiz = answer(open(sectionList("Antiguo Testamento"), "1"), "Los cielos y la tierra", "Haya mar");
        assertEquals("Respuesta correcta: Sea la luz", ShadowToast.getTextOfLatestToast());
        answer(quiz, "Día");
        assertEquals("¡Correcto!", ShadowToast.getTextOfLatestToast());
        assertEquals("Resultado del test: APROBADO\n- Resultado: 2/3\n- Aciertos: 2\n- Contestadas: 3\n"
                + "- En blanco: 0\n- Nota: 66 sobre 100.", summary());
    }

    @Test
    public void settingsPassMarkAndQuestionCountApply() {
        set("tanto_por_ciento_de_preguntas_acertar_aprobar", "90");
        Activity list = sectionList("Antiguo Testamento");
        answer(open(list, "1"), "El mar");
        assertEquals("Resultado del test: SUSPENDIDO\n- Resultado: 0/3\n- Aciertos: 0\n- Contestadas: 1\n"
                + "- En blanco: 2\n- Error: 1 fallo.\n- Nota: 0 sobre 100.", summary());
        set("numeroPreguntas", "2");
        assertNotNull(Screens.findText(open(list, "2").findViewById(R.id.infoBar), "Génesis. Test 2. PREGUNTA 1/2"));
    }

    @Test
    public void examModeTellsNothingUntilTheTimeLimitEndsIt() {
        set("modoContestarSimularExamen", "examen");
        set("Configuracion_tiempo", "1");
        answer(open(sectionList("Antiguo Testamento"), "1"), "Los cielos y la tierra");
        assertEquals("Cargando…", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        assertEquals("Resultado del test: SUSPENDIDO\n- Resultado: 1/3\n- Aciertos: 1\n- Contestadas: 1\n"
                + "- En blanco: 2\n- Errores: 0 fallos.\n- Nota: 33 sobre 100.", summary());
    }
}
