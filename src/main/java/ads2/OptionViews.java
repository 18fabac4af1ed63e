package ads2;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import model.OptionItem;

/**
 * The rows of the settings screen: a toggle, a choice among values and a button.
 */
public abstract class OptionViews {

	private static LinearLayout addRow(Activity activity, LinearLayout container, int orientation) {
		LinearLayout row = new LinearLayout(activity);
		row.setOrientation(orientation);
		row.setGravity(Gravity.CENTER_VERTICAL);
		row.setPadding(10, 15, 10, 15);
		row.setBackgroundColor(container.getChildCount() % 2 == 0 ? Color.WHITE : Color.LTGRAY);
		container.addView(row, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		return row;
	}

	/**
	 * Renders the row's text so that it takes the width its button leaves.
	 */
	private static void addText(CardRenderer renderer, LinearLayout row, String text, View.OnClickListener listener) {
		renderer.render(row, text, listener);
		row.getChildAt(row.getChildCount() - 1).setLayoutParams(
				new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
	}

	private static Button addButton(Activity activity, LinearLayout row, String label, View.OnClickListener listener) {
		Button button = new Button(activity);
		button.setText(label);
		button.setOnClickListener(listener);
		row.addView(button);
		return button;
	}

	/**
	 * A row telling the current state, the title when set and the description otherwise, with a
	 * button labelled with the state's value that switches it.
	 */
	public static void addToggleOption(Activity activity, CardRenderer renderer, LinearLayout container, boolean state,
			View.OnClickListener listener, String title, String description, String offLabel, String onLabel) {
		LinearLayout row = addRow(activity, container, LinearLayout.HORIZONTAL);
		addText(renderer, row, state ? title : description, listener);
		addButton(activity, row, state ? onLabel : offLabel, listener);
	}

	/**
	 * A title, a label and one radio button per option, whose id is the option's value; the
	 * current value is checked before the listener is set.
	 */
	public static void addChoiceOption(Activity activity, CardRenderer renderer, LinearLayout container, boolean portrait,
			int screenWidth, RadioGroup.OnCheckedChangeListener listener, String title, String label,
			OptionItem[] options, int current) {
		LinearLayout row = addRow(activity, container, LinearLayout.VERTICAL);
		renderer.render(row, "<b>" + title + "</b>", null);
		renderer.render(row, label, null);
		RadioGroup group = new RadioGroup(activity);
		group.setOrientation(portrait ? RadioGroup.VERTICAL : RadioGroup.HORIZONTAL);
		for (OptionItem option : options) {
			RadioButton radio = new RadioButton(activity);
			radio.setId(option.getValue());
			// The rows are rebuilt from the stored values, and a value such as 60 is the id of a radio
			// in two groups, so a radio keeps no state of its own across a rebuild.
			radio.setSaveEnabled(false);
			radio.setText(option.getLabel());
			group.addView(radio);
		}
		group.check(current);
		group.setOnCheckedChangeListener(listener);
		row.addView(group);
	}

	public static void addButtonOption(Activity activity, CardRenderer renderer, LinearLayout container,
			View.OnClickListener listener, String title, String buttonLabel) {
		LinearLayout row = addRow(activity, container, LinearLayout.HORIZONTAL);
		addText(renderer, row, title, null);
		addButton(activity, row, buttonLabel, listener);
	}
}
