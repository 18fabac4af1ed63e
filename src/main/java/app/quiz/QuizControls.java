package app.quiz;

/**
 * What a quiz screen lets its dialogs and ads do with it.
 */
public interface QuizControls {

	void finishToNext();

	void setButtonsEnabled(boolean enabled);

	void pauseQuiz();
}
