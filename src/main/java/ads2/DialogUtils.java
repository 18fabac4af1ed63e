/*
 * Shows alert dialogs whose buttons get an icon and a background colour once displayed. The
 * styling runs in an OnShowListener because AlertDialog.getButton returns the buttons only after
 * the dialog has been shown.
 */
package ads2;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.Button;

import res.ColorId;
import res.StringId;

public abstract class DialogUtils {

	/**
	 * The positive label is the literal 'OK', not a string resource; okListener runs on tap, after
	 * which the dialog is dismissed.
	 */
	public static void showOkDialog(final Context context, String title, String message, final int num_des,
			DialogInterface.OnClickListener okListener) {
		AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
		dialogBuilder.setTitle(title);
		dialogBuilder.setMessage(message);
		dialogBuilder.setPositiveButton("OK", okListener);

		AlertDialog dialog = dialogBuilder.create();
		dialog.setOnShowListener(new DialogInterface.OnShowListener() {
			@Override
			public void onShow(DialogInterface dialogInterface) {
				Button okButton = ((AlertDialog) dialogInterface).getButton(DialogInterface.BUTTON_POSITIVE);
				// Icon side is a tenth of num_des, the same ratio used for both buttons of
				// showConfirmDialog.
				AppUtils.setLeftIcon(okButton,
						AppUtils.getDrawableByName(context, "icono_ok_fondo_transparente"), (int) (num_des / 10));
				okButton.setBackgroundColor(
						context.getResources().getColorStateList(ColorId.okButtonColor).getDefaultColor());
			}
		});

		dialog.show();
	}

	public static void showConfirmDialog(final Context context, String title, String message, final int num_des,
			DialogInterface.OnClickListener yesListener) {
		AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
		dialogBuilder.setTitle(title);
		dialogBuilder.setMessage(message);
		dialogBuilder.setPositiveButton("OK", yesListener);

		// Cancel only cancels the dialog; the caller gets no callback for it.
		dialogBuilder.setNegativeButton(context.getString(StringId.cancelLabel), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialogInterface, int which) {
				dialogInterface.cancel();
			}
		});
		AlertDialog dialog = dialogBuilder.create();
		dialog.setOnShowListener(new DialogInterface.OnShowListener() {
			@Override
			public void onShow(DialogInterface dialogInterface) {
				Button okButton = ((AlertDialog) dialogInterface).getButton(DialogInterface.BUTTON_POSITIVE);
				AppUtils.setLeftIcon(okButton,
						AppUtils.getDrawableByName(context, "icono_ok_fondo_transparente"), (int) (num_des / 10));
				okButton.setBackgroundColor(
						context.getResources().getColorStateList(ColorId.okButtonColor).getDefaultColor());

				// The negative button gets the close icon and its own colour, styled the same way
				// as the positive one.
				Button closeButton = ((AlertDialog) dialogInterface).getButton(DialogInterface.BUTTON_NEGATIVE);
				AppUtils.setLeftIcon(closeButton,
						AppUtils.getDrawableByName(context, "icono_cerrar_fondo_transparente"),
						(int) (num_des / 10));
				closeButton.setBackgroundColor(
						context.getResources().getColorStateList(ColorId.closeButtonColor).getDefaultColor());
			}
		});
		dialog.show();
	}
}
