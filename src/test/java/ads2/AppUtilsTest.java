/*
 * Checks the daily flag under "nuevoDia". The first refreshDailyFlag call stores "yes" and a
 * second call stores "no". Each value is read back through a new SharedPrefs instance.
 */
package ads2;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import data.SharedPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppUtilsTest {

    @Test
    public void theDailyFlagMarksOnlyTheFirstRefreshOfADay() {
        Context context = RuntimeEnvironment.getApplication();
        AppUtils.refreshDailyFlag(context, null);
        assertEquals("yes", new SharedPrefs(context).getEntry("nuevoDia").getValue());
        AppUtils.refreshDailyFlag(context, null);
        assertEquals("no", new SharedPrefs(context).getEntry("nuevoDia").getValue());
    }
}
