package data;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.AbstractMap;
import java.util.Map;

/**
 * The app's preferences, kept as strings in one file.
 */
public class SharedPrefs {

    public static final String FILE = "preferencias";

    private final SharedPreferences preferences;

    public SharedPrefs(Context context) {
        this.preferences = context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    /**
     * The key with its stored value, which is null when nothing is stored under it.
     */
    public Map.Entry getEntry(String key) {
        return new AbstractMap.SimpleEntry(key, preferences.getString(key, null));
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).commit();
    }

    public void put(String key, String value) {
        putString(key, value);
    }
}
