/*
 * Walks from the main menu through the testaments screen to the section list, the quiz, its result
 * dialog and the answer review, all on the seed data. QuizRulesTest and SettingsTest share the
 * static helpers. open taps a text and returns the activity that tap starts, answer taps options
 * in order, and summary reads the result dialog. background and rows read the list colours and the
 * review rows back. The tests check both what the screens show and which intents they start.
 */
package com.caldara.aprende.espanol;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.caldara.aprende.espanol.activity.EligeTemaTextoBiblicoActivity;
import com.caldara.aprende.espanol.activity.PreguntaActivity;
import com.caldara.aprende.espanol.activity.RespuestasActivity;
import com.caldara.aprende.espanol.activity.SimularExamenListadoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import app.quiz.AdConfig;
import data.Database;
import res.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Menu, testament, section list, quiz, result and answer review on the seed data.
 */
@RunWith(RobolectricTestRunner.class)
public class TestamentQuizTest {

    /**
     * Screens.next fails if the tap starts no activity.
     */
    static Activity open(Activity from, String text) {
        Screens.tapText(from, text);
        return Screens.next(from);
    }

    /**
     * Goes from the main menu to "Test bíblico", then to the chosen testament.
     */
    static Activity sectionList(String testament) {
        return open(open(Screens.mainMenu(), "Test bíblico"), testament);
    }

    /**
     * Each tap runs the main looper, so a result dialog triggered by the last answer is already
     * showing when this returns.
     */
    static Activity answer(Activity quiz, String... options) {
        for (String option : options) {
            Screens.tapText(quiz, option);
        }
        return quiz;
    }

    /**
     * Joins title and message with a newline, the form the tests compare against.
     */
    static String summary() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        return shadowOf(dialog).getTitle() + "\n" + shadowOf(dialog).getMessage();
    }

    /** Confirms the latest dialog: closing the result or the quiz leaves through the ad step. */
    static void close() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Screens.idle();
    }

    /**
     * Searches only inside tests_container, so a topic card showing the same number is not
     * matched.
     */
    static int background(Activity list, String number) {
        View button = (View) Screens.findText(list.findViewById(R.id.tests_container), number).getParent();
        return shadowOf(button.getBackground()).getCreatedFromResId();
    }

    static List<String> rows(Activity review) {
        ListView list = review.findViewById(android.R.id.list);
        List<String> rows = new ArrayList<>();
        // Header views come first in the adapter, so counting starts after them. Rows are built
        // straight from the adapter with no convert view, which also covers rows not laid out on
        // screen. Only the first line of each question text is kept.
        for (int i = list.getHeaderViewsCount(); i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            rows.add(((TextView) row.findViewById(R.id.question_text)).getText().toString().split("\n")[0]);
        }
        return rows;
    }

    @Test
    public void testamentScreenOpensSectionsAndTheOtherLanguagesStoreLinks() {
        Activity testaments = open(Screens.mainMenu(), "Test bíblico");
        assertEquals(View.VISIBLE, testaments.findViewById(R.id.read_bible_button).getVisibility());
        // The app's own language has no store link; the other two languages open market pages.
        assertNull(Screens.findText(testaments.getWindow().getDecorView(), "Test bíblico en español"));
        Screens.tapText(testaments, "Bible quiz in English");
        Intent store = Screens.nextIntent();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.caldara.aprende.ingles", store.getDataString());
        Screens.tapText(testaments, "Quiz bíblico em português");
        assertEquals("market://details?id=com.caldara.aprende.portugues", Screens.nextIntent().getDataString());
        Screens.tapText(testaments, "Leer el texto en la Biblia");
        assertEquals(EligeTemaTextoBiblicoActivity.class.getName(), Screens.nextIntent().getComponent().getClassName());

        Activity list = open(testaments, "Nuevo Testamento");
        assertNotNull(Screens.findText(list.getWindow().getDecorView(), "Temas del NUEVO TESTAMENTO"));
        assertNotNull(Screens.findText(list.getWindow().getDecorView(), "Mateo"));
    }

    @Test
    public void testamentWithoutTopicsOpensAnEmptySectionList() {
        Activity testaments = open(Screens.mainMenu(), "Test bíblico");
        // Deletes section 2's topics after the testaments screen is open; the New Testament list,
        // opened next, comes up with its title and no topics.
        new Database(testaments).getWritableDatabase().execSQL("DELETE FROM temas WHERE seccion = 2");
        Activity list = open(testaments, "Nuevo Testamento");
        assertNotNull(Screens.findText(list.getWindow().getDecorView(), "Temas del NUEVO TESTAMENTO"));
        assertEquals(0, ((ViewGroup) list.findViewById(R.id.actividad_listadosecciones_contenedor_temas)).getChildCount());
    }

    @Test
    public void sectionListShowsTopicsWithCountsAndOpensTheChosenTopicsTest() {
        Activity list = sectionList("Antiguo Testamento");
        View root = list.getWindow().getDecorView();
        assertNotNull(Screens.findText(root, "Temas del ANTIGUO TESTAMENTO"));
        // special (type 21) / all tests of each topic
        assertNotNull(Screens.findText(root, "1/4"));
        assertNotNull(Screens.findText(root, "0/1"));
        // The toast reports the one special test counted on the list.
        assertTrue(ShadowToast.showedToast("Tests especiales disponibles: 1"));
        // Génesis, the first of type 0 or 1, is chosen: its test 3 has no questions
        assertNotNull(Screens.findText(list.findViewById(R.id.tests_container), "4"));
        assertNull(Screens.findText(list.findViewById(R.id.tests_container), "3"));
        assertEquals(R.drawable.boton_elige_test, background(list, "1"));

        // Tapping a topic card selects it: the first card goes back to the default colour and the
        // tapped card takes the selected colour. The tests container switches to Éxodo, which has
        // no test 4.
        Screens.tapText(list, "Éxodo");
        ViewGroup cards = list.findViewById(R.id.actividad_listadosecciones_contenedor_temas);
        assertEquals(list.getColor(R.color.default_section), ((ColorDrawable) cards.getChildAt(0).getBackground()).getColor());
        assertEquals(list.getColor(R.color.selected_section), ((ColorDrawable) cards.getChildAt(1).getBackground()).getColor());
        assertNotNull(Screens.findText(list.findViewById(R.id.tests_container), "Éxodo"));
        assertNull(Screens.findText(list.findViewById(R.id.tests_container), "4"));
        Activity quiz = open(list, "2");
        assertTrue(quiz instanceof PreguntaActivity);
        assertNotNull(Screens.findText(quiz.getWindow().getDecorView(), "¿Dónde pusieron al niño Moisés?"));
        // The infoBar names the topic, the test number and the question's position.
        assertNotNull(Screens.findText(quiz.findViewById(R.id.infoBar), "Éxodo. Test 2. PREGUNTA 1/3"));
    }

    @Test
    public void passAndFailShowTheirCountsAndColourTheTestButtons() {
        Activity list = sectionList("Antiguo Testamento");
        Activity quiz = answer(open(list, "1"), "Los cielos y la tierra", "Sea la luz", "Día");
        assertEquals("Resultado del test: APROBADO\n- Resultado: 3/3\n- Aciertos: 3\n- Contestadas: 3\n"
                + "- En blanco: 0\n- Nota: 100 sobre 100.", summary());
        close();
        // After a pass, closing finishes the quiz and starts no other screen.
        assertTrue(quiz.isFinishing());
        assertNull(Screens.nextIntent());

        // the exam ends once the pass mark (60 %, 2 of 3) can no longer be reached
        answer(open(list, "2"), "Creó al hombre", "En Egipto");
        assertEquals("Resultado del test: SUSPENDIDO\n- Resultado: 0/3\n- Aciertos: 0\n- Contestadas: 2\n"
                + "- En blanco: 1\n- Errores: 2 fallos.\n- Nota: 0 sobre 100.", summary());

        // The list is given focus again so that it shows the statuses just saved.
        list.onWindowFocusChanged(true);
        assertEquals(R.drawable.boton_elige_test_aprobado, background(list, "1"));
        assertEquals(R.drawable.boton_elige_test_suspendido, background(list, "2"));
        assertEquals(R.drawable.boton_elige_test, background(list, "4"));
    }

    @Test
    public void reviewListsTheExamsQuestionsAndItsCheckBoxesFilterThem() {
        Activity list = sectionList("Antiguo Testamento");
        // Test 2 ends failed after two answers; closing it then opens the review.
        answer(open(list, "2"), "Creó al hombre", "En Egipto");
        close();
        Activity review = Screens.next(list);
        assertTrue(review instanceof RespuestasActivity);
        assertNotNull(Screens.findText(review.findViewById(android.R.id.list), "RESPUESTAS GÉNESIS. CAPÍTULO 2"));
        String seventh = "¿Qué hizo Dios el día séptimo?", eden = "¿Dónde puso Dios al hombre que formó?",
                dust = "¿De qué formó Dios al hombre?";
        // The rows come in exam order. Toggling unseenCheck drops the dust question, toggling
        // failedCheck as well empties the list, and turning unseenCheck back leaves only the dust
        // question.
        assertEquals(List.of(seventh, eden, dust), rows(review));
        review.findViewById(R.id.unseenCheck).performClick();
        assertEquals(List.of(seventh, eden), rows(review));
        review.findViewById(R.id.failedCheck).performClick();
        assertEquals(List.of(), rows(review));
        review.findViewById(R.id.unseenCheck).performClick();
        assertEquals(List.of(dust), rows(review));
    }

    @Test
    public void quizControlsToggleSoundRetryAndLeaveThroughTheAdStep() {
        Activity quiz = answer(open(sectionList("Antiguo Testamento"), "1"), "El mar");
        // One wrong answer switches the wrong-count image to its "1" drawable.
        assertEquals(R.drawable.forma_numero_rojo_con_borde_1,
                shadowOf(((ImageView) quiz.findViewById(R.id.wrongUnits)).getDrawable()).getCreatedFromResId());
        Screens.tapText(quiz, "Sonido");
        // The sound choice is saved in AdConfig, not only shown on the button.
        assertFalse(new AdConfig(quiz).isSoundEnabled());
        assertEquals(R.drawable.icono_altavoz_off, shadowOf(quiz.findViewById(R.id.sound_button).getBackground()).getCreatedFromResId());

        // Repetir finishes this quiz and starts a new one at the first question.
        Screens.tapText(quiz, "Repetir");
        assertTrue(quiz.isFinishing());
        Activity again = Screens.next(quiz);
        assertNotNull(Screens.findText(again.getWindow().getDecorView(), "¿Qué creó Dios en el principio?"));

        answer(again, "El mar");
        // Cerrar asks for confirmation first; confirming after a wrong answer leads to the review.
        Screens.tapText(again, "Cerrar");
        close();
        assertTrue(again.isFinishing());
        assertTrue(Screens.next(again) instanceof RespuestasActivity);
    }

    @Test
    public void examTopicOpensTheListingOfEveryTopicWhoseTestsOpenTheQuiz() {
        Activity list = sectionList("Antiguo Testamento");
        // With the exam topic selected, test "1" opens a listing that spans both testaments, and a
        // test chosen there opens that topic's quiz.
        Screens.tapText(list, "Simulacro de examen");
        Activity listing = open(list, "1");
        assertTrue(listing instanceof SimularExamenListadoActivity);
        assertNotNull(Screens.findText(listing.getWindow().getDecorView(), "Mateo"));
        assertNotNull(Screens.findText(listing.getWindow().getDecorView(), "Salmos"));
        Screens.tapText(listing, "Hechos");
        Activity quiz = open(listing, "2");
        assertNotNull(Screens.findText(quiz.getWindow().getDecorView(), "¿Qué fiesta era cuando vino el Espíritu Santo?"));
    }
}
