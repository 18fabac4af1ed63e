package app.quiz2;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

import ads2.AppParams;
import model.Question;
import res.LayoutId;
import res.R;
import res.ResIds;

/**
 * One row per reviewed question: its text, its right answer and its status, on a background that
 * tells the status: green passed, red failed, grey unseen.
 */
public class QuestionAdapter extends ArrayAdapter {

	private ExamListActivity activity;
	private List questions;
	private int textSize;

	public QuestionAdapter(ExamListActivity activity, AppParams config, int textViewResourceId, List questions,
			boolean landscape, int screenWidth) {
		super(activity, textViewResourceId, questions);
		this.activity = activity;
		this.questions = questions;
		// Text a thirtieth of the width in portrait and a fiftieth in landscape, in pixels.
		this.textSize = landscape ? screenWidth / 50 : screenWidth / 30;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView;
		if (row == null) {
			row = ((LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(LayoutId.item_question, null);
		}
		Question question = (Question) questions.get(position);
		String status = question.getStatus() == 1 ? activity.getString(R.string.passedLabel)
				: question.getStatus() == 2 ? activity.getString(R.string.failedLabel) : activity.getString(R.string.unseenLabel);
		TextView text = row.findViewById(ResIds.question_text);
		text.setText(Html.fromHtml("<b>" + question.getText() + "</b><br>" + activity.getString(R.string.right_answer) + " "
				+ question.getOptions().get(question.getAnswer()) + "<br><i>" + status + "</i>"));
		text.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, Math.max(12, textSize));
		row.setBackgroundColor(question.getStatus() == 1 ? Color.rgb(200, 230, 201)
				: question.getStatus() == 2 ? Color.rgb(255, 205, 210) : Color.rgb(224, 224, 224));
		return row;
	}
}
