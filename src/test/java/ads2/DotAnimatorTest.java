/*
 * Checks DotAnimator. animateDots runs twice with the same two boxes. Each round expects exactly
 * four dot images in the activity content, all visible and showing the dot drawable. Each dot must
 * be sized like the first box and placed up to half its size either side of the box's corner at
 * (100, 200). Once the main looper drains, all four dots are hidden. Because the second round
 * still finds four children, the dots are reused rather than added again. Finally, moveDot's
 * animation is checked to shift a dot by the difference between the boxes.
 */
package ads2;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import geom.Bounds;
import res.DotRes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DotAnimatorTest {

    @Test
    public void dotsPopInAroundTheFirstBoxFlyToTheSecondAndHide() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ViewGroup content = activity.findViewById(android.R.id.content);
        DotAnimator animator = new DotAnimator(activity);
        Bounds from = new Bounds(100, 200, 40, 60);
        Bounds to = new Bounds(300, 50, 40, 60);
        for (int round = 0; round < 2; round++) {
            animator.animateDots(from, to);
            assertEquals(4, content.getChildCount());
            for (int i = 0; i < 4; i++) {
                ImageView dot = (ImageView) content.getChildAt(i);
                FrameLayout.LayoutParams at = (FrameLayout.LayoutParams) dot.getLayoutParams();
                assertTrue(at.leftMargin >= 80 && at.leftMargin < 120 && at.topMargin >= 170 && at.topMargin < 230);
                assertEquals(40, at.width);
                assertEquals(60, at.height);
                assertEquals(View.VISIBLE, dot.getVisibility());
                assertEquals(DotRes.DOT, shadowOf(dot.getDrawable()).getCreatedFromResId());
            }
            // Draining the main looper runs the queued animation ends, which hide the dots.
            shadowOf(Looper.getMainLooper()).idle();
            for (int i = 0; i < 4; i++) {
                assertEquals(View.GONE, content.getChildAt(i).getVisibility());
            }
        }
        ImageView dot = (ImageView) content.getChildAt(0);
        animator.moveDot(dot, from, to);
        // The end shift is 300 − 100 = 200 across and 50 − 200 = −150 down, measured between the
        // two boxes' corners.
        assertArrayEquals(new float[] { 0, 0, 1, 1, 200, -150, 1, 1 }, AnimationsTest.startAndEnd(dot), 0.01f);
    }
}
