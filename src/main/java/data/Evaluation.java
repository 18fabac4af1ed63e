/*
 * Turns rows of the tests and preguntas tables into Test and Question objects through the shared
 * Database. Each public method builds a WHERE clause with bound arguments and hands it to a query
 * that adds the ordering and reads columns by position, so the column constants and the
 * constructor calls must stay in step. queryTests is package-level so that ProgressTracker can add
 * its own status filter.
 */
package data;

import android.content.Context;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import ads2.AppParams;
import model.Question;
import model.Test;

/**
 * Reads the tests of a topic and the questions of a test. A question's right option is stored
 * counted from 1 and handed on counted from 0.
 */
public class Evaluation {

    /**
     * The sixth column is a subquery counting the questions whose test is this test's id.
     */
    private static final String TEST_COLUMNS = "s.id, s.tema, s.numero, s.titulo, s.tipo, "
            + "(SELECT COUNT(*) FROM preguntas p WHERE p.test = s.id), s.intentos, s.estado";

    /**
     * The four option columns sit at positions 2 to 5, and correcta sits at 6.
     */
    private static final String QUESTION_COLUMNS = "id, texto, opcion1, opcion2, opcion3, opcion4, correcta, recurso";

    private final Database database;

    public Evaluation(Context context, AppParams params) {
        this.database = new Database(context);
    }

    public List getTests(int topicId) {
        return queryTests("s.tema = ?", new String[] { String.valueOf(topicId) });
    }

    List queryTests(String where, String[] args) {
        List tests = new ArrayList();
        Cursor cursor = database.getReadableDatabase().rawQuery("SELECT " + TEST_COLUMNS + " FROM tests s WHERE " + where
                + " ORDER BY s.numero", args);
        try {
            while (cursor.moveToNext()) {
                tests.add(new Test(cursor.getInt(0), cursor.getInt(1), cursor.getInt(2), cursor.getString(3),
                        cursor.getInt(4), cursor.getInt(5), cursor.getInt(6), cursor.getInt(7)));
            }
        } finally {
            cursor.close();
        }
        return tests;
    }

    /**
     * The questions of a test in their stored order.
     */
    public ArrayList getQuestions(int testId) {
        return queryQuestions("test = ?", new String[] { String.valueOf(testId) });
    }

    /**
     * The questions whose ids a list such as "4, 9" names, in id order; ids that are not numbers
     * are left out.
     */
    public ArrayList getQuestions(String ids) {
        // For "4, x, 9" the parts are "4", " x" and " 9"; after trimming, only "4" and "9" are all
        // digits, so args becomes ["4", "9"].
        List<String> args = new ArrayList<>();
        for (String id : ids.split(",")) {
            if (id.trim().matches("\\d+")) {
                args.add(id.trim());
            }
        }
        // With no valid id, an empty list comes back without running a query.
        if (args.isEmpty()) {
            return new ArrayList();
        }
        // One placeholder per id, such as "?,?" for two ids, so the ids are bound rather than
        // written into the SQL.
        String marks = String.join(",", Collections.nCopies(args.size(), "?"));
        return queryQuestions("id IN (" + marks + ")", args.toArray(new String[0]));
    }

    private ArrayList queryQuestions(String where, String[] args) {
        ArrayList questions = new ArrayList();
        Cursor cursor = database.getReadableDatabase().rawQuery("SELECT " + QUESTION_COLUMNS + " FROM preguntas WHERE "
                + where + " ORDER BY id", args);
        try {
            while (cursor.moveToNext()) {
                List options = Arrays.asList(cursor.getString(2), cursor.getString(3), cursor.getString(4), cursor.getString(5));
                // A stored correcta of 1 becomes index 0, so options.get(answer) in
                // QuestionAdapter finds the first option.
                questions.add(new Question(cursor.getInt(0), cursor.getString(1), options, cursor.getInt(6) - 1,
                        cursor.getString(7)));
            }
        } finally {
            cursor.close();
        }
        return questions;
    }
}
