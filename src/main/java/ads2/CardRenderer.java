package ads2;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Html;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * Renders the text of a card, with an optional icon before it, into a layout. One text size serves
 * every text of the list the renderer is built with: the largest that lets the longest of them fit
 * the card width on one line, kept between a sixtieth and a twenty-fifth of the screen width.
 */
public class CardRenderer {

	/**
	 * Longer quiz titles are broken in two lines.
	 */
	public static int maxTitleLength = 60;

	private Context context;
	private int screenWidth;
	private int width;
	private boolean multiLine;
	private float textSize;
	private int gravity = Gravity.CENTER;
	private int iconSize;
	private String iconName;
	private int maxLines;
	private int textPadding;
	private String language = "";

	public CardRenderer(Context context, int screenWidth, List texts, int width) {
		this(context, screenWidth, texts, width, true);
	}

	public CardRenderer(Context context, int screenWidth, List texts, int width, boolean multiLine) {
		this.context = context;
		this.screenWidth = screenWidth;
		this.width = width;
		this.multiLine = multiLine;
		this.textSize = fitTextSize(texts);
	}

	private float fitTextSize(List texts) {
		float max = Math.max(12, screenWidth / 25f);
		float min = Math.max(10, screenWidth / 60f);
		float size = max;
		TextPaint paint = new TextPaint();
		paint.setTextSize(max);
		for (Object text : texts) {
			float textWidth = paint.measureText(plain(String.valueOf(text)));
			if (textWidth > width && textWidth > 0) {
				size = Math.min(size, max * width / textWidth);
			}
		}
		return Math.max(min, size);
	}

	private static String plain(String html) {
		return Html.fromHtml(html).toString();
	}

	private int textWidth() {
		return Math.max(1, width - iconSize - 2 * textPadding);
	}

	public void render(LinearLayout layout, String text, View.OnClickListener listener) {
		if (iconName != null && !iconName.equals("") && iconSize > 0) {
			ImageView icon = new ImageView(context);
			icon.setImageResource(AppUtils.getDrawableId(context, iconName));
			icon.setLayoutParams(new LinearLayout.LayoutParams(iconSize, iconSize));
			icon.setOnClickListener(listener);
			layout.addView(icon);
		}
		TextView textView = new TextView(context);
		textView.setText(Html.fromHtml(text));
		textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		textView.setTextColor(Color.BLACK);
		textView.setGravity(gravity);
		textView.setPadding(textPadding, 0, textPadding, 0);
		if (maxLines > 0) {
			textView.setMaxLines(maxLines);
		}
		textView.setSingleLine(!multiLine);
		if (!language.equals("") && AppUtils.getLanguageOffset(context, language) > 0) {
			textView.setTypeface(null, Typeface.ITALIC);
		}
		textView.setLayoutParams(new LinearLayout.LayoutParams(textWidth() + 2 * textPadding, LinearLayout.LayoutParams.WRAP_CONTENT));
		if (listener != null) {
			textView.setOnClickListener(listener);
		}
		layout.setGravity(gravity | Gravity.CENTER_VERTICAL);
		layout.addView(textView);
	}

	/**
	 * Renders the text on one line, as the label of a row.
	 */
	public void renderRow(LinearLayout layout, String text, View.OnClickListener listener) {
		boolean wasMultiLine = multiLine;
		multiLine = false;
		render(layout, text, listener);
		multiLine = wasMultiLine;
	}

	/**
	 * The height the text takes at the card width.
	 */
	public int measureHeight(String text) {
		TextPaint paint = new TextPaint();
		paint.setTextSize(textSize);
		if (!multiLine) {
			return (int) Math.ceil(paint.getFontMetrics().bottom - paint.getFontMetrics().top);
		}
		StaticLayout layout = new StaticLayout(plain(text), paint, textWidth(), Layout.Alignment.ALIGN_NORMAL, 1f, 0f, false);
		int lines = maxLines > 0 ? Math.min(maxLines, layout.getLineCount()) : layout.getLineCount();
		return layout.getLineBottom(Math.max(0, lines - 1));
	}

	public int getTextHeight(String text) {
		return measureHeight(text);
	}

	/**
	 * The width the text takes on one line, never more than the card width.
	 */
	public int getTextWidth(String text) {
		TextPaint paint = new TextPaint();
		paint.setTextSize(textSize);
		return (int) Math.min(textWidth(), paint.measureText(plain(text)));
	}

	public void setGravity(int gravity) {
		this.gravity = gravity;
	}

	public void setIconName(String iconName) {
		this.iconName = iconName;
	}

	/**
	 * Same as setIconName: the drawable shown before the text.
	 */
	public void setImage(String image) {
		this.iconName = image;
	}

	public void setIconSize(int iconSize) {
		this.iconSize = iconSize;
	}

	public void setMaxLines(int maxLines) {
		this.maxLines = maxLines;
	}

	public void setTextPadding(int textPadding) {
		this.textPadding = textPadding;
	}

	/**
	 * Sets the text size in pixels.
	 */
	public void setTextSize(int textSize) {
		this.textSize = textSize;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	/**
	 * The language of the texts: one that differs from the device's is drawn in italics.
	 */
	public void setLanguage(String language) {
		this.language = language;
	}
}
