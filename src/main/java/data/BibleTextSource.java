package data;

import android.content.Context;

/**
 * Tells whether the database holds any Bible text to read.
 */
public class BibleTextSource {

    private final Database database;

    public BibleTextSource(Context context) {
        this.database = new Database(context);
    }

    public boolean isTextAvailable() {
        return database.queryInt("SELECT COUNT(*) FROM versiculos", new String[0]) > 0;
    }
}
