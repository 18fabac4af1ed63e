package ads2;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.Html;
import android.view.View;

import ads.RetryListener;
import model.Exam;
import model.ExamInfo;
import res.R;

/**
 * The result of a quiz: passed or failed, the summary and the icon, with a button that closes the
 * quiz and, for a test's own questions, one that runs it again.
 */
public abstract class ResultDialog {

	public static AlertDialog show(Activity activity, final RetryListener retryListener, String summary, boolean portrait,
			int icon, final View.OnClickListener closeListener, Exam exam, ExamInfo statistics) {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle(activity.getString(R.string.result_title) + ": "
				+ activity.getString(exam.isPassed() ? R.string.passed : R.string.failed));
		builder.setMessage(Html.fromHtml(summary));
		// -1 means no icon.
		if (icon != -1) {
			builder.setIcon(icon);
		}
		builder.setCancelable(false);
		builder.setPositiveButton(activity.getString(R.string.close_button), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				closeListener.onClick(null);
			}
		});
		// A quiz of chosen questions has no test of its own to run again.
		if (statistics == null) {
			builder.setNegativeButton(activity.getString(R.string.retry_button), new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					retryListener.onClickVolverAhacer(null);
				}
			});
		}
		AlertDialog dialog = builder.create();
		dialog.show();
		return dialog;
	}
}
