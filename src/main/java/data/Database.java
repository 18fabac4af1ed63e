/*
 * Keeps one SQLiteOpenHelper for the application context in a static field, so the repositories of
 * this package reach the same connection even though each builds its own Database. Reads go
 * through getReadableDatabase and writes through getWritableDatabase. queryTopics, queryInt and
 * execute are package-level helpers that the repositories call with their own SQL and bound
 * arguments. Topic rows are read by column position from TOPIC_COLUMNS, so the select list and the
 * Topic constructor call must change together.
 */
package data;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import ads2.AppParams;
import model.Topic;

/**
 * The app's SQLite database. The first open runs assets/db/schema.sql and assets/db/seed.sql; later
 * opens reuse the file, so the results saved in it stay. Every Database of one application shares
 * one connection.
 */
public class Database {

    public static final String NAME = "aprende_biblia.db";

    /**
     * The thirteenth column counts the tests whose tema is the topic's id; queryTopics reads it at
     * index 12 and passes it before the status at index 11.
     */
    private static final String TOPIC_COLUMNS = "t.id, t.numero, t.titulo, t.nombre, t.seccion, t.tipo, t.idioma, "
            + "t.clave_actividad, t.categoria, t.imagen, t.teoria, t.estado, "
            + "(SELECT COUNT(*) FROM tests s WHERE s.tema = t.id)";

    /**
     * Holds the helper of the last application context seen; it is replaced when a different
     * context arrives.
     */
    private static Helper shared;

    private final Helper helper;

    public Database(Context context) {
        // Passing the application context means the static helper keeps no reference to the
        // activity that built this Database.
        this.helper = helper(context.getApplicationContext());
    }

    public Database(Context context, AppParams params) {
        this(context);
    }

    /**
     * Synchronized so that two threads building a Database at once get the same Helper; contexts
     * are compared by identity, and the old helper is closed before the new one is made.
     */
    private static synchronized Helper helper(Context application) {
        if (shared == null || shared.context != application) {
            if (shared != null) {
                shared.close();
            }
            shared = new Helper(application);
        }
        return shared;
    }

    public SQLiteDatabase getReadableDatabase() {
        return helper.getReadableDatabase();
    }

    public SQLiteDatabase getWritableDatabase() {
        return helper.getWritableDatabase();
    }

    private static class Helper extends SQLiteOpenHelper {

        private final Context context;

        Helper(Context context) {
            // With the version fixed at 1, onCreate runs only when the file does not exist yet,
            // and onUpgrade is not reached while the version stays 1.
            super(context, NAME, null, 1);
            this.context = context;
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // The schema runs before the seed so that the tables exist when the seed inserts into
            // them.
            runScript(db, "db/schema.sql");
            runScript(db, "db/seed.sql");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }

        /**
         * Runs one statement per line; lines that are empty or start with "--" are skipped.
         */
        private void runScript(SQLiteDatabase db, String asset) {
            // Each line must hold one whole statement, because lines are never joined; a statement
            // split over several lines reaches execSQL in pieces.
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open(asset), "UTF-8"))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    line = line.trim();
                    // Trimming first means that indented comment lines and lines holding only
                    // whitespace are skipped too.
                    if (!line.equals("") && !line.startsWith("--")) {
                        db.execSQL(line);
                    }
                }
            } catch (IOException e) {
                // A missing or unreadable asset becomes an unchecked exception that leaves
                // onCreate, so the database is not built.
                throw new IllegalStateException("Cannot read " + asset, e);
            }
        }
    }

    /**
     * The topics of one section in number order, or of every section when section is null.
     */
    public List getTopics(Integer section) {
        // The always-true clause keeps the WHERE valid when no section filter applies.
        return section == null ? queryTopics("1 = 1", new String[0])
                : queryTopics("t.seccion = ?", new String[] { String.valueOf(section) });
    }

    List queryTopics(String where, String[] args) {
        List topics = new ArrayList();
        // The where text is joined into the SQL as it is, so values must come through args.
        Cursor cursor = getReadableDatabase().rawQuery("SELECT " + TOPIC_COLUMNS + " FROM temas t WHERE " + where
                + " ORDER BY t.seccion, t.numero", args);
        try {
            while (cursor.moveToNext()) {
                topics.add(new Topic(cursor.getInt(0), cursor.getInt(1), cursor.getString(2), cursor.getString(3),
                        cursor.getInt(4), cursor.getInt(5), cursor.getString(6), cursor.getInt(7), cursor.getInt(8),
                        cursor.getString(9), cursor.getString(10), cursor.getInt(12), cursor.getInt(11)));
            }
        } finally {
            cursor.close();
        }
        return topics;
    }

    /**
     * The first column of the first row of a query, or 0 when it has no rows.
     */
    int queryInt(String sql, String[] args) {
        Cursor cursor = getReadableDatabase().rawQuery(sql, args);
        try {
            // An empty result gives 0, just as a count of 0 does.
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            cursor.close();
        }
    }

    /**
     * Opening the writable database here is what runs onCreate on the first use of the file.
     */
    void execute(String sql, Object[] args) {
        getWritableDatabase().execSQL(sql, args);
    }
}
