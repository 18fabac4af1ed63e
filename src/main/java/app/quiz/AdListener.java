package app.quiz;

/**
 * Told when a full-screen ad starts and when it closes; with no ad to show, it is told the ad
 * closed at once.
 */
public interface AdListener {

	void onAdStarting();

	void onAdClosed();
}
