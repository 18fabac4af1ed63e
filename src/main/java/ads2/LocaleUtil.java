package ads2;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import app.quiz.AdConfig;
import java.util.Locale;

/**
 * Applies the saved app language, choosing and saving one from the device locale if none is set.
 */
public abstract class LocaleUtil {
    public static void apply(Context context, AppParams appConfig) {
        Resources resources = context.getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        Configuration config = resources.getConfiguration();

        // saved language
        AdConfig adConfig = new AdConfig(context, appConfig);
        // Appending "" turns a null language into "null", which is not empty, so the fallback runs
        // only when the saved value is empty.
        String nation = adConfig.getLanguage() + "";

        // fall back to the device language if supported, otherwise English
        if(nation.equals("")) {
            // For example, the locale "pt_BR" gives "pt". Only es, en and pt are kept.
            nation = (config.locale + "").split("_")[0].toLowerCase();
            if(!(nation.equals("es") || nation.equals("en") || nation.equals("pt"))) {
                nation = "en";
            }
            adConfig.setLanguage(nation);
        }

        config.locale = new Locale(nation);
        resources.updateConfiguration(config, dm);
    }
}
