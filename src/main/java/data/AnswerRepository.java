package data;

import android.content.Context;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import ads2.AppParams;
import model.ExamInfo;
import model.Test;

/**
 * The answers kept for each test taken: the ids of the questions failed in its last run.
 */
public class AnswerRepository {

    private final Database database;

    public AnswerRepository(Context context, AppParams params) {
        this.database = new Database(context);
    }

    public void addAnswers(Test test, String failedIds) {
        database.execute("DELETE FROM respuestas WHERE test = ?", new Object[] { test.getId() });
        database.execute("INSERT INTO respuestas (test, tema, falladas) VALUES (?, ?, ?)",
                new Object[] { test.getId(), test.getTopicId(), failedIds });
    }

    public boolean hasAnswers() {
        return database.queryInt("SELECT COUNT(*) FROM respuestas", new String[0]) > 0;
    }

    /**
     * The number of different tests of the topic that have been answered.
     */
    public int countAnswered(int topicId) {
        return database.queryInt("SELECT COUNT(DISTINCT test) FROM respuestas WHERE tema = ?",
                new String[] { String.valueOf(topicId) });
    }

    /**
     * The kept runs of the test as ExamInfo, whose keywords are the failed question ids.
     */
    public List getAnswers(int testId) {
        List answers = new ArrayList();
        Cursor cursor = database.getReadableDatabase().rawQuery("SELECT falladas FROM respuestas WHERE test = ? ORDER BY id",
                new String[] { String.valueOf(testId) });
        try {
            while (cursor.moveToNext()) {
                answers.add(new ExamInfo(cursor.getString(0)));
            }
        } finally {
            cursor.close();
        }
        return answers;
    }

    public void clearAnswers(int topicId) {
        database.execute("DELETE FROM respuestas WHERE tema = ?", new Object[] { topicId });
    }
}
