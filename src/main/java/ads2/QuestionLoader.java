package ads2;

import android.content.Context;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import data.Database;

/**
 * Loads the text of one chapter as HTML rows: the topic's introduction, then one row per verse
 * with its number in bold.
 */
public class QuestionLoader {

	private Context context;

	public QuestionLoader(Context context) {
		this.context = context;
	}

	public List loadQuestions(int topicNumber, String theory, int chapter) {
		List rows = new ArrayList();
		if (theory != null && !theory.equals("")) {
			rows.add("<i>" + theory + "</i>");
		}
		Cursor cursor = new Database(context).getReadableDatabase().rawQuery(
				"SELECT versiculo, texto FROM versiculos WHERE tema = ? AND capitulo = ? ORDER BY versiculo",
				new String[] { String.valueOf(topicNumber), String.valueOf(chapter) });
		try {
			while (cursor.moveToNext()) {
				rows.add("<b>" + cursor.getInt(0) + "</b> " + cursor.getString(1));
			}
		} finally {
			cursor.close();
		}
		return rows;
	}
}
