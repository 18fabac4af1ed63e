package ads;

import android.app.Activity;

import ads2.AppParams;
import data.AnswerRepository;
import data.ProgressTracker;
import model.Exam;
import model.RealExam;
import model.Test;

/**
 * Keeps the result of a quiz on a test: the test's status becomes passed (21) or failed (22) and
 * the failed questions are kept for the failed-questions quiz.
 */
public class ResultsController {

    private final Activity activity;
    private final AppParams params;

    public ResultsController(Activity activity, AppParams params, int screenWidth, boolean portrait) {
        this.activity = activity;
        this.params = params;
    }

    public void startSession(Test test, Integer section, RealExam realExam) {
        params.getSession().setActive(true);
    }

    /**
     * Only a test's own quiz has a result to keep; a real exam has no test row.
     */
    public void saveResult(Test test, Integer section, Exam exam, RealExam realExam) {
        params.getSession().setActive(false);
        if (test == null) {
            return;
        }
        int status = exam.isPassed() ? 21 : 22;
        new ProgressTracker(activity, params).saveTestStatus(test.getId(), status);
        test.setStatus(status);
        new AnswerRepository(activity, params).addAnswers(test, exam.getFailedIds());
    }
}
