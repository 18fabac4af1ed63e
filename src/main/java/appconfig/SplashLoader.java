package appconfig;

import android.app.Activity;

import ads2.AppParams;
import ads2.AppUtils;
import ads2.Loader;
import data.Database;
import data.ItemStore;

/**
 * Prepares the app's data at start: the first start fills the database, and every start hands the
 * promo link to the params and records the install date once.
 */
public class SplashLoader implements Loader {

    private final Activity activity;
    private final AppParams params;

    public SplashLoader(Activity activity, AppParams params) {
        this.activity = activity;
        this.params = params;
    }

    @Override
    public void load() {
        new Database(activity).getWritableDatabase();
        params.setPromoApp(new ItemStore(activity).getPromo());
        AppUtils.isInstallDateToday(activity);
    }
}
