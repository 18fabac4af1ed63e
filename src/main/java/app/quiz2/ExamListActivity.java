/*
 * Lists the questions of an exam received through the intent, filtered by status, below a header
 * row of three check boxes. setUpActivity reads the "examen" and "titulo" extras, turns all three
 * filters on and adds the header. onStart and orientation changes then rebuild the adapter through
 * refreshList. Each check box flips its flag and rebuilds the list at once, so the flags and the
 * shown rows stay in step.
 */
package app.quiz2;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import app.quiz.BaseListActivity;
import ads2.AppParams;
import ads2.BannerAd;
import ads2.ButtonViews;
import ads2.CardRenderer;
import res.ResIds;
import model.Exam;
import model.Question;
import res.LayoutId;
import res.StringId;

import java.util.ArrayList;
import java.util.List;

public abstract class ExamListActivity extends BaseListActivity implements AdapterView.OnItemClickListener {

	/**
	 * Raw list taken from the exam at setup; refreshList casts it to Question and never changes
	 * it, so filtering always starts from the full set.
	 */
	private List questions;
	private String title;
	private Exam exam;

	/**
	 * Status filters: the unseen flag admits status 0, the failed flag admits 2 and the passed
	 * flag admits 1. Questions with any other status are never listed.
	 */
	private boolean showUnseen, showFailed, showPassed;
	private DisplayMetrics metrics;
	private BannerAd bannerAd;

	/**
	 * Refresh questions list on configuration change
	 *
	 */
	@Override
	public void onConfigurationChanged(final Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Sizes are read again because the new orientation changes them. Only the adapter is
		// rebuilt here; the header keeps the sizes it was built with.
		screenWidth = getScreenWidth();
		screenHeight = getScreenHeight();
		refreshList();
	}

	/**
	 * Manage user selection on questions list
	 *
	 */
	@Override
	public void onItemClick(final AdapterView parent, final View v, final int position, final long id) {

	}

	/**
	 * Manage activity startup actions
	 *
	 */
	@Override
	protected void onStart() {
		super.onStart();
		bannerAd.refresh();
		refreshList();
	}

	/**
	 * Manage activity setup actions
	 *
	 * @param savedInstanceState Activity bundle
	 * @param config Application configuration
	 */
	@Override
	public void setUpActivity(final Bundle savedInstanceState, final AppParams config) {
		// The window feature must be requested before any content is set, so this precedes
		// setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		super.setUpActivity(savedInstanceState, config);
		setContentView(LayoutId.examListActivity);
		// onStart calls bannerAd.refresh(), so setup has to run before the first onStart.
		bannerAd = new BannerAd(this, this);
		this.config = config;
		// Both extras must be present: a null exam fails at getQuestions below, and a null title
		// fails at toUpperCase in createFilterRow.
		exam = (Exam) this.getIntent().getSerializableExtra("examen");
		title = (String) this.getIntent().getSerializableExtra("titulo");
		questions = exam.getQuestions();
		screenWidth = getScreenWidth();
		screenHeight = getScreenHeight();
		showUnseen = true;
		showFailed = true;
		showPassed = true;
		// The header is attached before any adapter is set, since refreshList only runs later from
		// onStart.
		getListView().addHeaderView(createFilterRow(null));
	}

	/**
	 * Refresh questions list
	 */
	public void refreshList() {
		// Each question matches at most one status, so it is added at most once and in exam order.
		// With statuses 0, 2, 1, 0 and only the failed filter off, the result holds the first,
		// third and fourth questions.
		final List questionList = new ArrayList();
		for (final Question question : (List<Question>) questions) {
			if (showUnseen && question.getStatus() == 0) {
				questionList.add(question);
			}
			if (showFailed && question.getStatus() == 2) {
				questionList.add(question);
			}
			if (showPassed && question.getStatus() == 1) {
				questionList.add(question);
			}
		}
		// A failure while building the adapter is only printed, and the list keeps whatever
		// adapter it had.
		try {
			setListAdapter(new QuestionAdapter(this, config, android.R.layout.simple_list_item_1, questionList, isLandscape(), screenWidth));
			metrics = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(metrics);
		} catch (final Exception e) {
			System.out.println(e.toString());
		}
	}

	/**
	 * Create filter row
	 *
	 * @param header Header view
	 * @return Filter row view
	 */
	public View createFilterRow(final View header) {
		final LayoutInflater inflater = (LayoutInflater) getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		final View secondHeader = inflater.inflate(LayoutId.examListHeader, null);
		final LinearLayout progressLayout = secondHeader.findViewById(ResIds.progressLayout);
		ButtonViews.resizeSquare(progressLayout, screenWidth, landscape);
		final CheckBox chkUnseen = secondHeader.findViewById(ResIds.unseenCheck);
		final CheckBox chkFailed = secondHeader.findViewById(ResIds.failedCheck);
		final CheckBox chkPassed = secondHeader.findViewById(ResIds.passedCheck);
		// The boxes start from the current flags; a click flips both the box and its flag, keeping
		// them equal.
		chkUnseen.setChecked(showUnseen);
		chkFailed.setChecked(showFailed);
		chkPassed.setChecked(showPassed);

		final View.OnClickListener unseenClick = new View.OnClickListener() {
			@Override
			public void onClick(final View v) {
				showUnseen = !showUnseen;
				refreshList();
			}
		};
		chkUnseen.setOnClickListener(unseenClick);

		final View.OnClickListener failedClick = new View.OnClickListener() {
			@Override
			public void onClick(final View v) {
				showFailed = !showFailed;
				refreshList();
			}
		};
		chkFailed.setOnClickListener(failedClick);

		final View.OnClickListener passedClick = new View.OnClickListener() {
			@Override
			public void onClick(final View v) {
				showPassed = !showPassed;
				refreshList();
			}
		};
		chkPassed.setOnClickListener(passedClick);

		// The same three labels go to the renderer and are then rendered one per panel. The panels
		// are emptied first so tiles do not pile up.
		final List values = new ArrayList();
		values.add(getString(StringId.unseenLabel) + "S");
		values.add(getString(StringId.failedLabel));
		values.add(getString(StringId.passedLabel) + "S");
		final LinearLayout unseenPanel = secondHeader.findViewById(ResIds.unseenPanel);
		final LinearLayout failedPanel = secondHeader.findViewById(ResIds.failedPanel);
		final LinearLayout passedPanel = secondHeader.findViewById(ResIds.passedPanel);
		unseenPanel.removeAllViews();
		failedPanel.removeAllViews();
		passedPanel.removeAllViews();
		// Tile width is a fifth of the screen in landscape and a seventh in portrait, e.g. 1080 px
		// in portrait gives 154.
		final float sizeFactor = (float) (isLandscape() ? 5 : 7);
		final int width = (int) (screenWidth / sizeFactor);
		final CardRenderer tileGrid = new CardRenderer(this, screenWidth, values, width, false);
		tileGrid.renderRow(unseenPanel, getString(StringId.unseenLabel) + "S", null);
		tileGrid.renderRow(failedPanel, getString(StringId.failedLabel), null);
		tileGrid.renderRow(passedPanel, getString(StringId.passedLabel) + "S", null);

		final LinearLayout headerLayout = secondHeader.findViewById(ResIds.headerLayout);
		ButtonViews.addCenteredLabel(this, headerLayout, landscape, screenWidth, "RESPUESTAS " + title.toUpperCase(),
				false, true);
		return secondHeader;
	}
}
