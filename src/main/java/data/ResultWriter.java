package data;

import android.content.Context;

import ads2.AppParams;
import model.Topic;

/**
 * Writes the status of topics and clears every stored result.
 */
public class ResultWriter {

    private final Database database;

    public ResultWriter(Context context, AppParams params) {
        this.database = new Database(context);
    }

    public void saveTopicStatus(Topic topic, int status) {
        database.execute("UPDATE temas SET estado = ? WHERE id = ?", new Object[] { status, topic.getId() });
    }

    /**
     * The topic's result is its status, so this stores the same column.
     */
    public void writeResult(Topic topic, int result) {
        saveTopicStatus(topic, result);
    }

    /**
     * Puts every test and topic back to status 0 and deletes the kept answers.
     */
    public void clearResults() {
        database.execute("UPDATE tests SET estado = 0", new Object[0]);
        database.execute("UPDATE temas SET estado = 0", new Object[0]);
        database.execute("DELETE FROM respuestas", new Object[0]);
    }
}
