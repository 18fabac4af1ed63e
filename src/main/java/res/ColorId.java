/*
 * Maps the names screens use to colour ids from the generated R class; the fields are static but
 * not final, so a reassignment is seen by every later reader.
 */
package res;

/**
 * Colour resource ids read with getColorStateList.
 */
public abstract class ColorId
{
	public static int cancelButton = R.color.cancelButton;
	public static int closeButtonColor = R.color.closeButtonColor;
	public static int infoBackground = R.color.infoBackground;
	public static int negativeButton = R.color.negativeButton;
	public static int okButton = R.color.okButton;
	public static int okButtonColor = R.color.okButtonColor;
	public static int positiveButton = R.color.positiveButton;
	public static int row_even = R.color.row_even;
	public static int row_odd = R.color.row_odd;
}
