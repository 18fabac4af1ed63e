/*
 * Shows one topic's tests as a grid of numbered buttons filtered by two check boxes, with two
 * topic-wide actions: clearing its progress and taking a test of every failed question. initialize
 * stores the launch classes, the activity map and the column count, and reads the topic from the
 * "temaSeleccionado" extra. onStart loads the tests through a ProgressTracker, sizes the tiles and
 * builds the section grid, the filter row and the buttons; orientation changes repeat the sizing
 * and rebuilding. A button opens its test through openTest, while the failed-question action
 * gathers IDs from saved answers and starts the loading screen.
 */
package app.quiz2;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import app.quiz.ButtonGridBuilder;
import app.quiz.QuizBaseActivity;
import ads2.AppParams;
import ads2.BannerAd;
import ads2.CardRenderer;
import ads2.DialogUtils;
import ads2.MessageUtils;
import ads2.TitleBanner;
import app.quiz.AdConfig;
import appconfig.ActivityMaps;
import res.DotRes;
import res.ResIds;
import res.StringId;
import data.AnswerRepository;
import data.ProgressTracker;
import data.ResultWriter;
import model.ExamInfo;
import model.Test;
import model.TestCard;
import model.Topic;
import res.LayoutId;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public abstract class TopicActivity extends QuizBaseActivity {

	/**
	 * Read from the intent in initialize. Every build step and action uses its id, name or
	 * section, so it must be present.
	 */
	private Topic selectedTopic;

	private int tileWidth;
	/**
	 * A non-null overrideActivity replaces the section lookup in openTest; loadingActivity is the
	 * class that startTestWithIds launches.
	 */
	private Class overrideActivity, loadingActivity;
	/**
	 * labels holds every test label of the topic and feeds the section grid. tests holds only the
	 * tests passing the current filters, and the failed-question action reads from it, so hidden
	 * tests contribute no IDs.
	 */
	private List labels, tests;

	private BannerAd bannerAd;
	private boolean includeAnswered, includeFailed;
	/**
	 * gridTileSize is screenWidth / (columnCount + 1.5). answeredTestCount is compared with the ad
	 * limit before a failed-question test starts.
	 */
	private int gridTileSize, maxLabelLength, answeredTestCount, columnCount;

	private Map activityMap;
	/**
	 * Created in onStart. refreshTestButtons reads it, so buttons can only be built after onStart
	 * has run.
	 */
	private ProgressTracker progressTracker;
	private CardRenderer sectionGrid;

	/**
	 * Build test information object
	 *
	 * @param context The context
	 * @param topic The topic
	 * @param test The test
	 * @return Test information object
	 */
	public static TestCard buildTestInfo(Context context, final Topic topic, final Test test) {
		final TestCard result = new TestCard();
		result.setId(test.getId());
		// A separator is added only when needed: "Algebra" gives "Algebra. " and "Unit 1." gives
		// "Unit 1. " before the prefixed test label.
		result.setTitle(topic.getName() + (topic.getName().endsWith(".") ? " " : ". ") + test.getLabel(context.getString(StringId.testPrefix)));
		result.setSection(topic.getSection());
		result.setTestId(test.getId());
		result.setIconRes(test.getImageRes());
		result.setEnabled(false);
		return result;
	}

	/**
	 * Count answered test
	 *
	 * @return Answered tests count
	 */
	private int countAnsweredTests() {
		// Returns 0 when the repository holds no answers at all; otherwise it returns the count
		// stored for this topic.
		int result = 0;
		final AnswerRepository answerRepository = new AnswerRepository(this, params);
		if (answerRepository.hasAnswers()) {
			result = answerRepository.countAnswered(selectedTopic.getId());
		}
		return result;
	}

	/**
	 * Build section grid
	 */
	public void buildSectionGrid() {
		sectionGrid = new CardRenderer(this, screenWidth, labels, tileWidth);
	}

	/**
	 * Refresh test buttons list
	 */
	public void refreshTestButtons() {
		// Builds a parenthesised, comma-separated status list for getTestsFiltered. In normal mode
		// with both filters on, "(0,1,2," loses its last comma and becomes "(0,1,2)". With both
		// off, "(" is cut to "" and becomes "(-1)". Advanced mode always appends "0,1,", so its
		// list is never empty; with both on it gives "(21,2,22,2,0,1)".
		String statusFilter = "";
		if (params.getSettings().isAdvanced()) {
			statusFilter += "(";
			if (includeAnswered) {
				statusFilter += "21,2,";
			}
			if (includeFailed) {
				statusFilter += "22,2,";
			}
			statusFilter += "0,1,";
		} else {
			statusFilter += "(";
			if (includeAnswered) {
				statusFilter += "0,1,";
			}
			if (includeFailed) {
				statusFilter += "2,";
			}
		}
		statusFilter = statusFilter.substring(0, statusFilter.length() - 1);
		if (statusFilter.length() > 0) statusFilter += ")";
		else statusFilter = "(-1)";

		// The filtered result replaces tests, which the failed-question action also reads.
		this.tests = progressTracker.getTestsFiltered(selectedTopic, statusFilter);
		final ViewGroup testSelectionLayout = findViewById(ResIds.testButtonsContainer);
		// The container is emptied so that repeated refreshes replace the buttons instead of
		// adding to them.
		testSelectionLayout.removeAllViews();
		final LinearLayout buttonRows = new LinearLayout(this);
		buttonRows.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		buttonRows.setOrientation(LinearLayout.VERTICAL);
		buttonRows.setGravity(Gravity.CENTER);
		LinearLayout row = new LinearLayout(this);
		row.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		row.setOrientation(LinearLayout.HORIZONTAL);
		row.setGravity(Gravity.CENTER);
		final ButtonGridBuilder gridBuilder = new ButtonGridBuilder(this, params, sectionGrid, gridTileSize, row, buttonRows, columnCount);
		// tile gives each button its zero-based position in the filtered list.
		int tile = 0;
		for (final Test test : (List<Test>) tests) {
			// Each listener captures its own loop test, so a button always opens the test it was
			// built for.
			final View.OnClickListener onClick = new View.OnClickListener() {
				@Override
				public void onClick(final View v) {
					openTest(test);
				}
			};
			// The builder returns the row that currently receives buttons
			row = gridBuilder.addButton(test.getNumber() + "", tile++, test, onClick);
		}
		// The last row returned is attached here; with no tests it is the empty row created above.
		buttonRows.addView(row);
		testSelectionLayout.addView(buttonRows);
	}

	/**
	 * Show alert dialog
	 *
	 * @param title Dialog title
	 * @param message Dialog message
	 * @param icon Dialog icon
	 * @param clickListener On click listener
	 */
	public void showAlertDialog(final String title, final String message, final int icon, final DialogInterface.OnClickListener clickListener) {
		// Title and message are parsed as HTML. An icon of -1 leaves the icon unset, OK runs the
		// given listener, and the cancel button only cancels.
		dialogBuilder.setTitle(Html.fromHtml(title));
		dialogBuilder.setMessage(Html.fromHtml(message));
		if (icon != -1) {
			dialogBuilder.setIcon(icon);
		}
		dialogBuilder.setPositiveButton("OK", clickListener);
		final DialogInterface.OnClickListener cancelClickListener = new DialogInterface.OnClickListener() {
			@Override
			public void onClick(final DialogInterface dialog, final int whichButton) {
				dialog.cancel();
			}
		};
		dialogBuilder.setNegativeButton(getString(StringId.cancel), cancelClickListener);
		dialogBuilder.create().show();
	}

	/**
	 * Build filter and display status check boxes
	 *
	 */
	public void setupFilters() {
		LinearLayout filterLayout;
		filterLayout = findViewById(ResIds.headerLayout);
		// Both layouts are emptied first because this runs again on every start and every
		// orientation change.
		filterLayout.removeAllViews();
		final LinearLayout resumeButtonsLayout = findViewById(ResIds.resumeButtonsLayout);
		resumeButtonsLayout.removeAllViews();
		final TitleBanner banner = new TitleBanner(this, filterLayout, isLandscapeOrientation(), screenWidth, selectedTopic.getName());
		banner.setBackVisible(false);
		banner.setMenuVisible(false);
		banner.setTitleVisible(true);
		banner.setButtonsLayout(resumeButtonsLayout);
		banner.build();
		final LinearLayout randomPanel = findViewById(ResIds.randomPanel);
		randomPanel.setVisibility(View.GONE);

		LinearLayout answeredPanel;
		LinearLayout failedPanel;
		final CheckBox chkAnswered;
		answeredPanel = findViewById(ResIds.answeredFilterPanel);
		answeredPanel.removeAllViews();
		failedPanel = findViewById(ResIds.failedFilterPanel);
		failedPanel.removeAllViews();
		// New check boxes are created on each call and start from the current flags. Their clicks
		// flip a flag and rebuild only the buttons.
		chkAnswered = new CheckBox(this);
		final CheckBox chkFailed = new CheckBox(this);
		chkAnswered.setChecked(includeAnswered);
		chkFailed.setChecked(includeFailed);

		final View.OnClickListener chkAnsweredClick = new View.OnClickListener() {
			@Override
			public void onClick(final View v) {
				includeAnswered = !includeAnswered;
				refreshTestButtons();
			}
		};
		final View.OnClickListener chkFailedClick = new View.OnClickListener() {
			@Override
			public void onClick(final View v) {
				includeFailed = !includeFailed;
				refreshTestButtons();
			}
		};
		chkAnswered.setOnClickListener(chkAnsweredClick);
		chkFailed.setOnClickListener(chkFailedClick);

		answeredPanel.addView(chkAnswered);
		failedPanel.addView(chkFailed);
		// Two labels, picked by the advanced setting, are given to one renderer whose tiles are
		// half the screen wide.
		final List values = new ArrayList();
		int failedFilterLabel;
		if (params.getSettings().isAdvanced()) {
			values.add(getString(StringId.advancedAnsweredFilter));
			failedFilterLabel = StringId.advancedFailedFilter;
		} else {
			values.add(getString(StringId.answeredFilter));
			failedFilterLabel = StringId.failedFilter;
		}
		values.add(getString(failedFilterLabel));
		final int width = (int) (screenWidth / 2.0f);
		final CardRenderer buttonsGrid = new CardRenderer(this, screenWidth, values, width);
		if (params.getSettings().isAdvanced()) {
			buttonsGrid.renderRow(answeredPanel, getString(StringId.advancedAnsweredFilter), null);
			answeredPanel.setBackgroundResource(DotRes.advancedAnsweredBackground);
			// Advanced mode adds fixed pixel padding and margins around the panels, which normal
			// mode leaves as laid out.
			answeredPanel.setPadding(100, 0, 100, 0);
			final LinearLayout.LayoutParams answeredPanelParams = (LinearLayout.LayoutParams) answeredPanel.getLayoutParams();
			answeredPanelParams.rightMargin = 100;
			answeredPanelParams.topMargin = 10;
			answeredPanelParams.bottomMargin = 10;
			answeredPanel.setLayoutParams(answeredPanelParams);
			buttonsGrid.renderRow(failedPanel, getString(StringId.advancedFailedFilter), null);
			failedPanel.setBackgroundResource(DotRes.advancedFailedBackground);
			failedPanel.setPadding(100, 5, 100, 5);
		} else {
			buttonsGrid.renderRow(answeredPanel, getString(StringId.answeredFilter), null);
			answeredPanel.setBackgroundResource(DotRes.answeredBackground);
			buttonsGrid.renderRow(failedPanel, getString(StringId.failedFilter), null);
			failedPanel.setBackgroundResource(DotRes.failedBackground);
		}
	}

	/**
	 * Create current topic test selection activity
	 *
	 * @param savedInstanceState Activity bundle
	 * @param params Application parameters
	 * @param overrideActivity Activity to launch
	 * @param loadingActivity Screen that shows an interstitial ad and then opens the class passed under "claseDestino"
	 * @param activityMap Activity map based on topic section
	 * @param gridColumns Grid colums count
	 */
	public void initialize(final Bundle savedInstanceState, final AppParams params, final Class overrideActivity, final Class loadingActivity, final Map activityMap, final int gridColumns) {
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		super.initialize(savedInstanceState, params);
		setContentView(LayoutId.topicActivity);
		bannerAd = new BannerAd(this, this);
		this.overrideActivity = overrideActivity;
		this.loadingActivity = loadingActivity;
		this.activityMap = activityMap;
		this.params = params;
		this.columnCount = gridColumns;

		screenWidth = getScreenWidth();
		screenHeight = getScreenHeight();
		// Both filters start on, so the first button grid includes answered and failed tests.
		includeAnswered = true;
		includeFailed = true;

		// Must hold a Topic, because onStart dereferences it right away.
		selectedTopic = (Topic) this.getIntent().getSerializableExtra("temaSeleccionado");
	}

	/**
	 * Reset test preference settings
	 *
	 */
	public void resetStates() {
		// Clears progress, stores a result of 0, resets the topic's status to 0 and removes saved
		// answers, all before the confirmation dialog appears.
		final ProgressTracker tracker = new ProgressTracker(this, params);
		tracker.resetTopic(selectedTopic.getId());
		final ResultWriter resultWriter = new ResultWriter(this, params);
		resultWriter.writeResult(selectedTopic, 0);
		selectedTopic.setStatus(0);
		final AnswerRepository answerRepository = new AnswerRepository(this, params);
		answerRepository.clearAnswers(selectedTopic.getId());
		final DialogInterface.OnClickListener navigationListener = new DialogInterface.OnClickListener() {
			/**
			 * On click listener
			 */
			@Override
			public void onClick(final DialogInterface dialog, final int whichButton) {
				dialog.cancel();
				// OK calls onStart directly, which reloads tests, counts, filters and buttons from
				// the cleared data.
				onStart();
			}
		};
		DialogUtils.showOkDialog(this, getString(StringId.resetTitle), getString(StringId.resetDone), screenWidth, navigationListener);
	}

	/**
	 * Manage user request to take a test containing all failed questions
	 *
	 * @param view Source view
	 */
	public void onClickContestarTodasLasPreguntasFalladas(final View view) {
		// Se preparan los tests
		final AnswerRepository answerRepository = new AnswerRepository(this, params);
		// The set merges duplicates: keywords "4, 9" and "9,12" on two answers give {4, 9, 12}.
		// Only the tests in the current filtered list are searched.
		final Set availableIds = new HashSet();
		for (int i = 0; i < tests.size(); i++) {
			final List answers = answerRepository.getAnswers(((Test) tests.get(i)).getId());
			for (int j = 0; j < answers.size(); j++) {
				// Empty keyword strings are skipped so no blank ID enters the set, and each ID is
				// trimmed of the spaces around the commas.
				if (!((ExamInfo) answers.get(j)).getKeywords().equals("")) {
					final String[] questionIds = ((ExamInfo) answers.get(j)).getKeywords().split(",");
					for (int k = 0; k < questionIds.length; k++) {
						availableIds.add(questionIds[k].trim());
					}
				}
			}
		}
		// Se interactua con el usuario
		String selectedIds = "";
		// IDs are joined with ", " plus a trailing separator, in HashSet order, which is not
		// defined. startTestWithIds strips the final two characters.
		Iterator it = availableIds.iterator();
		while (it.hasNext()) {
			selectedIds += it.next() + ", ";
		}

		// An empty string means no answer carried an ID, so only a notice is shown.
		if (selectedIds.equals("")) {
			showMessageDialog("", getString(StringId.noFailedQuestions), -1, "OK", null);
		} else {
			// Copied into a final variable so the dialog listener can use it.
			final String failedIds = selectedIds;
			final DialogInterface.OnClickListener startAfterConfirm = new DialogInterface.OnClickListener() {
				@Override
				public void onClick(final DialogInterface dialog, final int whichButton) {
					dialog.cancel();
					startTestWithIds(failedIds);
				}
			};
			// Above the limit the user must confirm first: with a limit of 10, 12 answered tests
			// show the dialog, while 10 or fewer start at once.
			final int answeredLimit = new AdConfig(this, params).getLimit();
			if (answeredTestCount > answeredLimit) {
				final String msg = getString(StringId.limitPrefix) + " " + answeredLimit + " " + getString(StringId.limitMiddle) + " " + answeredTestCount + " "
						+ getString(StringId.limitSuffix);
				DialogUtils.showConfirmDialog(this, getString(StringId.limitTitle), msg, screenWidth, startAfterConfirm);
			} else {
				startTestWithIds(selectedIds);
			}
		}
	}

	/**
	 * Handle request to reset user test contents for current topic
	 *
	 * @param view Source view object
	 */
	public void onClickReiniciarEstados(final View view) {
		final DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
			@Override
			public void onClick(final DialogInterface dialog, final int whichButton) {
				resetStates();
			}
		};
		// resetStates runs only when OK is pressed in this confirmation; cancelling changes
		// nothing.
		showAlertDialog(getString(StringId.resetTitle), getString(StringId.resetConfirm), -1, listener);
	}

	/**
	 * Refresh test grid on changing orientation
	 *
	 * @param newConfig New configuration
	 */
	@Override
	public void onConfigurationChanged(final Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Dimensions and tile sizes are read again before the grid, filters and buttons are rebuilt
		// for the new orientation.
		screenWidth = getScreenWidth();
		screenHeight = getScreenHeight();
		// For example, 1080 px wide with 5 columns gives 1080 / 6.5 = 166 px per tile. labels and
		// answeredTestCount keep their values from the last onStart.
		gridTileSize = (int) (screenWidth / (columnCount + 1.5f));
		tileWidth = gridTileSize;
		buildSectionGrid();
		setupFilters();
		refreshTestButtons();
	}

	/**
	 * Reloads everything from stored progress on each start, so returning from a test or a reset
	 * shows current data.
	 */
	@Override
	protected void onStart() {
		super.onStart();
		bannerAd.refresh();
		progressTracker = new ProgressTracker(this, params);

		// Labels are taken from all of the topic's tests, unfiltered, with an empty prefix.
		final List topicTests = progressTracker.getTests(selectedTopic);
		maxLabelLength = -1;
		labels = new ArrayList();
		for (int i = 0; i < topicTests.size(); i++) {
			if (((Test) topicTests.get(i)).getLabel("").length() > maxLabelLength) {
				maxLabelLength = ((Test) topicTests.get(i)).getLabel("").length();
			}
			labels.add(((Test) topicTests.get(i)).getLabel(""));
		}
		gridTileSize = (int) (screenWidth / (columnCount + 1.5f));
		tileWidth = gridTileSize;
		// Counted only here; the failed-question action compares it with the limit.
		answeredTestCount = countAnsweredTests();
		// Grilla de secciones
		buildSectionGrid();

		setupFilters();

		// The section grid, built just above from labels and tileWidth, must exist before this
		// hands it to the button builder.
		refreshTestButtons();
		MessageUtils.showMessage(this, progressTracker.getSummary(2));
	}

	/**
	 * Start test with selected questions ID's
	 *
	 * @param selectedIds Selected ID's
	 */
	public void startTestWithIds(final String selectedIds) {
		final ExamInfo examenSeleccionado = new ExamInfo();
		examenSeleccionado.setTitle(getString(StringId.failedQuestionsTitle) + ": " + selectedTopic.getName());
		// Drops the trailing ", " from the joined IDs, so "4, 9, 12, " becomes "4, 9, 12". The
		// input must end with that separator.
		examenSeleccionado.setQuestionIds(selectedIds.substring(0, selectedIds.length() - 2));
		final Map parametros = new HashMap();
		parametros.put("estadistica", examenSeleccionado);
		parametros.put("seccion", 102);
		// The failed questions are asked on the quiz, which is mapped under 11; a section's own
		// entry opens its chapter text.
		parametros.put("claseDestino", activityMap.get(ActivityMaps.QUIZ));
		parametros.put("parametrosApp", params);
		// The quiz is only passed along under "claseDestino". The screen actually launched is the
		// loading screen, which shows an interstitial ad and then opens it.
		launchActivity(this, loadingActivity, parametros, getString(StringId.failedTestLoading));
	}

	/**
	 * Start selected test
	 *
	 * @param test Test object
	 */
	public void openTest(final Test test) {
		final Map extras = new HashMap();
		extras.put("temaSeleccionado", selectedTopic);
		extras.put("testSeleccionado", test);
		// The section comes from the launching intent and defaults to 2 when it is absent.
		final Integer sectionExtra = (Integer) getIntent().getSerializableExtra("seccion");
		final int section = sectionExtra == null ? 2 : sectionExtra;
		extras.put("seccion", section);

		// The card from buildTestInfo is passed along with enabled set to false, under
		// "fichaMapaSeleccionado".
		extras.put("fichaMapaSeleccionado", buildTestInfo(this, selectedTopic, test));
		Class testClass;
		// A configured overrideActivity takes precedence; otherwise the class is looked up by the
		// topic's section.
		if (overrideActivity != null) {
			testClass = overrideActivity;
		} else {
			testClass = (Class) activityMap.get(selectedTopic.getSection());
		}
		launchActivity(this, testClass, extras, getString(StringId.testLoading));
	}

}
