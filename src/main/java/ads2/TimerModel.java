package ads2;

import android.content.Context;

import app.quiz.AdConfig;

/**
 * The time a quiz in exam mode may last, from the time limit setting.
 */
public class TimerModel {

	private long limitMillis;

	public TimerModel(Context context, AppParams params, int screenWidth) {
		this.limitMillis = new AdConfig(context, params).getTimeLimit() * 60000L;
	}

	public long getLimitMillis() {
		return limitMillis;
	}
}
