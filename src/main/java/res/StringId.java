/*
 * Maps the names screens pass to getString to string ids from the generated R class; each field is
 * static and not final and holds the id named on its right.
 */
package res;

/**
 * String resource ids read with getString.
 */
public abstract class StringId
{
	public static int advancedAnsweredFilter = R.string.advancedAnsweredFilter;
	public static int advancedFailedFilter = R.string.advancedFailedFilter;
	/**
	 * This answer_button is a string id, while ResIds.answer_button is a view id with the same
	 * name; passing one where the other is expected finds the wrong resource or none.
	 */
	public static int answer_button = R.string.answer_button;
	public static int answer_title = R.string.answer_title;
	public static int answered_label = R.string.answered_label;
	public static int answeredFilter = R.string.answeredFilter;
	public static int blank_label = R.string.blank_label;
	public static int cancel = R.string.cancel;
	/**
	 * cancel and cancelLabel are two fields for two separate resources, so changing the text of
	 * one leaves the other as it is.
	 */
	public static int cancelLabel = R.string.cancelLabel;
	public static int cardPrefix = R.string.cardPrefix;
	public static int closing_message = R.string.closing_message;
	public static int confirmMessage = R.string.confirmMessage;
	public static int confirmTitle = R.string.confirmTitle;
	public static int continueLabel = R.string.continueLabel;
	public static int correct_label = R.string.correct_label;
	public static int draw = R.string.draw;
	public static int drawExam = R.string.drawExam;
	/**
	 * Exam.getDuration counts whole seconds, cutting 61900 ms down to 61, for any text built with
	 * duration_label and duration_unit.
	 */
	public static int duration_label = R.string.duration_label;
	public static int duration_unit = R.string.duration_unit;
	public static int englishAppLabel = R.string.englishAppLabel;
	public static int error_label = R.string.error_label;
	public static int error_unit = R.string.error_unit;
	/**
	 * error_label and errors_label, like error_unit and errors_unit, are separate resources, so
	 * each must be looked up through the field that names it.
	 */
	public static int errors_label = R.string.errors_label;
	public static int errors_unit = R.string.errors_unit;
	public static int exitMessage = R.string.exitMessage;
	public static int exitTitle = R.string.exitTitle;
	public static int failedFilter = R.string.failedFilter;
	public static int failedLabel = R.string.failedLabel;
	public static int failedQuestionsTitle = R.string.failedQuestionsTitle;
	public static int failedTestLoading = R.string.failedTestLoading;
	public static int file_label = R.string.file_label;
	public static int grade_label = R.string.grade_label;
	public static int grade_total = R.string.grade_total;
	/**
	 * limitPrefix, limitMiddle and limitSuffix are three separate strings, so any text built from
	 * them depends on the order the caller joins them in.
	 */
	public static int limitMiddle = R.string.limitMiddle;
	public static int limitPrefix = R.string.limitPrefix;
	public static int limitSuffix = R.string.limitSuffix;
	public static int limitTitle = R.string.limitTitle;
	public static int links_title = R.string.links_title;
	public static int noAnswerLabel = R.string.noAnswerLabel;
	public static int noFailedQuestions = R.string.noFailedQuestions;
	public static int offline_message = R.string.offline_message;
	public static int open_hint = R.string.open_hint;
	public static int openingMessage = R.string.openingMessage;
	public static int passedLabel = R.string.passedLabel;
	/**
	 * The player strings come as prefix, suffix and exam-suffix fields for each player;
	 * Exam.getPlayerCount returns 1, so an Exam on its own never reports a second player.
	 */
	public static int playerOneExamSuffix = R.string.playerOneExamSuffix;
	public static int playerOnePrefix = R.string.playerOnePrefix;
	public static int playerOneSuffix = R.string.playerOneSuffix;
	public static int playerTwoExamSuffix = R.string.playerTwoExamSuffix;
	public static int playerTwoPrefix = R.string.playerTwoPrefix;
	public static int playerTwoSuffix = R.string.playerTwoSuffix;
	public static int point = R.string.point;
	public static int points = R.string.points;
	public static int points_label = R.string.points_label;
	public static int portugueseAppLabel = R.string.portugueseAppLabel;
	public static int questionLabel = R.string.questionLabel;
	public static int resetConfirm = R.string.resetConfirm;
	public static int resetConfirmMessage = R.string.resetConfirmMessage;
	public static int resetDone = R.string.resetDone;
	public static int resetDoneMessage = R.string.resetDoneMessage;
	public static int resetTitle = R.string.resetTitle;
	/**
	 * Exam gives the values such labels can head: getResult returns 3/4 for 3 right answers out of
	 * 4, and getGrade returns 75, from 3 * 100 / 4 in integer division.
	 */
	public static int result_label = R.string.result_label;
	public static int spanishAppLabel = R.string.spanishAppLabel;
	public static int speakerLabel = R.string.speakerLabel;
	public static int testLabel = R.string.testLabel;
	public static int testLoading = R.string.testLoading;
	public static int testPrefix = R.string.testPrefix;
	public static int unseenLabel = R.string.unseenLabel;
}
