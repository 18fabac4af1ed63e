package app.quiz;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.Serializable;
import java.util.Iterator;
import java.util.Map;

import ads2.AppParams;
import ads2.LocaleUtil;

/**
 * Base of the screens that are not lists, beside BaseListActivity. initialize is their one setup:
 * it goes full screen, creates the activity and reads the screen size, orientation and locale.
 */
public abstract class QuizBaseActivity extends Activity implements AdCallback {

	protected FirebaseAnalytics analytics;

	protected AppParams params;

	public AlertDialog.Builder dialogBuilder;
	protected boolean portrait;
	protected int screenHeight;
	protected int screenWidth;

	public void initialize(Bundle savedInstanceState, AppParams params) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		super.onCreate(savedInstanceState);
		this.params = params;
		dialogBuilder = new AlertDialog.Builder(this);
		analytics = FirebaseAnalytics.getInstance(this);
		readScreenMetrics();
		LocaleUtil.apply(this, params);
	}

	public void readScreenMetrics() {
		DisplayMetrics displayMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		screenWidth = displayMetrics.widthPixels;
		screenHeight = displayMetrics.heightPixels;
		portrait = getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		readScreenMetrics();
		LocaleUtil.apply(this, params);
	}

	@Override
	public int getScreenHeight() {
		return screenHeight;
	}

	public int getScreenWidth() {
		return screenWidth;
	}

	public boolean isPortrait() {
		return portrait;
	}

	public boolean isLandscapeOrientation() {
		return !portrait;
	}

	/**
	 * The smaller side of the screen.
	 */
	public int getMinDimension() {
		return Math.min(screenWidth, screenHeight);
	}

	/**
	 * A screen is large from 600 dp on its smaller side.
	 */
	public boolean isLargeScreen() {
		return getResources().getConfiguration().smallestScreenWidthDp >= 600;
	}

	/**
	 * Opens the next screen with the given extras, whose keys are strings and values serializable,
	 * and shows the message while it opens.
	 */
	public void launchActivity(Activity activity, Class nextActivity, Map extras, String message) {
		Intent intent = new Intent(activity, nextActivity);
		for (Iterator it = extras.entrySet().iterator(); it.hasNext();) {
			Map.Entry entry = (Map.Entry) it.next();
			intent.putExtra((String) entry.getKey(), (Serializable) entry.getValue());
		}
		Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
		activity.startActivity(intent);
	}

	/**
	 * A dialog with one button; -1 leaves the icon unset.
	 */
	public void showMessageDialog(String title, String message, int icon, String buttonLabel,
			DialogInterface.OnClickListener listener) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(title);
		builder.setMessage(message);
		if (icon != -1) {
			builder.setIcon(icon);
		}
		builder.setPositiveButton(buttonLabel, listener);
		builder.show();
	}
}
