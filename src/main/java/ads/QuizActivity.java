/*
 * Runs the shared logic of a quiz screen: it loads the questions, exam and selection from the
 * launching intent's extras or from a data source, shows a title bar with a question counter, and
 * shows the correct and wrong counts either as two-digit images or as per-count markers. setup
 * must run first: it stores the listeners, observers, ad manager and data source, then calls
 * initialize, which builds the sound, music, timer, result and hint helpers. initFromIntent then
 * fills the quiz state that later methods read; exam is used without null checks, so it must be
 * set by then. onWindowFocusChanged looks up the views that refreshDisplay, animateNumberFlight
 * and showInfoText draw into. Subclasses supply setButtonsEnabled and onQuizReady, which marker
 * mode calls half a second after the correct goal or the wrong limit is reached.
 */
package ads;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.media.SoundPool;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import app.quiz.AdConfig;
import app.quiz.QuizBaseActivity;
import app.quiz.QuizControls;
import app.quiz.ResultHtmlBuilder;
import appconfig.ActivityMaps;

import ads2.AppParams;
import ads2.AppUtils;
import ads2.Animations;
import ads2.CardRenderer;
import ads2.HintPlayer;
import ads2.Loader;
import ads2.MusicController;
import ads2.ResultDialog;
import ads2.SoundPlayer;
import ads2.TimerModel;

import res.ColorId;
import res.DotRes;
import res.ResIds;
import res.StringId;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import model.Exam;
import model.ExamInfo;
import model.Question;
import model.RealExam;
import model.TestCard;
import model.Test;
import model.Topic;

public abstract class QuizActivity extends QuizBaseActivity implements RetryListener, QuizControls {
    public List secondItems;
    public List thirdItems;
    protected int spacing;
    protected int infoBottom;
    protected boolean layoutAdjusted;
    public ExamInfo statistics;
    public Exam exam;
    protected Question currentQuestion;
    protected TestCard selectedCard;
    public Test selectedTest;
    protected Topic selectedTopic;
    public Integer section;
    public Integer testMode;
    public RealExam realExam;
    protected ArrayList questions;
    protected String title;
    /**
     * Never null after setup, which puts an empty list in place of a null argument; the notify
     * loops walk it in order and skip null entries.
     */
    protected List observers;
    protected int panelSize;
    protected boolean completed;
    protected HintPlayer hintPlayer;
    public ResultHtmlBuilder resultBuilder;
    protected ResultsController resultsController;
    public Map activities;
    protected AdDataSource dataSource;
    protected int level;
    protected LinearLayout infoLayout;
    protected int infoWidth;
    protected int infoOffset;
    public ScrollView scrollView;
    /**
     * Counts drawn last; refreshDigits and refreshMarkers compare the exam's counts with these and
     * only animate or update when they differ.
     */
    protected int shownCorrect;
    protected int shownWrong;
    public ImageView correctIcon;
    public ImageView wrongIcon;
    public ImageView correctTens;
    protected TimerModel timer;
    public ImageView correctUnits;
    protected AdConfig config;
    public ImageView wrongTens;
    protected RetryListener retryListener;
    public ImageView wrongUnits;
    protected float density;
    /**
     * Set from DotRes in setup; refreshDigits applies it to the icon only when it is above zero.
     */
    private int correctIconRes;
    protected SoundPlayer soundPlayer;
    private int wrongIconRes;
    protected MusicController music;
    private AdManager adManager;
    protected RelativeLayout rootLayout;
    protected Integer selectedPage;
    protected LinearLayout topBar;
    protected Button soundButton;
    /**
     * Keyed by count value and created empty in initialize; updateDigit looks up the marker for a
     * count here.
     */
    private Map correctMarkers;
    private Map wrongMarkers;
    public List firstItems;
    /**
     * Stays -1 until initFromIntent finds a category on the selected card or, failing that, on the
     * topic.
     */
    protected int categoryId = -1;
    /**
     * Stays -1 until refreshDigits derives it from the screen size.
     */
    protected int digitSize = -1;
    protected String topicName = "";

    /**
     * The image is made twice as tall as it is wide: size 36 gives 36 by 72 pixels. The view must
     * sit in a LinearLayout, or the cast throws ClassCastException.
     */
    private void resizeDigit(ImageView imageView, int size) {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imageView.getLayoutParams();
        layoutParams.height = size * 2;
        layoutParams.width = size;
        imageView.setLayoutParams(layoutParams);
        imageView.requestLayout();
    }

    /**
     * Does nothing when the layout has no sound button; soundPlayer must already exist, so this
     * needs initialize to have run.
     */
    private void updateSoundButton() {
        if (this.soundButton != null) {
            if (this.soundPlayer.isSoundOn()) {
                this.soundButton.setBackgroundResource(AppUtils.getDrawableId(this, "icono_altavoz_on"));
            } else {
                this.soundButton.setBackgroundResource(AppUtils.getDrawableId(this, "icono_altavoz_off"));
            }
        }
    }

    private void refreshDigits() {
        // The digit size is the smaller screen side over 20 on large screens and over 30
        // otherwise, so 1080 gives 54 or 36.
        this.digitSize = isLargeScreen() ? getMinDimension() / 20 : getMinDimension() / 30;
        int size = this.digitSize;
        // The icon is one eighth smaller than a digit: 36 minus 4 gives 32.
        int iconSize = size - (size / 8);
        // Each count is split into tens and units, so 27 becomes 2 and 7; the units come from
        // subtracting ten times the tens rather than from a modulo.
        int correctTensDigit = this.exam.getCorrectCount() / 10;
        int correctUnitsDigit = this.exam.getCorrectCount() - (correctTensDigit * 10);
        int wrongTensDigit = this.exam.getWrongCount() / 10;
        int wrongUnitsDigit = this.exam.getWrongCount() - (wrongTensDigit * 10);
        resizeDigit(this.correctIcon, iconSize);
        resizeDigit(this.correctTens, this.digitSize);
        resizeDigit(this.correctUnits, this.digitSize);
        resizeDigit(this.wrongIcon, iconSize);
        resizeDigit(this.wrongTens, this.digitSize);
        resizeDigit(this.wrongUnits, this.digitSize);
        int correctRes = this.correctIconRes;
        if (correctRes > 0) {
            this.correctIcon.setBackgroundResource(correctRes);
        }
        int wrongRes = this.wrongIconRes;
        if (wrongRes > 0) {
            this.wrongIcon.setBackgroundResource(wrongRes);
        }
        // The drawable is picked by name with the digit as suffix, green for correct counts and
        // red for wrong ones.
        this.correctTens.setImageDrawable(AppUtils.getDrawableByName(this, "forma_numero_verde_con_borde_" + correctTensDigit));
        this.correctUnits.setImageDrawable(AppUtils.getDrawableByName(this, "forma_numero_verde_con_borde_" + correctUnitsDigit));
        this.wrongTens.setImageDrawable(AppUtils.getDrawableByName(this, "forma_numero_rojo_con_borde_" + wrongTensDigit));
        this.wrongUnits.setImageDrawable(AppUtils.getDrawableByName(this, "forma_numero_rojo_con_borde_" + wrongUnitsDigit));
        // The flight and fade only run when the count changed since the last draw; storing the new
        // count stops a repeat call with the same count from animating again.
        if (this.shownCorrect != this.exam.getCorrectCount()) {
            animateNumberFlight(true);
            ImageView imageView = this.correctIcon;
            if (imageView != null) {
                Animations.fadeIn(imageView);
            }
            Animations.fadeIn(this.correctTens);
            Animations.fadeIn(this.correctUnits);
            this.shownCorrect = this.exam.getCorrectCount();
        }
        if (this.shownWrong != this.exam.getWrongCount()) {
            animateNumberFlight(false);
            ImageView imageView2 = this.wrongIcon;
            if (imageView2 != null) {
                Animations.fadeIn(imageView2);
            }
            Animations.fadeIn(this.wrongTens);
            Animations.fadeIn(this.wrongUnits);
            this.shownWrong = this.exam.getWrongCount();
        }
    }

    private void refreshMarkers() {
        // Marker mode: updateDigit gets the new count itself, not a digit, and the shown count is
        // then brought up to date.
        if (this.shownCorrect != this.exam.getCorrectCount()) {
            updateDigit(this.exam.getCorrectCount(), true);
            this.shownCorrect = this.exam.getCorrectCount();
        }
        if (this.shownWrong != this.exam.getWrongCount()) {
            updateDigit(this.exam.getWrongCount(), false);
            this.shownWrong = this.exam.getWrongCount();
        }
        // This check runs on every call, not only when a count changed. Reaching the correct goal
        // or the wrong limit starts a thread that waits 500 ms on itself, which nothing notifies,
        // so it is a timed pause, and then posts onQuizReady to the UI thread. An interrupt skips
        // onQuizReady and prints the stack trace.
        if (this.shownCorrect == this.exam.getCorrectGoal() || this.shownWrong == this.exam.getWrongLimit()) {
            new Thread() {
                @Override
                public void run() {
                    try {
                        synchronized (this) {
                            wait(500L);
                            QuizActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    QuizActivity.this.onQuizReady();
                                }
                            });
                        }
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }.start();
        }
    }

    protected void notifyObservers(View view, int event) {
        // Walks the observers in list order and acts only on non-null entries.
        for (int index = 0; index < this.observers.size(); index++) {
            if (this.observers.get(index) != null) {
                androidx.appcompat.view.e_2.a(this.observers.get(index));
                throw null;
            }
        }
    }

    /**
     * Loading only happens while questions is still null, so a later call keeps the loaded state
     * and only recomputes the derived fields below. Without a "listaPreguntas" extra, the data
     * source is loaded and queried for every field; dataSource must have been passed to setup.
     */
    protected void initFromIntent() {
        if (this.questions == null) {
            this.questions = (ArrayList) getIntent().getSerializableExtra("listaPreguntas");
            if (this.questions == null) {
                this.dataSource.load();
                this.questions = this.dataSource.getQuestions();
                this.selectedTest = this.dataSource.getTest();
                this.statistics = this.dataSource.getStatistics();
                this.realExam = this.dataSource.getRealExam();
                this.section = this.dataSource.getSection();
                this.testMode = this.dataSource.getTestMode();
                this.exam = this.dataSource.getExam();
                this.selectedTopic = this.dataSource.getTopic();
                this.title = this.dataSource.getTitle();
                this.selectedCard = this.dataSource.getCard();
                this.dataSource.getMapPackage();
            } else {
                this.selectedTest = (Test) getIntent().getSerializableExtra("testSeleccionado");
                this.statistics = (ExamInfo) getIntent().getSerializableExtra("estadistica");
                this.realExam = (RealExam) getIntent().getSerializableExtra("examenReal");
                this.section = (Integer) getIntent().getSerializableExtra("seccion");
                this.testMode = (Integer) getIntent().getSerializableExtra("modoTest");
                this.exam = (Exam) getIntent().getSerializableExtra("examen");
                this.selectedTopic = (Topic) getIntent().getSerializableExtra("temaSeleccionado");
                this.title = (String) getIntent().getSerializableExtra("titulo");
                this.selectedCard = (TestCard) getIntent().getSerializableExtra("fichaMapaSeleccionado");
                androidx.appcompat.view.e_2.a(getIntent().getSerializableExtra("paqueteMapaSeleccionado"));
            }
        }
        // Starting the shown counts at the exam's counts stops the first refresh from animating
        // counts that were already there.
        this.shownCorrect = this.exam.getCorrectCount();
        this.shownWrong = this.exam.getWrongCount();
        TestCard testCard = this.selectedCard;
        // The card's category wins; the topic's is used only while categoryId is still -1.
        if (testCard != null) {
            this.categoryId = testCard.getCategory();
        }
        if (this.categoryId == -1) {
            Topic topic = this.selectedTopic;
            if (topic != null) {
                this.categoryId = topic.getCategory();
            }
        }
        // A results session starts only when statistics are enabled, no statistics came in with
        // the launch, and there is a test or a real exam to record against.
        if (this.params.getFeatures().isStatisticsEnabled() && this.statistics == null) {
            Test test = this.selectedTest;
            if (test != null || this.realExam != null) {
                this.resultsController.startSession(test, this.section, this.realExam);
            }
        }
        this.topicName = "";
        Topic topic2 = this.selectedTopic;
        if (topic2 != null) {
            this.topicName = topic2.getName();
        }
        String str = this.topicName;
        boolean equals = str.equals("");
    }

    /**
     * Only the first question is checked; its resource name must contain "audio_". If the player
     * needs no loading, the sound plays at once. Otherwise the load's sample id is stored as
     * pending, and the listener plays only when the sample that finished matches it, so other
     * finished loads are ignored.
     */
    protected void playQuestionAudio() {
        ArrayList list = this.questions;
        if (list == null) {
            return;
        }
        if (((Question) list.get(0)).getResourceName().contains("audio_")) {
            final String audioName = ((Question) this.questions.get(0)).getResourceName();
            if (!this.soundPlayer.needsLoading(this.questions)) {
                this.soundPlayer.play(audioName);
                return;
            }
            // Plays the sound once the pending sample has finished loading
            SoundPool.OnLoadCompleteListener listener = new SoundPool.OnLoadCompleteListener() {
                @Override
                public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                    if (QuizActivity.this.soundPlayer.getPendingSampleId() == sampleId) {
                        QuizActivity.this.soundPlayer.playLoaded(audioName);
                    }
                }
            };
            this.soundPlayer.setPendingSampleId(this.soundPlayer.load(audioName, listener));
        }
    }

    /**
     * An overlay with the correct or wrong icon starts as a 1 by 2 pixel image at the icon's
     * screen position. It then grows and slides towards the horizontal centre, with the scale
     * taken from the smaller screen side: over 3 in portrait and over 5 in landscape, so 1080
     * gives 360 or 216.
     */
    public void animateNumberFlight(boolean correct) {
        int iconRes;
        ImageView imageView;
        int[] location = new int[2];
        if (correct) {
            iconRes = this.correctIconRes;
            imageView = this.correctIcon;
        } else {
            iconRes = this.wrongIconRes;
            imageView = this.wrongIcon;
        }
        imageView.getLocationOnScreen(location);
        int scale = this.portrait ? getMinDimension() / 3 : getMinDimension() / 5;
        View addOverlayImage = addOverlayImage(iconRes, location[0], location[1], 1, 2);
        // The horizontal move is the centre minus the icon's x: on a 1080 wide screen with the
        // icon at 900 the overlay moves 360 left.
        int centerX = this.screenWidth / 2;
        int offsetY;
        // The vertical base is a quarter of the height in portrait (1920 gives 480) and the height
        // minus twice the scale in landscape.
        if (this.portrait) {
            offsetY = this.screenHeight / 4;
        } else {
            offsetY = this.screenHeight - scale * 2;
        }
        int startY = location[1];
        int targetY = startY;
        // An icon above the top of the screen has a negative y, so the base replaces it as the
        // target. In portrait with the icon at y 100 and no scroll, the move is 480 plus 100,
        // which is 580 down.
        if (startY < 0) {
            targetY = offsetY;
        }
        TranslateAnimation translateAnimation = new TranslateAnimation(0.0f, centerX - location[0], 0.0f, offsetY + targetY + this.scrollView.getScrollY());
        translateAnimation.setDuration(300L);
        translateAnimation.setFillAfter(true);
        // Pivots relative to self at 0.5 are the centre, so the overlay grows from its
        // middle. The scale values are multipliers of the 1x2 pixel overlay: with scale 360 it
        // ends at 360x720 pixels.
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.0f, scale, 0.0f, scale, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(500L);
        scaleAnimation.setRepeatMode(Animation.RESTART);
        // Passing false gives each animation its own interpolator. The move lasts 300 ms and keeps
        // its end position; the growth lasts 500 ms.
        AnimationSet animationSet = new AnimationSet(false);
        animationSet.addAnimation(scaleAnimation);
        animationSet.addAnimation(translateAnimation);
        addOverlayImage.startAnimation(animationSet);
    }

    /**
     * The flag makes the completion notice run at most once per activity instance.
     */
    protected void markCompleted() {
        if (!this.completed) {
            this.completed = true;
            for (int index = 0; index < this.observers.size(); index++) {
                if (this.observers.get(index) != null) {
                    androidx.appcompat.view.e_2.a(this.observers.get(index));
                    throw null;
                }
            }
        }
    }

    public int getScreenWidth() {
        return this.screenWidth;
    }

    /**
     * Saving happens under the same statistics condition that starts the session in
     * initFromIntent, so no result is saved when statistics came in with the launch.
     */
    public void completeExam() {
        this.exam.setCompleted(true);
        if (this.params.getFeatures().isStatisticsEnabled()) {
            if (this.statistics == null) {
                this.resultsController.saveResult(this.selectedTest, this.section, this.exam, this.realExam);
            }
        }
    }

    /**
     * Runs from setup after the base class's initialize, so screenWidth is already in place for
     * spacing, the timer, the results controller and the ad manager. The sound state comes from
     * the stored configuration before the music controller is built on the same player.
     */
    public void initialize(Bundle bundle, AppParams appParams) {
        this.params = appParams;
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        this.density = displayMetrics.density;
        this.soundPlayer = new SoundPlayer(this);
        this.config = new AdConfig(this, appParams);
        this.soundPlayer.setSoundOn(this.config.isSoundEnabled());
        this.music = new MusicController(this, appParams, this.soundPlayer);
        this.correctMarkers = new HashMap();
        this.wrongMarkers = new HashMap();
        this.firstItems = new ArrayList();
        this.secondItems = new ArrayList();
        this.thirdItems = new ArrayList();
        this.selectedPage = (Integer) getIntent().getSerializableExtra("numeroPaginaSeleccionada");
        // Spacing is one fifteenth of the screen width: 1080 gives 72.
        this.spacing = this.screenWidth / 15;
        this.timer = new TimerModel(this, appParams, this.screenWidth);
        this.completed = false;
        this.layoutAdjusted = false;
        this.infoBottom = 0;
        // Orientation is read before the results controller is built, because the controller takes
        // it as an argument.
        this.portrait = getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
        this.resultBuilder = new ResultHtmlBuilder(this);
        this.resultsController = new ResultsController(this, appParams, this.screenWidth, this.portrait);
        this.hintPlayer = new HintPlayer(this, appParams, this);
    }

    protected void notifyObserversOf(int event) {
        for (int index = 0; index < this.observers.size(); index++) {
            if (this.observers.get(index) != null) {
                androidx.appcompat.view.e_2.a(this.observers.get(index));
                throw null;
            }
        }
    }

    /**
     * Buttons are disabled before the dialog opens, and both click handlers disable them again
     * before handing over to onRetryLoad.
     */
    public void showResults(boolean followUp) {
        setButtonsEnabled(false);
        View.OnClickListener sessionListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestExit();
                setButtonsEnabled(false);
                onRetryLoad();
            }
        };
        View.OnClickListener noSessionListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestExit();
                setButtonsEnabled(false);
                onRetryLoad();
            }
        };
        int icon = this.resultBuilder.getStatusIcon(this.exam);
        // Without a test, a real exam or section 101, the result gets no status icon (-1) and the
        // session is marked inactive. section is unboxed only when the first two tests hold, so it
        // must be non-null in that case.
        boolean testNoSession = this.selectedTest == null && this.realExam == null && this.section.intValue() != 101;
        View.OnClickListener listener;
        if (testNoSession) {
            icon = -1;
            this.params.getSession().setActive(false);
            listener = noSessionListener;
        } else {
            // With a follow-up, a passed exam goes to the timed message with 2000 ms and a failed
            // one goes to notifyEnd.
            if (followUp) {
                if (this.exam.isPassed()) {
                    showTimedMessage(2000);
                } else {
                    notifyEnd();
                }
            }
            listener = sessionListener;
        }
        // The result is saved after the dialog is shown, so the summary is built from the
        // session's data before completeExam records this exam.
        ResultDialog.show(this, this, this.resultBuilder.buildSummary(this.exam, this.params.getSession().getSummaryData()), this.portrait, icon, listener, this.exam, this.statistics);
        completeExam();
    }
    
    /**
     * Shown only with more than one player. A winner of 0 is a draw; 1 and 2 pick their own prefix
     * and suffix, and any other value shows nothing. Exam mode uses the exam-specific suffixes,
     * and the text puts the winner's number between prefix and suffix.
     */
    public void showRemainingToast() {
		int winner = this.exam.getWinner();
		if (this.exam.getPlayerCount() > 1) {
			if (this.params.getFeatures().isExamMode()) {
				if (winner != 0) {
					if (winner == 1) {
						Toast.makeText(this, getString(StringId.playerOnePrefix) + " " + this.exam.getWinner() + " " + getString(StringId.playerOneExamSuffix), Toast.LENGTH_LONG).show();
					} else if (winner == 2) {
						Toast.makeText(this, getString(StringId.playerTwoPrefix) + " " + this.exam.getWinner() + " " + getString(StringId.playerTwoExamSuffix), Toast.LENGTH_LONG).show();
					}
				} else {
					Toast.makeText(this, getString(StringId.drawExam), Toast.LENGTH_LONG).show();
				}
			} else if (winner != 0) {
				if (winner == 1) {
					Toast.makeText(this, getString(StringId.playerOnePrefix) + " " + this.exam.getWinner() + " " + getString(StringId.playerOneSuffix), Toast.LENGTH_LONG).show();
				} else if (winner == 2) {
					Toast.makeText(this, getString(StringId.playerTwoPrefix) + " " + this.exam.getWinner() + " " + getString(StringId.playerTwoSuffix), Toast.LENGTH_LONG).show();
				}
			} else {
				Toast.makeText(this, getString(StringId.draw), Toast.LENGTH_LONG).show();
			}
		}
    }

    /**
     * Sends event 8 to the observers; both result-dialog handlers call this before reloading.
     */
    protected void requestExit() {
        notifyObserversOf(8);
    }

    /**
     * Order matters: the base initialize runs first, then the listeners, ad manager and data
     * source are stored, and this class's initialize runs last, so every helper it builds can see
     * them. The loader, if any, is loaded here.
     */
    public void setup(Bundle bundle, AppParams appParams, List observers, RetryListener retryListener, Loader loader, AdDataSource dataSource, Map activities) {
        super.initialize(bundle, appParams);
        this.retryListener = retryListener;
        this.observers = observers != null ? observers : new ArrayList();
        this.adManager = new AdManager(this, this, appParams, this.screenWidth);
        this.dataSource = dataSource;
        this.activities = activities;
        if (loader != null) {
            loader.load();
        }
        this.correctIconRes = DotRes.correctIcon;
        this.wrongIconRes = DotRes.wrongIcon;
        // The panel is one fifth of the screen width: 1080 gives 216.
        this.panelSize = this.screenWidth / 5;
        initialize(bundle, appParams);
    }

    /**
     * Width, height and margins are in pixels; animateNumberFlight places its 1 by 2 overlay at
     * the icon's screen coordinates this way.
     */
    protected ImageView addOverlayImage(int resId, int leftMargin, int topMargin, int width, int height) {
        ImageView imageView = new ImageView(getBaseContext());
        imageView.setBackgroundResource(resId);
        // The content view's parent is a FrameLayout, so the params read back are FrameLayout
        // params. With TOP|LEFT gravity the margins place the view at screen coordinates from
        // the top-left corner.
        addContentView(imageView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) imageView.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;
        layoutParams.leftMargin = leftMargin;
        layoutParams.topMargin = topMargin;
        layoutParams.gravity = Gravity.TOP | Gravity.LEFT;
        imageView.setLayoutParams(layoutParams);
        imageView.requestLayout();
        return imageView;
    }

    /**
     * When the correct goal is reached outside practice mode, nothing follows if the digit images
     * exist; marker layouts go on with a 10000 ms delay instead of the one given. Otherwise a
     * delay of exactly 1 goes to the observers and returns, and any other delay, such as the 2000
     * from showResults, is passed to notifyTimeout.
     */
    protected void showTimedMessage(int delay) {
        if (this.exam.getCorrectGoal() == this.exam.getCorrectCount() && !this.exam.isPracticeMode()) {
            ImageView imageView = this.correctTens;
            if (imageView != null) {
                return;
            } else {
                delay = 10000;
            }
        } else if (delay == 1) {
            for (int index = 0; index < this.observers.size(); index++) {
                if (this.observers.get(index) != null) {
                    androidx.appcompat.view.e_2.a(this.observers.get(index));
                    throw null;
                }
            }
            return;
        }
        notifyTimeout(delay);
    }

    protected void notifyTimeout(int delay) {
        for (int index = 0; index < this.observers.size(); index++) {
            if (this.observers.get(index) != null) {
                androidx.appcompat.view.e_2.a(this.observers.get(index));
                this.params.getSession().recordGame();
                throw null;
            }
        }
    }

    protected void notifyEnd() {
        // The first branch applies only when the wrong count equals the limit and the exam is set
        // to end on errors; it also records a game in the session.
        if (this.exam.getWrongLimit() == this.exam.getWrongCount() && this.exam.endsOnErrors()) {
            for (int index = 0; index < this.observers.size(); index++) {
                if (this.observers.get(index) != null) {
                    androidx.appcompat.view.e_2.a(this.observers.get(index));
                    this.params.getSession().recordGame();
                    throw null;
                }
            }
            return;
        }
        for (int index = 0; index < this.observers.size(); index++) {
            if (this.observers.get(index) != null) {
                androidx.appcompat.view.e_2.a(this.observers.get(index));
                throw null;
            }
        }
    }

    /**
     * The text comes from the title field when no card is selected. With a card, app types 7 and 8
     * and cards of categories 17, 2, 1, 8 or 6 get the card prefix before the card's title. A
     * topic or a card with its own title gives the plain card title, and anything else uses the
     * data source's title.
     */
    public void refreshInfoText() {
        String str;
        if (this.selectedCard == null) {
            str = this.title;
        } else {
            if (this.params.getAppInfo().getType() == 7) {
                str = getString(StringId.cardPrefix) + " " + this.selectedCard.getTitle();
            } else if (this.params.getAppInfo().getType() == 8) {
                str = getString(StringId.cardPrefix) + " " + this.selectedCard.getTitle();
            } else {
                if (this.selectedTopic != null) {
                    str = "" + this.selectedCard.getTitle();
                } else if (this.selectedCard.hasOwnTitle()) {
                    str = "" + this.selectedCard.getTitle();
                } else if (this.selectedCard.getCategory() == 17 || this.selectedCard.getCategory() == 2 || this.selectedCard.getCategory() == 1 || this.selectedCard.getCategory() == 8 || this.selectedCard.getCategory() == 6) {
                    str = getString(StringId.cardPrefix) + " " + this.selectedCard.getTitle();
                } else {
                    str = "" + this.dataSource.getTitle();
                }
            }
            // A non-empty text that does not end in "." gets ". " added, so "Road signs" becomes
            // "Road signs. ".
            String trim = str.trim();
            if (!trim.equals("") && !trim.endsWith(".")) {
                trim = trim + ". ";
            }
            str = trim;
            if (this.exam != null) {
                // The counter reads as the upper-cased question label followed by number and
                // total, such as 3/10.
                String counter = " " + getString(StringId.questionLabel).toUpperCase() + " "
                        + this.exam.getQuestionNumber() + "/" + this.exam.getQuestionTotal();
                // When text plus counter is longer than the renderer's limit, a line break goes
                // before the localized test label. The check looks for the literal "Test", while
                // the replacement uses the localized label; without a match, the break goes at the
                // end.
                if ((trim + counter).length() > CardRenderer.maxTitleLength) {
                    if (trim.contains("Test")) {
                        trim = trim.replace(getString(StringId.testLabel), "<br>" + getString(StringId.testLabel));
                    } else {
                        trim = trim + "<br>";
                    }
                }
                // The counter is shown only in exam mode, but the line break above is kept either
                // way.
                str = this.params.getFeatures().isExamMode() ? trim + counter : trim;
            }
        }
        showInfoText(str, 0);
    }

    /**
     * title is updated even when the bar is missing, so the no-card case of refreshInfoText later
     * shows the last text given here. The bar is rebuilt from scratch each time.
     */
    public void showInfoText(String str, int style) {
        this.title = str;
        if (this.infoLayout != null && str != null) {
            this.infoLayout.setVisibility(View.VISIBLE);
            this.infoLayout.removeAllViews();
            this.infoLayout.setBackgroundColor(getResources().getColorStateList(ColorId.infoBackground).getDefaultColor());
            this.infoOffset = 0;
            // The row width is the bar's width as laid out, so it is 0 if this runs before the
            // first layout pass.
            this.infoWidth = this.infoLayout.getWidth();
            LinearLayout linearLayout = new LinearLayout(this);
            linearLayout.setLayoutParams(new LinearLayout.LayoutParams(this.infoWidth, LinearLayout.LayoutParams.WRAP_CONTENT));
            linearLayout.setOrientation(LinearLayout.HORIZONTAL);
            linearLayout.setPadding(0, 2, 0, 2);
            linearLayout.setGravity(Gravity.CENTER);
            linearLayout.setVerticalGravity(Gravity.CENTER_VERTICAL);
            this.infoLayout.addView(linearLayout);
            CardRenderer cardRenderer = new CardRenderer(this, this.screenWidth, Arrays.asList(str), this.infoWidth);
            cardRenderer.render(linearLayout, str, null);
            int textHeight = cardRenderer.measureHeight(str);
            // infoBottom is the bar's top plus the measured height of the rendered text.
            this.infoBottom = this.infoLayout.getTop() + textHeight;
        }
    }

    /**
     * Called on the UI thread after the 500 ms pause in refreshMarkers.
     */
    protected abstract void onQuizReady();

    @Override
    public void finishToNext() {
        // Sound and music stop before any next screen starts.
        pauseQuiz();
        // With failed questions and an activity registered under 102, the same intent is reused
        // with its class swapped and the data source's questions, title and exam. This activity
        // finishes in every case. putExtras adds these to the intent's own extras, if it has any.
        if (this.activities.get(ActivityMaps.ANSWERS) != null && this.exam.getFailedQuestions().size() > 0) {
            Intent intent = getIntent();
            intent.setClass(this, (Class) this.activities.get(ActivityMaps.ANSWERS));
            Bundle bundle = new Bundle();
            bundle.putSerializable("listaPreguntas", this.dataSource.getQuestions());
            bundle.putSerializable("titulo", this.dataSource.getTitle());
            bundle.putSerializable("examen", this.dataSource.getExam());
            intent.putExtras(bundle);
            startActivity(intent);
        }
        finish();
    }

    @Override
    public abstract void setButtonsEnabled(boolean enabled);

    @Override
    public void onRetryLoad() {
        // Audio stops before the ad manager shows its ad.
        pauseQuiz();
        this.adManager.showAd();
    }

    @Override
    public void pauseQuiz() {
        this.soundPlayer.stop();
        this.music.stop();
    }

    public void onClickCerrarJuego(View view) {
        // The dialog cannot be cancelled with back or an outside tap, so only its two buttons
        // close it; the negative one does nothing else.
        String text = getString(StringId.exitMessage);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(StringId.exitTitle));
        builder.setMessage(text);
        builder.setCancelable(false);
        builder.setPositiveButton(" ", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Confirming clears the game and board layouts if they exist, then asks the retry
                // listener to reload.
                ViewGroup viewGroup = (RelativeLayout) QuizActivity.this.findViewById(ResIds.gameLayout);
                if (viewGroup != null) {
                    viewGroup.removeAllViews();
                }
                ViewGroup viewGroup2 = (LinearLayout) QuizActivity.this.findViewById(ResIds.boardLayout);
                if (viewGroup2 != null) {
                    viewGroup2.removeAllViews();
                }
                QuizActivity.this.retryListener.onRetryLoad();
            }
        });
        builder.setNegativeButton(" ", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        AlertDialog dlg = builder.create();
        dlg.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                AlertDialog alertDialog = (AlertDialog) dialog;
                // The positive and negative buttons exist only once the dialog
                // is showing, hence the show listener. Their labels are a single space, so the
                // icons carry the meaning.
                Button okButton = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
                // Both icons are a tenth of the screen width wide, so 1080 gives 108 pixels.
                AppUtils.setBottomIcon(okButton, AppUtils.getDrawableByName(QuizActivity.this, "icono_ok_fondo_gris"), QuizActivity.this.screenWidth / 10);
                okButton.setBackgroundColor(QuizActivity.this.getResources().getColorStateList(ColorId.okButton).getDefaultColor());
                Button cancelButton = alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
                AppUtils.setBottomIcon(cancelButton, AppUtils.getDrawableByName(QuizActivity.this, "icono_cerrar_fondo_blanco"), QuizActivity.this.screenWidth / 10);
                cancelButton.setBackgroundColor(QuizActivity.this.getResources().getColorStateList(ColorId.cancelButton).getDefaultColor());
            }
        });
        dlg.show();
    }

    public void onClickReproducirSonido(View view) {
        // A fresh config flips the stored sound setting and returns the new state, which the
        // player, the button and the music then follow.
        AdConfig adConfig = new AdConfig(this, this.params);
        this.soundPlayer.setSoundOn(adConfig.toggleSound());
        updateSoundButton();
        if (this.soundPlayer.isSoundOn()) {
            this.music.play();
        } else {
            this.music.pause();
        }
    }

    @Override
    public void onClickVolverAhacer(View view) {
        this.soundPlayer.stop();
        this.music.stop();
        finish();
        startActivity(getIntent());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Music is paused rather than stopped when the screen goes away; onStop does the same.
        this.music.pause();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        // Back goes to the ad manager's dialog handling.
        return keyCode == KeyEvent.KEYCODE_BACK ? this.adManager.handleKeyDialog(keyCode, keyEvent) : super.onKeyDown(keyCode, keyEvent);
    }

    @Override
    protected void onRestart() {
        // Music comes back only if sound is on, so a muted screen stays silent after a restart.
        super.onRestart();
        if (this.soundPlayer.isSoundOn()) {
            this.music.play();
        } else {
            this.music.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The level and the title bar are read again on each resume, so changes made on other
        // screens show up here.
        this.level = this.config.getLevel();
        refreshInfoText();
    }

    @Override
    protected void onStop() {
        super.onStop();
        this.music.pause();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The views are looked up on every focus change, gained or lost. Layouts without the digit
        // views leave these fields null, which makes refreshDisplay use markers.
        this.infoLayout = (LinearLayout) findViewById(ResIds.infoBar);
        this.rootLayout = (RelativeLayout) findViewById(ResIds.gameLayout);
        this.scrollView = (ScrollView) findViewById(ResIds.scrollView);
        this.correctIcon = (ImageView) findViewById(ResIds.correctIcon);
        this.wrongIcon = (ImageView) findViewById(ResIds.wrongIcon);
        this.correctTens = (ImageView) findViewById(ResIds.correctTens);
        this.correctUnits = (ImageView) findViewById(ResIds.correctUnits);
        this.wrongTens = (ImageView) findViewById(ResIds.wrongTens);
        this.wrongUnits = (ImageView) findViewById(ResIds.wrongUnits);
        // The top bar is resized only when focus is gained and layoutAdjusted is false, which
        // initialize sets.
        if (hasFocus && !this.layoutAdjusted) {
            LinearLayout linearLayout = this.topBar;
            if (linearLayout != null) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) linearLayout.getLayoutParams();
                // Top bar height is the smaller screen side over 15, so 1080 gives 72.
                layoutParams.height = getMinDimension() / 15;
                layoutParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
                this.topBar.setLayoutParams(layoutParams);
                this.topBar.requestLayout();
            }
        }
    }

    /**
     * Counts of zero or less are skipped, and so is a count with no marker in the map.
     */
    public void updateDigit(int value, boolean correct) {
        if (value > 0) {
            Map markers = correct ? this.correctMarkers : this.wrongMarkers;
            if (markers.get(value) != null) {
                Object marker = markers.get(value);
                if (correct) {
                    androidx.appcompat.view.e_2.a(marker);
                    throw null;
                }
                androidx.appcompat.view.e_2.a(marker);
                throw null;
            }
        }
    }

    // Uses the digit images when the layout has them, the markers otherwise
    public void refreshDisplay() {
        if (this.correctTens != null) {
            refreshDigits();
        } else {
            refreshMarkers();
        }
    }
}
