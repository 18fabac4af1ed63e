/*
 * Maps the names screens pass to findViewById to view ids from the generated R class; each field
 * holds the id named on its right.
 */
package res;

/**
 * View ids looked up with findViewById.
 */
public abstract class ResIds
{
	/**
	 * AD_CONTAINER and adContainer are separate fields for separate ids, ad_container and
	 * adContainer, so a screen must use the one its layout declares.
	 */
	public static int AD_CONTAINER = R.id.ad_container;
	public static int AD_HOLDER = R.id.ad_holder;
	public static int adBanner = R.id.adBanner;
	public static int adContainer = R.id.adContainer;
	public static int answer_button = R.id.answer_button;
	public static int answeredFilterPanel = R.id.answeredFilterPanel;
	/**
	 * QuestionBaseActivity.showQuestion empties the view with this id and fills it with the
	 * question text and one button per option, so the quiz layout must contain it as a
	 * LinearLayout.
	 */
	public static int boardLayout = R.id.boardLayout;
	public static int border_layout = R.id.border_layout;
	public static int category_layout = R.id.category_layout;
	/**
	 * This correctIcon is a view id, while DotRes.correctIcon has the same name but holds a
	 * drawable id, so the two cannot stand in for each other.
	 */
	public static int correctIcon = R.id.correctIcon;
	public static int correctTens = R.id.correctTens;
	public static int correctUnits = R.id.correctUnits;
	public static int decrease_text_button = R.id.decrease_text_button;
	public static int failedCheck = R.id.failedCheck;
	public static int failedFilterPanel = R.id.failedFilterPanel;
	public static int failedPanel = R.id.failedPanel;
	public static int gameLayout = R.id.gameLayout;
	public static int header_layout = R.id.header_layout;
	public static int headerLayout = R.id.headerLayout;
	public static int increase_text_button = R.id.increase_text_button;
	public static int infoBar = R.id.infoBar;
	public static int moreAppsLayout = R.id.moreAppsLayout;
	public static int passedCheck = R.id.passedCheck;
	public static int passedPanel = R.id.passedPanel;
	public static int progressLayout = R.id.progressLayout;
	public static int promo_layout = R.id.promo_layout;
	public static int question_text = R.id.question_text;
	public static int randomPanel = R.id.randomPanel;
	public static int resumeButtonsLayout = R.id.resumeButtonsLayout;
	public static int row_layout = R.id.row_layout;
	public static int scrollView = R.id.scrollView;
	public static int testButtonsContainer = R.id.testButtonsContainer;
	public static int title_layout = R.id.title_layout;
	public static int unseenCheck = R.id.unseenCheck;
	public static int unseenPanel = R.id.unseenPanel;
	public static int wrongIcon = R.id.wrongIcon;
	public static int wrongTens = R.id.wrongTens;
	public static int wrongUnits = R.id.wrongUnits;
}
