/*
 * Checks the five Animations helpers by reading the transform each one puts on a view at its start
 * and at its end. startAndEnd prepares the view's current animation for a 40x60 view in a 400x600
 * parent. It samples the animation twice and packs four values per sample into eight floats.
 * DotAnimatorTest reuses startAndEnd.
 */
package ads2;

import static org.junit.Assert.assertArrayEquals;

import android.graphics.Matrix;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AnimationsTest {

    /** The view's animation at its start and its end: x shift, y shift, scale and alpha of each. */
    static float[] startAndEnd(View view) {
        Animation animation = view.getAnimation();
        // Sizes are given so that animations with relative values can resolve them against the
        // view and its parent.
        animation.initialize(40, 60, 400, 600);
        animation.setStartTime(0);
        float[] result = new float[8];
        for (int i = 0; i < 2; i++) {
            Transformation t = new Transformation();
            // With the start time at 0, i = 0 samples the first frame and i = 1 samples the final
            // one at the full duration.
            animation.getTransformation(i * animation.getDuration(), t);
            float[] m = new float[9];
            t.getMatrix().getValues(m);
            // Slots 0 to 3 hold the start values and slots 4 to 7 hold the end values.
            System.arraycopy(new float[] { m[Matrix.MTRANS_X], m[Matrix.MTRANS_Y], m[Matrix.MSCALE_X], t.getAlpha() }, 0, result, i * 4, 4);
        }
        return result;
    }

    @Test
    public void eachAnimationMovesFadesOrScalesTheViewItsWay() {
        View view = new View(RuntimeEnvironment.getApplication());
        Animations.slideInFromOffset(view, 100);
        assertArrayEquals(new float[] { 100, 0, 1, 1, 0, 0, 1, 1 }, startAndEnd(view), 0.01f);
        Animations.slideInWithOffset(view, 100);
        assertArrayEquals(new float[] { -100, 0, 1, 1, 0, 0, 1, 1 }, startAndEnd(view), 0.01f);
        Animations.slideOutByOffset(view, 100);
        assertArrayEquals(new float[] { 0, 0, 1, 1, 100, 0, 1, 1 }, startAndEnd(view), 0.01f);
        Animations.fadeIn(view);
        assertArrayEquals(new float[] { 0, 0, 1, 0, 0, 0, 1, 1 }, startAndEnd(view), 0.01f);
        Animations.pulse(view);
        // Pulse starts at scale 0.7 around the view's centre (20, 30), so the shift is 20 × 0.3 =
        // 6 and 30 × 0.3 = 9.
        assertArrayEquals(new float[] { 6, 9, 0.7f, 1, 0, 0, 1, 1 }, startAndEnd(view), 0.01f);
    }
}
