package data;

import android.content.Context;
import android.database.Cursor;

import model.Subject;

/**
 * The sections of the quiz and their names.
 */
public class SubjectRepository {

    private final Database database;

    public SubjectRepository(Context context) {
        this.database = new Database(context);
    }

    public boolean hasSubjects() {
        return database.queryInt("SELECT COUNT(*) FROM materias", new String[0]) > 0;
    }

    /**
     * The section with that id; a missing one, or a null id, gives a subject with an empty name.
     */
    public Subject getSubject(Integer id) {
        Cursor cursor = database.getReadableDatabase().rawQuery("SELECT nombre FROM materias WHERE id = ?",
                new String[] { String.valueOf(id) });
        try {
            return new Subject(cursor.moveToFirst() ? cursor.getString(0) : "");
        } finally {
            cursor.close();
        }
    }
}
