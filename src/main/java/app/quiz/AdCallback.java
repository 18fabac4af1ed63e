package app.quiz;

/**
 * What a banner asks of the screen it sits in. A screen that does not follow the banner's state
 * keeps the defaults: the whole screen height is available and changes need no answer.
 */
public interface AdCallback {

	int getScreenHeight();

	default int getAvailableHeight() {
		return getScreenHeight();
	}

	default void onViewsReady() {
	}

	default void onStateChanged() {
	}

	default void showProgress() {
	}

	default void hideProgress() {
	}
}
