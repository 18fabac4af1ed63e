package ads2;

import android.content.Context;

/**
 * Hints for the quiz on screen; this app's questions carry none, so it only keeps its screen.
 */
public class HintPlayer {

	private Context context;
	private AppParams params;
	private Object quiz;

	public HintPlayer(Context context, AppParams params, Object quiz) {
		this.context = context;
		this.params = params;
		this.quiz = quiz;
	}
}
