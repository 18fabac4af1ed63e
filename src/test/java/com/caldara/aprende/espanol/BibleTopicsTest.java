/*
 * Checks the Bible topic list opened by the testament screen's read button. Topics from both
 * testaments appear two to a row, giving four rows with this data. Each title fills its card's
 * inner width. Tapping Mateo opens its chapter grid with tiles 1 and 2. The reset button asks
 * first. Cancelling keeps stored results. Confirming clears test statuses, the topic status and
 * saved answers, and the list is still shown after one more confirmation.
 */
package com.caldara.aprende.espanol;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ListView;

import com.caldara.aprende.espanol.activity.EligeCapituloTextoBiblicoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import appconfig.AppServices;
import data.AnswerRepository;
import data.ProgressTracker;
import data.ResultWriter;
import data.TopicRepository;
import model.Topic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * Issue 5, job 1: the Bible topic list reached from the testament screen's read button.
 */
@RunWith(RobolectricTestRunner.class)
public class BibleTopicsTest {

    static Activity topics() {
        Activity menu = Screens.mainMenu();
        Screens.tapText(menu, "Test bíblico");
        Activity testaments = Screens.next(menu);
        Screens.tapText(testaments, "Leer el texto en la Biblia");
        return Screens.next(testaments);
    }

    @Test
    public void topicsOfBothSectionsTwoPerRowOpenTheirChapters() {
        Activity topics = topics();
        View root = topics.getWindow().getDecorView();
        assertNotNull(Screens.findText(root, "Antiguo Testamento"));
        assertNotNull(Screens.findText(root, "Nuevo Testamento"));
        // Génesis+Éxodo, Salmos, Mateo+Marcos, Hechos; the exam topic is not a book
        assertEquals(4, ((ListView) topics.findViewById(android.R.id.list)).getAdapter().getCount());
        View genesis = Screens.findText(root, "Génesis");
        View card = (View) genesis.getParent();
        // Génesis and Éxodo sit in cards under the same row, which shows two topics share a row.
        assertEquals(card.getParent(), Screens.findText(root, "Éxodo").getParent().getParent());
        assertTrue("title narrower than its card",
                genesis.getWidth() >= card.getWidth() - card.getPaddingLeft() - card.getPaddingRight());

        Screens.tapText(topics, "Mateo");
        Activity chapters = Screens.next(topics);
        assertTrue(chapters instanceof EligeCapituloTextoBiblicoActivity);
        assertNotNull(Screens.findText(chapters.getWindow().getDecorView(), "Mateo"));
        assertEquals("1 2", ChapterGridTest.tiles(chapters));
    }

    @Test
    public void resetAsksThenClearsEveryStoredResult() {
        Activity topics = topics();
        ProgressTracker progress = new ProgressTracker(topics, AppServices.get());
        // Seeds results to be cleared: test 1 at status 22, test 10 at status 21, the first topic
        // at status 1, and answers for test 1.
        progress.saveTestStatus(1, 22);
        progress.saveTestStatus(10, 21);
        Topic genesis = (Topic) new TopicRepository(topics).getTopics(1).get(0);
        new ResultWriter(topics, AppServices.get()).saveTopicStatus(genesis, 1);
        AnswerRepository answers = new AnswerRepository(topics, AppServices.get());
        answers.addAnswers(new model.Test(1, 1, 1, "", 0, 3, 1, 22), "1,3");

        Screens.tapText(topics, "Reiniciar estados");
        Screens.tapDialog(DialogInterface.BUTTON_NEGATIVE);
        // After cancelling, test 1 still shows 22 among topic 1's statuses.
        assertEquals("22 0 0 0", ChapterGridTest.statuses(topics, 1));

        Screens.tapText(topics, "Reiniciar estados");
        Screens.tapDialog(DialogInterface.BUTTON_POSITIVE);
        assertEquals("0 0 0 0", ChapterGridTest.statuses(topics, 1));
        // Topic 5's statuses are zero too, so the reset reaches beyond the first topic.
        assertEquals("0 0", ChapterGridTest.statuses(topics, 5));
        assertEquals(0, ((Topic) new TopicRepository(topics).getTopics(1).get(0)).getStatus());
        assertTrue(answers.getAnswers(1).isEmpty());
        // One more positive tap on the latest dialog; afterwards the list must still show Génesis.
        Screens.tapDialog(DialogInterface.BUTTON_POSITIVE);
        assertNotNull(Screens.findText(topics.getWindow().getDecorView(), "Génesis"));
    }
}
