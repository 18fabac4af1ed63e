/*
 * Checks ImageAdapter. Its count is one item per resource id. getView builds an ImageView for the
 * id at that position, fixes its height at the given 120 through both the minimum and maximum, and
 * stretches the image with FIT_XY.
 */
package ads2;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.GridView;
import android.widget.ImageView;

import res.DotRes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ImageAdapterTest {

    @Test
    public void eachPositionShowsItsImageAtTheGivenHeight() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ImageAdapter adapter = new ImageAdapter(activity, new Integer[] { DotRes.correctIcon, DotRes.wrongIcon }, 120);
        assertEquals(2, adapter.getCount());
        // A null convertView makes the adapter build a new view, using a GridView as its parent.
        ImageView image = (ImageView) adapter.getView(1, null, new GridView(activity));
        assertEquals(DotRes.wrongIcon, shadowOf(image.getDrawable()).getCreatedFromResId());
        assertEquals(120, image.getMinimumHeight());
        assertEquals(120, image.getMaxHeight());
        assertEquals(ImageView.ScaleType.FIT_XY, image.getScaleType());
    }
}
