/*
 * Shared static helpers for the quiz screens: turning display text into resource names, looking
 * drawables up by name, sizing and attaching compound icons to buttons, small number and date
 * helpers, and day-based flags kept in SharedPrefs. The icon path runs setIconButton to
 * getDrawableByName to getDrawableId, then one of the set*Icon methods, which leave the button
 * untouched when the drawable is missing. Dates are compared as unpadded day/month/year strings,
 * built the same way in todayString and refreshDailyFlag.
 */
package ads2;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.widget.Button;
import android.widget.TextView;

import app.quiz.AdConfig;
import data.SharedPrefs;

import java.util.Calendar;
import java.util.Date;

public abstract class AppUtils {

	/**
	 * Position codes read by setIconButton; any other value attaches no icon.
	 */
	public static int ICON_LEFT = 1;
	public static int ICON_RIGHT = 2;
	public static int ICON_TOP = 3;
	public static int ICON_BOTTOM = 4;

	/**
	 * Lowercases and sanitizes, then drops image extensions and spaces, so 'Mi Foto' gives
	 * 'mi_foto'.
	 */
	public static String toImageName(String text) {
		return sanitizeResourceName(text.toLowerCase()).replace(".jpg", "").replace(".png", "").replace(" ", "_");
	}

	public static String sanitizeResourceName(String text) {
		// Maps accented letters to plain ones, spaces and '/' to '_', and drops punctuation so the
		// text fits a resource identifier; 'Año: 2/3' becomes 'ano_2_3'.
		String sanitized = text.toLowerCase().replace(" ", "_").replace("á", "a").replace("é", "e").replace("í", "i")
				.replace("ó", "o").replace("ú", "u").replace("ñ", "n").replace(":", "").replace(".", "")
				.replace(",", "").replace("¿", "").replace("?", "").replace(">", "").replace("ç", "c").replace("ã", "a")
				.replace("à", "a").replace("/", "_").replace("(", "").replace(")", "").replace("-", "")
				.replace("â", "a").replace("ê", "e").replace("î", "i").replace("ô", "o").replace("û", "u")
				.replace("ò", "o").replace("ã", "a").replace("ẽ", "e").replace("õ", "o").replace("ũ", "u")
				.replace("ñ", "n").replace("ü", "u").replace("ª", "").replace("´", "");

		// Results longer than 100 characters keep only their first 100, so two long texts that
		// differ only after that map to the same name.
		int maxLength = 100;
		if (sanitized.length() > maxLength) {
			sanitized = sanitized.substring(0, maxLength);
		}
		return sanitized;
	}

	/**
	 * Returns null when getDrawableId finds nothing, since getIdentifier gives 0 for an unknown
	 * name.
	 */
	public static Drawable getDrawableByName(Context context, String name) {
		int resourceId = getDrawableId(context, name);
		Drawable drawable = null;

		if (resourceId > 0) {
			if (context.getResources().getDrawable(resourceId) == null) {
				drawable = null;
			} else {
				drawable = context.getResources().getDrawable(resourceId);
			}
		}

		return drawable;
	}

	/**
	 * Calendar months are 0-based, hence the +1; fields are not zero-padded, so the fifth of March
	 * is written 5/3/ followed by the year.
	 */
	public static String todayString() {
		Calendar calendar = Calendar.getInstance();
		return calendar.get(Calendar.DAY_OF_MONTH) + "/" + (calendar.get(Calendar.MONTH) + 1) + "/"
				+ calendar.get(Calendar.YEAR);
	}

	public static int getDrawableId(Context context, String name) {
		// Trims the name and searches only drawables of the app's own package.
		return context.getResources().getIdentifier(name.trim(), "drawable", context.getPackageName());
	}

	public static String buttonImageName(String name) {
		// Newlines become '_' after sanitizing, because sanitizeResourceName leaves them in.
		return sanitizeResourceName("imagen_boton_" + name.trim()).replace("\n", "_");
	}

	/**
	 * For a positive range the result lies in [min, min + range - 1]; a -1 result is replaced by
	 * 0, so with range 3 and min -1, 0 comes up two times in three.
	 */
	public static int randomInt(int range, int min) {
		int value = (int) (Math.floor(Math.random() * range) + min);
		if (value == -1) {
			value = 0;
		}
		return value;
	}

	/**
	 * 1 for a language other than the device's, whose texts need room for another font, else 0.
	 */
	public static int getLanguageOffset(Context context, String language) {
		return language.equalsIgnoreCase(context.getResources().getConfiguration().locale.getLanguage()) ? 0 : 1;
	}

	public static int minInt(int a, int b) {
		return a > b ? b : a;
	}

	/**
	 * Returns 0 when the package info can't be found; the exception is only printed.
	 */
	public static int getVersionCode(Context context) {
		int versionCode = 0;
		try {
			PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			versionCode = packageInfo.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		return versionCode;
	}

	/**
	 * When the stored value reads as the text 'null', no install date is saved yet, so today is
	 * stored and true returned; later calls are true only on that same day.
	 */
	public static boolean isInstallDateToday(Context context) {
		SharedPrefs sp = new SharedPrefs(context);

		String key = "fechaInstalacionAplicacion";
		String storedDate = "" + sp.getEntry(key).getValue();

		if (storedDate.equals("null")) {
			new SharedPrefs(context).putString(key, todayString());
			return true;
		}

		return storedDate.equals(todayString());
	}

	/**
	 * Today's date is written before the comparison, so a second call on the same day finds equal
	 * dates and sets false; if anything throws, the flag is set to false rather than left as it
	 * was.
	 */
	public static void refreshDailyFlag(Context context, AppParams config) {
		try {
			Date date = new Date();
			Calendar cal = Calendar.getInstance();
			cal.setTimeInMillis(date.getTime());
			String currentDate = cal.get(Calendar.DAY_OF_MONTH) + "/" + (cal.get(Calendar.MONTH) + 1) + "/"
					+ cal.get(Calendar.YEAR);
			// The day of the last refresh is kept, so only the first refresh of a day sets the flag.
			String lastDate = "" + new SharedPrefs(context).getEntry("fechaUltimoDia").getValue();
			new SharedPrefs(context).putString("fechaUltimoDia", currentDate);

			if (currentDate.equals(lastDate)) {
				new AdConfig(context, config).setNewDay(false);
			} else {
				new AdConfig(context, config).setNewDay(true);
			}

		} catch (Exception e) {
			e.printStackTrace();
			new AdConfig(context, config).setNewDay(false);
		}
	}

	/**
	 * Square icon: width and height both take iconSize.
	 */
	public static void setBottomIcon(Button button, Drawable drawable, int iconSize) {
		setBottomIcon(button, drawable, iconSize, iconSize);
	}

	/**
	 * Bounds are set only for positive sizes, otherwise the drawable keeps its current bounds.
	 * Passing null for the other three sides clears any icon already on them.
	 */
	public static void setBottomIcon(Button button, Drawable drawable, int width, int height) {
		if (button != null && drawable != null) {
			if (width > 0 && height > 0) {
				drawable.setBounds(0, 0, width, height);
			}

			button.setCompoundDrawables(null, null, null, drawable);
		}
	}

	public static void setRightIcon(Button button, Drawable drawable, int iconSize) {
		setRightIcon(button, drawable, iconSize, iconSize);
	}

	public static void setRightIcon(Button button, Drawable drawable, int width, int height) {
		if (button != null && drawable != null) {
			if (width > 0 && height > 0) {
				drawable.setBounds(0, 0, width, height);
			}

			button.setCompoundDrawables(null, null, drawable, null);
		}
	}

	public static void setLeftIcon(Button button, Drawable drawable, int iconSize) {
		setLeftIcon(button, drawable, iconSize, iconSize);
	}

	/**
	 * Unlike the other sides, a missing button or drawable is reported on standard output.
	 */
	public static void setLeftIcon(Button button, Drawable drawable, int width, int height) {
		if (button != null && drawable != null) {
			if (width > 0 && height > 0) {
				drawable.setBounds(0, 0, width, height);
			}

			button.setCompoundDrawables(drawable, null, null, null);
		} else {
			System.out.println("No existe imagen");
		}
	}

	public static void setTopIcon(Button button, Drawable drawable, int iconSize) {
		setTopIcon(button, drawable, iconSize, iconSize);
	}

	public static void setTopIcon(Button button, Drawable drawable, int width, int height) {
		if (button != null && drawable != null) {
			if (width > 0 && height > 0) {
				drawable.setBounds(0, 0, width, height);
			}

			button.setCompoundDrawables(null, drawable, null, null);
		}
	}

	public static void setIconButton(Activity activity, Button button, String iconName, int screenWidth,
			int screenHeight, int iconPosition) {
		// Icon side is a tenth of the shorter screen side in portrait and an eighth otherwise,
		// including square screens: 1080x1920 gives 108 px, 1920x1080 gives 135 px.
		boolean isPortrait = screenWidth < screenHeight;
		int minDimension = AppUtils.minInt(screenWidth, screenHeight);
		int iconSize = isPortrait ? (minDimension / 10) : (minDimension / 8);

		if (iconPosition == ICON_LEFT) {
			setLeftIcon(button, getDrawableByName(activity, iconName), iconSize);
		} else if (iconPosition == ICON_RIGHT) {
			setRightIcon(button, getDrawableByName(activity, iconName), iconSize);
		} else if (iconPosition == ICON_TOP) {
			setTopIcon(button, getDrawableByName(activity, iconName), iconSize);
		} else if (iconPosition == ICON_BOTTOM) {
			setBottomIcon(button, getDrawableByName(activity, iconName), iconSize);
		}
	}

	/**
	 * These four wrappers differ only in the drawable name; each puts the icon on the right.
	 */
	public static void setContinueButton(Activity activity, Button button, int screenWidth, int screenHeight) {
		setIconButton(activity, button, "icono_continuar", screenWidth, screenHeight, ICON_RIGHT);
	}

	public static void setEndButton(Activity activity, Button button, int screenWidth, int screenHeight) {
		setIconButton(activity, button, "icono_fin", screenWidth, screenHeight, ICON_RIGHT);
	}

	public static void setPauseButton(Activity activity, Button button, int screenWidth, int screenHeight) {
		setIconButton(activity, button, "icono_pausa", screenWidth, screenHeight, ICON_RIGHT);
	}

	public static void setShareButton(Activity activity, Button button, int screenWidth, int screenHeight) {
		setIconButton(activity, button, "icono_share", screenWidth, screenHeight, ICON_RIGHT);
	}

	public static void setCapitalizedButtonText(Button button, String text, boolean autoCap) {
		// Prepends a non-breaking space and parses the whole string as HTML, so markup in text is
		// rendered. Capitalizing needs two or more characters here, while setCapitalizedText also
		// capitalizes a single character.
		button.setText(Html.fromHtml("&nbsp;" + (autoCap && text.length() > 1
				? text.substring(0, 1).toUpperCase() + text.substring(1, text.length())
				: text)));
	}

	public static void setCapitalizedText(TextView textView, String text, boolean autoCap) {
		textView.setText(Html.fromHtml("&nbsp;" + (autoCap && text.length() > 0
				? text.substring(0, 1).toUpperCase() + text.substring(1, text.length())
				: text)));
	}
}
