/*
 * Static helpers that start one-shot view animations: horizontal slides by a pixel offset, a
 * fade-in and a scale pulse. The slides share the mutable static duration, and every helper except
 * pulse keeps the end state through setFillAfter.
 */
package ads2;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

public abstract class Animations {
	/**
	 * Length in milliseconds of the three slide helpers; changing it affects every later slide,
	 * not the fade (750 ms) or the pulse (175 ms).
	 */
	public static int duration = 400;

	public static void slideInFromOffset(View view, int offset) {
		TranslateAnimation anim = new TranslateAnimation(offset, 0, 0, 0);
		anim.setDuration(duration);
		anim.setFillAfter(true);
		view.startAnimation(anim);
	}

	/**
	 * Enters from the side opposite to slideInFromOffset, because buildSlideIn negates the offset:
	 * offset 100 starts the view 100 px to the left.
	 */
	public static void slideInWithOffset(View view, int offset) {
		view.startAnimation(buildSlideIn(offset));
	}

	public static void slideOutByOffset(View view, int offset) {
		TranslateAnimation anim = new TranslateAnimation(0, offset, 0, 0);
		anim.setDuration(duration);
		anim.setFillAfter(true);
		view.startAnimation(anim);
	}

	public static void fadeIn(View view) {
		Animation animation = new AlphaAnimation(0.0f, 1.0f);
		animation.setDuration(750);
		animation.setFillAfter(true);
		view.startAnimation(animation);
	}

	public static void pulse(View view) {
		// Grows from 70% to full size around the view's centre, with pivots at half its own width
		// and height.
		Animation animation = new ScaleAnimation(0.7f, 1.0f, 0.7f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		animation.setDuration(175);
		animation.setRepeatMode(Animation.RESTART);
		view.startAnimation(animation);
	}

	public static TranslateAnimation buildSlideIn(int offset) {
		TranslateAnimation anim = new TranslateAnimation(-offset, 0, 0, 0);
		anim.setDuration(duration);
		anim.setFillAfter(true);

		return anim;
	}
}
