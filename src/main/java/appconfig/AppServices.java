package appconfig;

import ads2.AppParams;

/**
 * The app's one AppParams: Spanish texts, mixed full-screen ads, statistics and exam counters on,
 * every settings row shown, a pass mark of 60 % and advanced result statuses.
 */
public abstract class AppServices {

    private static AppParams params;

    public static synchronized AppParams get() {
        if (params == null) {
            params = new AppParams(
                    new AppParams.AdSettings(AppParams.AdSettings.MIXED, false),
                    new AppParams.AppInfo(1),
                    new AppParams.DisplayOptions(false),
                    new AppParams.Features(true, true),
                    new AppParams.Language("es"),
                    new AppParams.TestOptions(true, 60),
                    new AppParams.SettingsOptions(true, true, true, true, true, true, true),
                    new AppParams.Settings(true));
        }
        return params;
    }
}
