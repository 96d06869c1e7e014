/*
 * Starts one-shot view animations, either from XML resources or built in code. Each method catches
 * any failure and leaves the view as it was. The methods share no state and can be called in any
 * order.
 */
package app.util;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.pribevel.celebquiz.R;

import java.util.ArrayList;
import java.util.List;

public class AnimationHelper {

	public static void startLetterAnimation(View view, Context context) {
		try {
			Animation anim_show_letter =
					AnimationUtils.loadAnimation(context, R.anim.show_random_letter_animation);
			// Fill is enabled so the fill settings declared in the animation resource take effect
			// on the view.
			anim_show_letter.setFillEnabled(true);
			view.startAnimation(anim_show_letter);
		} catch (Exception ignored) {
		}
	}

	public static void startBlinkAnimation(Context context, TextView textView) {
		try {
			// The cast needs the resource to inflate to a single ObjectAnimator; anything else
			// throws, and the catch leaves the background unanimated.
			ObjectAnimator blinkAnim =
					(ObjectAnimator) AnimatorInflater.loadAnimator(context, R.animator.blink_in_color_animator);
			blinkAnim.setTarget(textView.getBackground());
			blinkAnim.start();
		} catch (Exception ignored) {

		}
	}

	public static void animateAndRemove(
			final ViewGroup container, final View animatedView) {
		try {
			final int animationDuration = 1000;
			List<Animator> animList = new ArrayList<>();
			animList.add(ObjectAnimator.ofFloat(animatedView, "alpha", 1.0f, 0.0f));
			animList.add(ObjectAnimator.ofFloat(animatedView, "scaleX", 1.5f, 1.0f));
			animList.add(ObjectAnimator.ofFloat(animatedView, "scaleY", 1.5f, 1.0f));

			AnimatorSet animSet = new AnimatorSet();
			animSet.setDuration(animationDuration);
			animSet.playTogether(animList);
			animSet.addListener(new AnimatorListenerAdapter() {
				@Override public void onAnimationEnd(Animator animation) {
					super.onAnimationEnd(animation);
					// Removal waits for the end callback, so the view stays in the container while
					// it fades and shrinks from 1.5 times its size over one second. If setup
					// throws, the view is never removed.
					container.removeView(animatedView);
				}
			});
			animSet.start();
		} catch (Exception ignored) {

		}
	}
}
