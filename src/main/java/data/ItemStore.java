package data;

import android.content.Context;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import model.AppLink;

/**
 * The app links: the other apps, this app's own store entry and the promo of the PC version.
 */
public class ItemStore {

    private static final String COLUMNS = "identificador, nombre, url, imagen, color, categoria";

    private final Database database;

    public ItemStore(Context context) {
        this.database = new Database(context);
    }

    private List query(String where, String[] args) {
        List links = new ArrayList();
        Cursor cursor = database.getReadableDatabase().rawQuery("SELECT " + COLUMNS + " FROM enlaces WHERE " + where
                + " ORDER BY rowid", args);
        try {
            while (cursor.moveToNext()) {
                links.add(new AppLink(cursor.getString(0), cursor.getString(1), cursor.getString(2), cursor.getString(3),
                        cursor.getString(4), cursor.getInt(5)));
            }
        } finally {
            cursor.close();
        }
        return links;
    }

    private AppLink first(List links, String url) {
        return links.isEmpty() ? new AppLink(null, "", url, "", "#FFFFFF", 0) : (AppLink) links.get(0);
    }

    /**
     * The app with that identifier; an unknown one gives a link with a null identifier.
     */
    public AppLink findApp(String identifier) {
        return first(query("identificador = ?", new String[] { identifier }), "");
    }

    /**
     * The link whose URL is the given one; none gives a link with a null identifier and that URL.
     */
    public AppLink getLink(String url) {
        return first(query("url = ?", new String[] { url }), url);
    }

    /**
     * Every app link but the promo and the one whose URL is the given one.
     */
    public List getLinks(String exceptUrl) {
        return query("promo = 0 AND url <> ?", new String[] { exceptUrl });
    }

    /**
     * The promo of the PC version, or a link with a null identifier when there is none.
     */
    public AppLink getPromo() {
        return first(query("promo = 1", new String[0]), "");
    }
}
