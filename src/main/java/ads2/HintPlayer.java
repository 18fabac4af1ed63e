package ads2;

import android.content.Context;

/**
 * Hints for the quiz on screen; this app's questions carry none, so it has nothing to play.
 */
public class HintPlayer {

	public HintPlayer(Context context, AppParams params, Object quiz) {
	}
}
