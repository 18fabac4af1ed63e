package question;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import ads.AdDataSource;
import ads.QuizActivity;
import ads2.AppParams;
import ads2.Loader;
import app.quiz.AdConfig;
import model.Question;
import res.R;
import res.ResIds;

/**
 * The quiz screen: each question of the exam in turn with one button per option. A tap records
 * the answer, updates the counters and goes on; when the exam is over the results dialog shows.
 * Question by question each answer is told right or wrong at once; in exam mode nothing is told
 * until the end, and the time limit ends the exam.
 */
public abstract class QuestionBaseActivity extends QuizActivity {

    private final List optionButtons = new ArrayList();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AdConfig settings;

    public void setUpQuestion(Bundle savedInstanceState, AppParams params, List observers, Loader loader,
            AdDataSource dataSource, Map activities) {
        setup(savedInstanceState, params, observers, this, loader, dataSource, activities);
        setContentView(R.layout.activity_question);
        soundButton = (Button) findViewById(R.id.sound_button);
        topBar = (LinearLayout) findViewById(R.id.top_bar);
        settings = new AdConfig(this, params);
        initFromIntent();
        showQuestion();
        if (settings.isExamMode()) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    onQuizReady();
                }
            }, timer.getLimitMillis());
        }
    }

    protected void showQuestion() {
        LinearLayout board = (LinearLayout) findViewById(ResIds.boardLayout);
        board.removeAllViews();
        optionButtons.clear();
        currentQuestion = exam.getCurrentQuestion();
        if (currentQuestion == null) {
            return;
        }
        // Text size 1 is the large one.
        int textSize = settings.getTextSize() == 1 ? 26 : 20;
        TextView text = new TextView(this);
        text.setText(Html.fromHtml(currentQuestion.getText()));
        text.setTextSize(textSize);
        text.setPadding(spacing / 3, spacing / 3, spacing / 3, spacing / 3);
        board.addView(text);
        List options = currentQuestion.getOptions();
        for (int i = 0; i < options.size(); i++) {
            final int option = i;
            Button button = new Button(this);
            button.setText(Html.fromHtml((String) options.get(i)));
            button.setTextSize(textSize - 2);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    answer(option);
                }
            });
            board.addView(button);
            optionButtons.add(button);
        }
        refreshInfoText();
    }

    protected void answer(int option) {
        Question question = currentQuestion;
        boolean right = exam.answer(option);
        if (!settings.isExamMode()) {
            String message = right ? getString(R.string.answer_right)
                    : getString(R.string.right_answer) + " " + Html.fromHtml((String) question.getOptions().get(question.getAnswer()));
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        }
        refreshDisplay();
        if (exam.isFinished()) {
            onQuizReady();
        } else {
            showQuestion();
        }
    }

    /**
     * Shows the results once, whether the last answer or the time limit ends the exam; a quiz
     * already closed or left for a new run has none.
     */
    @Override
    protected void onQuizReady() {
        if (!exam.isCompleted() && !isFinishing()) {
            handler.removeCallbacksAndMessages(null);
            showResults(true);
        }
    }

    /**
     * The info bar is found once the window has focus, so the stored title shows from then on,
     * the first question's included.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        refreshInfoText();
    }

    @Override
    public void setButtonsEnabled(boolean enabled) {
        for (Object button : optionButtons) {
            ((Button) button).setEnabled(enabled);
        }
    }

    @Override
    public void onAdStarting() {
        setButtonsEnabled(false);
    }

    /**
     * The quiz ends once the ad closes, or at once when there was no ad.
     */
    @Override
    public void onAdClosed() {
        finishToNext();
    }
}
