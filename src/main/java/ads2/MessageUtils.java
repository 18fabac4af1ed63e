package ads2;

import android.app.Activity;
import android.widget.Toast;

import res.R;

/**
 * Short messages shown over a screen.
 */
public abstract class MessageUtils {

	public static void showMessage(Activity activity, String message) {
		Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
	}

	/**
	 * Shows how many special tests have been passed, when there is any.
	 */
	public static void showScoreMessage(Activity activity, int score) {
		if (score > 0) {
			showMessage(activity, activity.getString(R.string.score_message) + " " + score);
		}
	}
}
