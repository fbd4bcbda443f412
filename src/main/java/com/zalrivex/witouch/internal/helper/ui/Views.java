package com.zalrivex.witouch.internal.helper.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import java.util.Collections;
import java.util.List;

public class Views {

  private Views() {
    throw new AssertionError("No instances!");
  }

  /**
   * Converts a DP value to pixels.
   *
   * @param ct The context.
   * @param dp The DP value.
   * @return The pixels value.
   */
  public static int dp(Context ct, float dp) {
    // Other values round up, so 1dp at density 1.5 gives 2px; negatives round toward zero.
    if (dp == 0) return 0;
    float density = ct.getResources().getDisplayMetrics().density;
    return (int) Math.ceil(density * dp);
  }

  /**
   * Gets the pixel offset of a dimension resource.
   *
   * @param ct     The context.
   * @param resDpi The dimension resource.
   * @return The dimension value in pixels, or 0 if no resource is given.
   */
  public static int dpRes(Context ct, int resDpi) {
    // 0 is never a valid resource id, so it means no dimension.
    if (resDpi == 0) return 0;
    // getDimensionPixelOffset truncates, unlike dp(), which rounds up.
    return ct.getResources().getDimensionPixelOffset(resDpi);
  }

  /**
   * Some useful animations for views.
   */
  public static class Animations {

    /**
     * Constant for short duration animations.
     */
    public static final long SHORT_DURATION = 350;

    /**
     * Cross fades the hidden view to the shown view.
     *
     * @param hidden   The hidden view.
     * @param show     The shown view.
     * @param duration The duration in millis.
     */
    public static void crossFade(final View hidden, final View show, long duration) {
      crossFade(hidden, show, duration, null);
    }

    /**
     * Cross fades the hidden view to the shown view. The hidden view becomes invisible when the
     * animation ends.
     *
     * @param hidden         The hidden view.
     * @param show           The shown view.
     * @param duration       The duration in millis.
     * @param listener       An optional listener notified when the animation ends.
     */
    public static void crossFade(final View hidden, final View show, long duration,
                                 AnimatorListenerAdapter listener) {
      // Set transparent before making it visible so it never flashes at full alpha for a frame.
      show.setAlpha(0f);
      show.setVisibility(View.VISIBLE);

      // hidden always starts from full alpha, whatever its current alpha is.
      Animator fadeOut = ObjectAnimator.ofFloat(hidden, View.ALPHA, 1f, 0f);
      fadeOut.setDuration(duration);
      // hidden drops quickly while show rises slowly, so both are faint midway through.
      fadeOut.setInterpolator(new DecelerateInterpolator());

      Animator fadeIn = ObjectAnimator.ofFloat(show, View.ALPHA, 0f, 1f);
      fadeIn.setDuration(duration);
      fadeIn.setInterpolator(new AccelerateInterpolator());

      AnimatorSet animatorSet = new AnimatorSet();
      animatorSet.playTogether(fadeOut, fadeIn);
      animatorSet.addListener(new InternalAnimatorListener(listener) {
        @Override
        public void onAnimationEnd(Animator animation) {
          // Also runs when the set is cancelled, since cancel ends the animators. INVISIBLE keeps
          // the layout space and leaves alpha at 0.
          hidden.setVisibility(View.INVISIBLE);
          // Only the end callback reaches the delegate; its start, cancel and repeat callbacks
          // never run.
          if (delegate != null) delegate.onAnimationEnd(animation);
        }
      });

      animatorSet.start();
    }

    /**
     * Hides a set of views at the same time as shows another set.
     *
     * @param hide The visibility should be gone.
     * @param show The visibility should be visible.
     */
    public static void hideShow(List<View> hide, List<View> show) {
      // Hides run before shows, so a view in both lists ends up visible.
      for (View view : hide) {
        view.setVisibility(View.GONE);
      }

      for (View view : show) {
        view.setVisibility(View.VISIBLE);
      }
    }

    /**
     * Hides a view and shows another at the same time.
     *
     * @param hide The visibility should be gone.
     * @param show The visibility should be visible.
     */
    public static void hideShow(View hide, View show) {
      hideShow(Collections.singletonList(hide), Collections.singletonList(show));
    }

  }

  /**
   * Private wrapper holding an optional delegate listener. If delegate is null, nothing is
   * forwarded when the animation ends.
   */
  private static class InternalAnimatorListener extends AnimatorListenerAdapter {

    protected final AnimatorListenerAdapter delegate;

    public InternalAnimatorListener(AnimatorListenerAdapter delegate) {
      this.delegate = delegate;
    }

  }

}
