package data;

import android.content.Context;

import java.util.List;

import ads2.AppParams;
import model.Test;
import model.Topic;

/**
 * The reading and answering progress of the tests (chapters) of each topic.
 */
public class ProgressTracker {

    private final Context context;
    private final AppParams params;
    private final Database database;

    public ProgressTracker(Context context, AppParams params) {
        this.context = context;
        this.params = params;
        this.database = new Database(context);
    }

    public List getTests(Topic topic) {
        return new Evaluation(context, params).getTests(topic.getId());
    }

    /**
     * The topic's tests whose status is in a list such as "(0,1,2)", which goes into the query as
     * it is.
     */
    public List getTestsFiltered(Topic topic, String statuses) {
        return new Evaluation(context, params).queryTests("s.tema = ? AND s.estado IN " + statuses,
                new String[] { String.valueOf(topic.getId()) });
    }

    public void saveTestStatus(int testId, int status) {
        database.execute("UPDATE tests SET estado = ? WHERE id = ?", new Object[] { status, testId });
    }

    /**
     * A topic is complete once none of its tests is still at status 0.
     */
    public boolean isTopicComplete(Topic topic) {
        return database.queryInt("SELECT COUNT(*) FROM tests WHERE tema = ? AND estado = 0",
                new String[] { String.valueOf(topic.getId()) }) == 0;
    }

    public void resetTopic(int topicId) {
        database.execute("UPDATE tests SET estado = 0 WHERE tema = ?", new Object[] { topicId });
    }

    /**
     * How many tests of all topics have the given status, out of all tests, such as
     * "Capítulos leídos: 3 de 14".
     */
    public String getSummary(int status) {
        int count = database.queryInt("SELECT COUNT(*) FROM tests WHERE estado = ?", new String[] { String.valueOf(status) });
        int total = database.queryInt("SELECT COUNT(*) FROM tests", new String[0]);
        return context.getString(res.R.string.summary_read) + " " + count + " " + context.getString(res.R.string.summary_of)
                + " " + total;
    }
}
