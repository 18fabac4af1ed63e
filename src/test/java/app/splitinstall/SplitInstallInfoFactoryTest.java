/*
 * Checks that each get call asks the provider for a context again and builds a new
 * SplitInstallInfo from it. This must work whether the context is the application or an activity.
 */
package app.splitinstall;

import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SplitInstallInfoFactoryTest {

    @Test
    public void getBuildsANewInfoFromWhateverContextTheProviderGives() {
        Context[] contexts = { RuntimeEnvironment.getApplication(), Robolectric.buildActivity(Activity.class).setup().get() };
        // The counter sits in an array so the lambda can advance it. The first call gets the
        // application and the second gets the activity.
        int[] calls = { 0 };
        SplitInstallInfoFactory factory = new SplitInstallInfoFactory(() -> contexts[calls[0]++]);
        Object fromApplication = factory.get();
        Object fromActivity = factory.get();
        assertTrue(fromApplication instanceof SplitInstallInfo && fromActivity instanceof SplitInstallInfo);
        assertNotSame(fromApplication, fromActivity);
    }
}
