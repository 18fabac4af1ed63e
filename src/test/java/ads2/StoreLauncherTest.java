/*
 * Checks both ways openStoreLink opens a store page. First, an app looked up in ItemStore is
 * opened, and the started intent must be a VIEW of its market link. Then a store activity is
 * registered for the market URI built from a hand-made AppLink's package id, and unresolvable
 * intents are made to fail. So the started intent must carry exactly that URI.
 */
package ads2;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import data.ItemStore;
import model.AppLink;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StoreLauncherTest {

    @Test
    public void opensTheAppsStoreLinkOrAMarketLinkBuiltFromItsId() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        StoreLauncher launcher = new StoreLauncher(activity);
        launcher.openStoreLink(new ItemStore(activity).findApp("BibAprIng"));
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("market://details?id=com.caldara.aprende.ingles", started.getDataString());

        Intent market = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.caldara.juegos.parejas"));
        ResolveInfo store = new ResolveInfo();
        store.activityInfo = new ActivityInfo();
        store.activityInfo.packageName = "com.android.vending";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(market, store);
        // With activity checking on, starting an intent that no activity resolves throws, so only
        // the registered market URI can be started.
        shadowOf(activity.getApplication()).checkActivities(true);
        launcher.openStoreLink(new AppLink("JuegoParejas", "Parejas bíblicas", "com.caldara.juegos.parejas", "", "#FFAB91", 3));
        assertEquals(market.getDataString(), shadowOf(activity).getNextStartedActivity().getDataString());
    }
}
