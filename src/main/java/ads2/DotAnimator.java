/*
 * Plays a burst of four dot images that spin, fade in and grow around one rectangle, then fly to a
 * second rectangle and vanish. animateDots hands the shared dot list to initDots, which builds the
 * views once and then runs animateDot on each. When a dot's scale animation ends, its listener
 * calls moveDot, which replaces the running set with a straight flight and hides the dot on
 * arrival.
 */
package ads2;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import geom.Bounds;
import java.util.ArrayList;
import java.util.List;
import res.DotRes;

public class DotAnimator {
    private Activity activity;
    /**
     * Dot views kept between calls; the first animateDots call fills it with four views, and the
     * code shown never clears it.
     */
    private List dots;
    private int dotImageRes;

    public DotAnimator(Activity activity) {
        this.activity = activity;
        dots = new ArrayList();
        this.dotImageRes = DotRes.DOT;
    }

    /**
     * Views are created only when the list is empty, so later calls animate the same views again;
     * a non-empty list must already hold at least size views for the second loop.
     */
    private void initDots(List items, final Bounds bounds1, final Bounds bounds2, int size) {
        int x = items.size();
        if(x == 0) {
            for(int i = 0; i < size; i++) {
                ImageView dot = createDot(dotImageRes, 0, 0, 0, 0);
                items.add(dot);
            }
        }

        for(int i = 0; i < size; i++) {
            ImageView dot = (ImageView) items.get(i);
            animateDot(dot, bounds1, bounds2);
        }
    }

    protected ImageView layoutView(ImageView dot, int l, int t, int w, int h) {
        // The cast relies on the dot's parent having turned its params into
        // FrameLayout.LayoutParams when createDot added it; top-left gravity makes the margins act
        // as x and y offsets.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) dot.getLayoutParams();
        params.leftMargin = l;
        params.topMargin = t;
        params.width = w;
        params.height = h;
        params.gravity = Gravity.TOP | Gravity.LEFT;
        dot.setLayoutParams(params);
        dot.requestLayout();
        // Undoes the GONE that moveDot set, so a reused dot shows again.
        dot.setVisibility(View.VISIBLE);
        return dot;
    }

    protected ImageView createDot(int resId, int l, int t, int w, int h) {
        ImageView dot = new ImageView(activity);
        dot.setImageResource(resId);
        // addContentView places the dot over the activity's content, and its frame parent converts
        // these LinearLayout params into the FrameLayout params cast below. The zero size keeps
        // the dot invisible until layoutView sizes it.
        activity.addContentView(dot, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) dot.getLayoutParams();
        params.leftMargin = l;
        params.topMargin = t;
        params.width = w;
        params.height = h;
        params.gravity = Gravity.TOP | Gravity.LEFT;
        dot.setLayoutParams(params);
        dot.requestLayout();

        return dot;
    }

    public void moveDot(final ImageView dot, final Bounds bounds1, final Bounds bounds2) {
        // Deltas run between the two bounds' top-left corners, e.g. lefts 100 and 300 give deltaX
        // 200, so the dot keeps its random offset at the target.
        int deltaX = bounds2.left() - bounds1.left();
        int deltaY = bounds2.top() - bounds1.top();
        long duration = 500;
        Animation bottomAnimation = new TranslateAnimation(0, deltaX, 0, deltaY);
        bottomAnimation.setDuration(duration);
        bottomAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The translation is not kept after it ends, so without hiding it the dot would
                // jump back to its laid-out start.
                dot.setVisibility(View.GONE);
            }
        });
        dot.startAnimation(bottomAnimation);
    }

    public void animateDots(final Bounds bounds1, final Bounds bounds2) {
        initDots(dots, bounds1, bounds2, 4);
    }

    public void animateDot(final ImageView dot, final Bounds bounds1, final Bounds bounds2) {
        // Centres the random offset on bounds1's corner: with width 40, a randomInt result of 30
        // gives left = bounds1.left() + 10. The dot takes bounds1's full size.
        layoutView(dot,
                bounds1.left() + (AppUtils.randomInt(bounds1.width(), 0) - bounds1.width()/2),
                bounds1.top()  + (AppUtils.randomInt(bounds1.height(), 0) - bounds1.height()/2),
                bounds1.width(), bounds1.height()
        );

        RotateAnimation anim = new RotateAnimation(0f, AppUtils.randomInt(120, 100), Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        anim.setDuration(300);
        // The endless spin stops only when moveDot starts a new animation on the dot, which
        // replaces this set.
        anim.setRepeatCount(Animation.INFINITE);
        anim.setFillAfter(true);

        Animation anim2 = new AlphaAnimation(0.2f, 1.0f);
        anim2.setDuration(1000);
        anim2.setFillAfter(true);

        float scale = AppUtils.randomInt(800, 500)/1000f;
        Animation anim3 = new ScaleAnimation(0f, scale, 0f, scale, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        anim3.setDuration(1000);
        // Fade and scale both last 1000 ms, so the flight chained here starts once the dot is
        // fully grown.
        anim3.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                dot.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                moveDot(dot, bounds1, bounds2);
            }
        });

        // false gives each child its own interpolator instead of one shared by the set.
        AnimationSet set = new AnimationSet(false);
        set.addAnimation(anim);
        set.addAnimation(anim2);
        set.addAnimation(anim3);

        dot.startAnimation(set);
    }
}
