/*
 * Feeds a quiz screen through AdDataSource: load must run before any getter, since every field but
 * activity and params is filled there from the activity's intent. The questions come from
 * Evaluation, while shuffling, the question count and the pass mark come from AdConfig. Map
 * package and real exam are given as null.
 */
package helpers;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;
import java.util.Collections;

import ads.AdDataSource;
import ads2.AppParams;
import app.quiz.AdConfig;
import data.Evaluation;
import model.Exam;
import model.ExamInfo;
import model.RealExam;
import model.Test;
import model.TestCard;
import model.Topic;
import model.Unit;

/**
 * The quiz's questions, from the extras its screen was opened with: the questions of the chosen
 * test, or the questions whose ids a failed-questions set lists. They are shuffled and cut to the
 * number of questions the settings give, and the exam takes the settings' pass mark.
 */
public class QuestionHelper implements AdDataSource {

    private final Activity activity;
    private final AppParams params;

    private ArrayList questions;
    private Test test;
    private Topic topic;
    private Integer section;
    private Integer testMode;
    private TestCard card;
    private ExamInfo statistics;
    private Exam exam;
    private String title;

    public QuestionHelper(Activity activity, AppParams params) {
        this.activity = activity;
        this.params = params;
    }

    @Override
    public void load() {
        Intent intent = activity.getIntent();
        // The extra keys must match the ones the launching screen puts into the intent; an absent
        // extra leaves its field null.
        test = (Test) intent.getSerializableExtra("testSeleccionado");
        topic = (Topic) intent.getSerializableExtra("temaSeleccionado");
        section = (Integer) intent.getSerializableExtra("seccion");
        testMode = (Integer) intent.getSerializableExtra("modoTest");
        card = (TestCard) intent.getSerializableExtra("fichaMapaSeleccionado");
        statistics = (ExamInfo) intent.getSerializableExtra("estadistica");

        Evaluation evaluation = new Evaluation(activity, params);
        AdConfig config = new AdConfig(activity, params);
        // A statistics extra wins: its id list picks the questions. Otherwise test must not be
        // null, or getId throws.
        questions = statistics != null ? evaluation.getQuestions(statistics.getQuestionIds())
                : evaluation.getQuestions(test.getId());
        if (config.isShuffleEnabled()) {
            // Shuffling before the cut makes the kept questions a random subset rather than the
            // first ones stored.
            Collections.shuffle(questions);
        }
        // Removing from the end keeps the first getQuestionCount questions: 25 questions with a
        // count of 20 leave the first 20, and a count of 0 or less empties the list.
        while (questions.size() > config.getQuestionCount()) {
            questions.remove(questions.size() - 1);
        }
        // The exam is built only after the cut, so it gets the final list of questions.
        exam = new Exam(questions, config.getPassingPercentage(params), true);

        // The title comes from the statistics if there are any; otherwise the topic name, when
        // present, goes before the test label.
        if (statistics != null) {
            title = statistics.getTitle();
        } else if (topic != null) {
            title = topic.getName() + ". " + test.getLabel(activity.getString(res.R.string.testPrefix));
        } else {
            title = test.getLabel(activity.getString(res.R.string.testPrefix));
        }
    }

    @Override
    public Unit getMapPackage() {
        return null;
    }

    @Override
    public RealExam getRealExam() {
        return null;
    }

    @Override
    public Topic getTopic() {
        return topic;
    }

    @Override
    public Exam getExam() {
        return exam;
    }

    @Override
    public Integer getSection() {
        return section;
    }

    @Override
    public Test getTest() {
        return test;
    }

    @Override
    public Integer getTestMode() {
        return testMode;
    }

    @Override
    public ArrayList getQuestions() {
        return questions;
    }

    @Override
    public TestCard getCard() {
        return card;
    }

    @Override
    public ExamInfo getStatistics() {
        return statistics;
    }

    @Override
    public String getTitle() {
        return title;
    }
}
