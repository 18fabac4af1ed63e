/*
 * Shows question texts, given as HTML strings, as rows of the item_question layout in
 * TestActivity's list. Rows use the text size fixed when the adapter is built and alternate their
 * background colors.
 */
package app.quiz;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

import res.ColorId;
import res.LayoutId;
import res.ResIds;

public class QuestionAdapter extends ArrayAdapter implements
		OnItemClickListener {
	
	private TestActivity activity;
	
	private List questions; 
	
	private int textSize;
	
	public QuestionAdapter(TestActivity activity, int textViewResourceId, List texts,int textSize) {
		super(activity, textViewResourceId, texts);

		this.activity = activity;
	
		// The list is kept by reference, so getView reads whatever it holds at the time.
		questions = texts;
		
		this.textSize = textSize;
		
	}
		
	public View getView(int position, View convertView, ViewGroup parent) {
		
		View v = convertView;
		
		// Recycled rows are reused, so every property set below must be set on every call, or an
		// old row would keep stale values.
		if (v == null) {
			
			LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			
			v = inflater.inflate(LayoutId.item_question, null);
		}
		
			
		String rowText = (String) questions.get(position);
            
		TextView text = v.findViewById(ResIds.question_text);
		
		text.setText(Html.fromHtml(rowText));
		text.setTextSize(textSize);
		
		// Even positions take row_even and odd positions take row_odd, so row 0 uses row_even.
		if (position % 2 == 0)  {
			v.setBackgroundColor(activity.getResources().getColorStateList(ColorId.row_even).getDefaultColor());			
		} 
		else {
			v.setBackgroundColor(activity.getResources().getColorStateList(ColorId.row_odd).getDefaultColor());			
		}
		
		return v;
	}

	@Override
	public void onItemClick(AdapterView parent, View v, int position, long id) {
				
	}

}
