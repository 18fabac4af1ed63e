package data;

import android.content.Context;

import java.util.List;

/**
 * The books of the Bible of one section, that is its topics other than the special ones (type 2).
 */
public class TopicRepository {

    private final Database database;

    public TopicRepository(Context context) {
        this.database = new Database(context);
    }

    public List getTopics(int section) {
        return database.queryTopics("t.seccion = ? AND t.tipo <> 2", new String[] { String.valueOf(section) });
    }
}
