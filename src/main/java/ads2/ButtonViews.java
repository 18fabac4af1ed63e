/*
 * Builds and sizes the quiz's clickable boxes: each helper either creates a horizontal
 * LinearLayout or clears an existing one, lets a CardRenderer draw the label and optional icon
 * into it with the click listener, then sets background and LayoutParams. Sizes derive from
 * num_des/numDes, a base length passed by the caller, and heights grow to the rendered text height
 * when that is taller. Helpers that reuse an existing layout cast its current LayoutParams to
 * LinearLayout.LayoutParams, so that layout must already sit in a LinearLayout parent.
 */
package ads2;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import res.DotRes;
import res.StringId;

import java.util.Arrays;

public abstract class ButtonViews {

	/**
	 * Icon size and name are set on the caller's renderer before render, so they stay set for
	 * later calls that reuse it. Height is 2*num_des when horizontal, num_des/1.8 otherwise,
	 * raised to the text height: num_des 100 vertical gives 55 unless the text is taller.
	 */
	public static void addLabeledButton(Context context, LinearLayout buttonsLayout, View.OnClickListener listener,
			String text, String imageName, boolean isHorizontal, CardRenderer cardRenderer, int num_des,
			int boxWidth) {
		LinearLayout button = new LinearLayout(context);
		button.setOrientation(LinearLayout.HORIZONTAL);

		cardRenderer.setIconSize(num_des);

		cardRenderer.setIconName(imageName);

		cardRenderer.render(button, text, listener);

		button.setOnClickListener(listener);
		button.setBackgroundResource(DotRes.buttonBackground);

		LinearLayout.LayoutParams params;
		int height = isHorizontal ? 2 * num_des : (int) (num_des / 1.8f);
		if (cardRenderer.getTextHeight(text) > height) {
			height = cardRenderer.getTextHeight(text);
		}

		params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);

		params.width = boxWidth;
		params.height = height;
		params.bottomMargin = 15;
		params.topMargin = 15;
		params.leftMargin = 5;
		params.rightMargin = 5;
		button.setLayoutParams(params);
		button.requestLayout();

		buttonsLayout.addView(button);
	}

	public static void fillSingleButton(Context context, LinearLayout buttonsLayout, View.OnClickListener listener,
			int numDes, int boxWidth) {

		// Clears the layout so repeated calls don't stack labels.
		buttonsLayout.removeAllViews();

		String continueText = context.getString(StringId.continueLabel);

		// Text gets five sixths of the box width: 600 gives 500.
		CardRenderer renderer = new CardRenderer(context, numDes, (Arrays.asList(new String[] { continueText })),
				boxWidth - boxWidth / 6, false);

		renderer.render(buttonsLayout, continueText, listener);

		buttonsLayout.setOnClickListener(listener);
		buttonsLayout.setBackgroundResource(DotRes.buttonBackground);
		buttonsLayout.setVisibility(LinearLayout.VISIBLE);

		// Height is the rendered text height plus 5 px; no icon is set, so nothing else adds to
		// it.
		int buttonHeight = renderer.getTextHeight(continueText) + 5;
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) buttonsLayout.getLayoutParams();
		params.width = boxWidth;
		params.height = buttonHeight;

		buttonsLayout.setLayoutParams(params);
		buttonsLayout.requestLayout();
	}

	public static void addCallButton(Context context, LinearLayout buttonsLayout, View.OnClickListener listener,
			boolean twoColumnsLayout, int numDes) {
		LinearLayout button = new LinearLayout(context);
		button.setOrientation(LinearLayout.HORIZONTAL);

		// Box is half of numDes in two-column layouts and a third otherwise; margin is a fifth of
		// the box and also the icon size. numDes 900, single column: box 300, margin 60, text
		// width 180, height at least 65.
		int boxWidth = twoColumnsLayout ? numDes / 2 : numDes / 3;
		int margin = boxWidth / 5;
		String buttonText = context.getString(StringId.noAnswerLabel);
		CardRenderer renderer = new CardRenderer(context, numDes, Arrays.asList(new String[] { buttonText }),
				boxWidth - margin - margin, false);
		renderer.setIconSize(margin);
		renderer.setIconName("icono_no_contestar");
		renderer.render(button, buttonText, listener);

		button.setOnClickListener(listener);
		button.setBackgroundResource(DotRes.buttonBackground);
		button.setVisibility(LinearLayout.VISIBLE);

		int buttonHeight = margin + 5;

		if (renderer.getTextHeight(buttonText) > buttonHeight) {
			buttonHeight = renderer.getTextHeight(buttonText);
		}

		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		params.width = boxWidth;
		params.height = buttonHeight;
		// Right-aligns the button within buttonsLayout when that layout is vertical.
		params.gravity = Gravity.RIGHT;
		params.rightMargin = 5;
		params.bottomMargin = 5;
		params.topMargin = 10;
		button.setLayoutParams(params);
		button.requestLayout();

		buttonsLayout.addView(button);
	}

	public static void addSpeakerButton(Context context, LinearLayout buttonsLayout, View.OnClickListener listener,
			boolean twoColumnsLayout, int numDes) {
		buttonsLayout.removeAllViews();

		// Narrower than the other buttons: a third of numDes in two columns, numDes/3.5 otherwise;
		// the icon is a fifth of that.
		int boxWidth = twoColumnsLayout ? numDes / 3 : (int) (numDes / 3.5f);
		int iconSize = boxWidth / 5;

		String btnText = context.getString(StringId.speakerLabel);

		CardRenderer descriptionBoxManager = new CardRenderer(context, numDes, (Arrays.asList(new String[] { btnText })),
				boxWidth - iconSize - iconSize);

		descriptionBoxManager.setIconSize(iconSize);

		descriptionBoxManager.setIconName("icono_altavoz_on");

		descriptionBoxManager.render(buttonsLayout, btnText, listener);

		buttonsLayout.setOnClickListener(listener);
		buttonsLayout.setBackgroundResource(DotRes.speakerBackground);
		buttonsLayout.setVisibility(LinearLayout.VISIBLE);

		// Larger of text height and icon size, plus 20 px: icon 60 and text 48 give 80.
		int speakerHeight = descriptionBoxManager.getTextHeight(btnText) > iconSize
				? descriptionBoxManager.getTextHeight(btnText)
				: iconSize;
		speakerHeight += 20;

		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) buttonsLayout.getLayoutParams();
		params.width = boxWidth;
		params.height = speakerHeight;
		buttonsLayout.setLayoutParams(params);
		buttonsLayout.requestLayout();
	}

	public static void addTestButton(Context context, LinearLayout buttonsLayout, View.OnClickListener listener,
			boolean twoColumnsLayout, int numDes) {
		LinearLayout button = new LinearLayout(context);
		button.setOrientation(LinearLayout.HORIZONTAL);

		int boxWidth = twoColumnsLayout ? numDes / 2 : numDes / 3;
		// Same sizing as addCallButton: the text gets the box minus two icon widths, and the
		// height is at least iconSize + 5.
		int iconSize = boxWidth / 5;
		String buttonText = context.getString(StringId.testLabel);
		CardRenderer renderer = new CardRenderer(context, numDes, Arrays.asList(new String[] { buttonText }),
				boxWidth - iconSize - iconSize, false);
		renderer.setIconSize(iconSize);
		renderer.setIconName("icono_test");
		renderer.render(button, buttonText, listener);

		button.setOnClickListener(listener);
		button.setBackgroundResource(DotRes.buttonBackground);
		button.setVisibility(LinearLayout.VISIBLE);

		int buttonHeight = iconSize + 5;

		if (renderer.getTextHeight(buttonText) > buttonHeight) {
			buttonHeight = renderer.getTextHeight(buttonText);
		}

		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		params.width = boxWidth;
		params.height = buttonHeight;
		params.gravity = Gravity.RIGHT;
		params.rightMargin = 5;
		params.bottomMargin = 10;
		params.topMargin = 10;
		button.setLayoutParams(params);
		button.requestLayout();

		buttonsLayout.addView(button);
	}

	/**
	 * inputValue is the box width; the height is 4 px less so that with the 2 px top and bottom
	 * margins the row stays inputValue tall, and the right margin fills up to numDes. numDes 500,
	 * inputValue 80 gives an 80x76 box with a 420 px margin.
	 */
	public static void styleLayoutAsButton(LinearLayout layout, View.OnClickListener listener, int inputValue,
			int numDes) {

		layout.setOrientation(LinearLayout.HORIZONTAL);
		layout.setBackgroundResource(DotRes.squareBackground);
		layout.setOnClickListener(listener);

		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		params.width = inputValue;
		params.height = inputValue - 4;
		params.rightMargin = numDes - inputValue;
		params.topMargin = 2;
		params.bottomMargin = 2;
		layout.setLayoutParams(params);
		layout.requestLayout();
	}

	/**
	 * Icon size used by addCenteredLabel: 40% of num_des in portrait, 25% in landscape, truncated.
	 */
	public static int computeIconSize(boolean isPortrait, int num_des) {
		return (int) (isPortrait ? (num_des * 0.4f) : (num_des * 0.25f));
	}

	/**
	 * Same ratio as resizeSquare and the first step of addCenteredLabel.
	 */
	public static int baseUnit(int num_des, boolean isPortrait) {
		return isPortrait ? (num_des / 12) : (num_des / 20);
	}

	/**
	 * baseUnit times 1.25, truncated: 240 in portrait gives 20, then 25.
	 */
	public static int scaledUnit(int num_des, boolean isPortrait) {
		return (int) (baseUnit(num_des, isPortrait) * 1.25f);
	}

	/**
	 * Does nothing for a null layout; otherwise makes it a square of the baseUnit size.
	 */
	public static void resizeSquare(LinearLayout layout, int num_des, boolean isPortrait) {
		if (layout != null) {
			int iconSize = isPortrait ? (num_des / 12) : (num_des / 20);
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) layout.getLayoutParams();
			params.width = iconSize;
			params.height = iconSize;
			layout.setLayoutParams(params);
			layout.requestLayout();
		}
	}

	public static void addCenteredLabel(Context context, LinearLayout layout, boolean isPortrait, int num_des,
			String text, boolean hasIcon, boolean wrapText) {
		layout.removeAllViews();
		// baseSize ends up equal to scaledUnit and serves both as text size and as the margin
		// subtracted from the text space. Portrait num_des 600 with an icon: baseSize 62, icon
		// 240, iconSpace 360, textSpace 298.
		int baseSize = (int) (isPortrait ? (num_des / 12) : (num_des / 20));
		baseSize = (int) (baseSize * 1.25f);
		int iconSpace = num_des - (hasIcon ? computeIconSize(isPortrait, num_des) : baseSize);
		int textSpace = iconSpace - baseSize;

		CardRenderer renderer = new CardRenderer(context, num_des, Arrays.asList(new String[] { text }), textSpace,
				wrapText);
		renderer.setGravity(Gravity.CENTER);
		renderer.setTextSize(baseSize);
		renderer.render(layout, text, null);

		// Splits the unused text width equally between the left and right margins; text wider than
		// textSpace gives negative margins.
		int offset = (textSpace - renderer.getTextWidth(text)) / 2;
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) layout.getLayoutParams();
		params.rightMargin = params.leftMargin = offset;
		params.topMargin = 3;
		params.bottomMargin = 3;
		params.gravity = Gravity.CENTER;
		layout.setLayoutParams(params);
		layout.requestLayout();
	}
}
