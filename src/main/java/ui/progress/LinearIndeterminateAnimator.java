package ui.progress;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.Property;
import android.view.animation.Interpolator;

import androidx.core.math.MathUtils;
import androidx.vectordrawable.graphics.drawable.Animatable2Compat;
import androidx.vectordrawable.graphics.drawable.AnimationUtilsCompat;

import res.Interpolators;

import ui.progress.IndicatorSegments.Segment;

/**
 * Drives two line segments through a repeating 1800 ms cycle. Each segment's start and end come
 * from their own interpolator, offset and duration, and the color advances once per cycle.
 */
public final class LinearIndeterminateAnimator extends IndicatorDrawableBase<LinearIndicatorSpec> {
  // Durations in milliseconds for line1/line2 head/tail.
  public static final int[] LINE_DURATIONS = new int[] {533, 567, 850, 750};

  // Equivalent offsets in milliseconds for line1/line2 head/tail.
  public static final int[] LINE_OFFSETS = new int[] {1267, 1000, 333, 0};

  // Index of the current indicator color.
  public int segmentIndex = 0;

  /** An animation fraction between [0f, 1f] to determine the progress of the animator. */
  public float fraction;

  /** An animator that controls the repeating animations from 0 to 1800 ms. */
  public ObjectAnimator repeatAnimator;

  /** An animator that controls final animation of this animator, up to 1 */
  public ObjectAnimator endAnimator;

  /** Display Interpolators corresponding to the start and end of the animation line segments. */
  public final Interpolator[] interpolators;

  /** A flag indicating that the color should be pushed to the segments */
  public boolean needsColorUpdate;

  public Animatable2Compat.AnimationCallback endCallback = null;

  public static final Property<LinearIndeterminateAnimator, Float> FRACTION_PROPERTY =
      new Property<LinearIndeterminateAnimator, Float>(Float.class, "animationFraction") {
        @Override
        public Float get(LinearIndeterminateAnimator object) {
          return object.getFraction();
        }

        @Override
        public void set(LinearIndeterminateAnimator object, Float value) {
          object.setFraction(value);
        }
      };

  public final IndicatorSpec spec;

  public LinearIndeterminateAnimator(
      Context context, LinearIndicatorSpec spec) {
    super(/* numSegments= */ 2);
    this.spec = spec;

    // Keep the order head then tail, line 1 then line 2; updateSegments picks these by i * 2 and i
    // * 2 + 1.
    this.interpolators =
        new Interpolator[] {
          AnimationUtilsCompat.loadInterpolator(
              context, Interpolators.linear_indeterminate_line1_head_interpolator),
          AnimationUtilsCompat.loadInterpolator(
              context, Interpolators.linear_indeterminate_line1_tail_interpolator),
          AnimationUtilsCompat.loadInterpolator(
              context, Interpolators.linear_indeterminate_line2_head_interpolator),
          AnimationUtilsCompat.loadInterpolator(
              context, Interpolators.linear_indeterminate_line2_tail_interpolator)
        };
  }

  private float getFraction() {
    return fraction;
  }


  public void setFraction(float fraction) {
    this.fraction = fraction;
    // The fraction maps linearly onto the 1800 ms cycle, so 0.5 gives 900 ms.
    updateSegments((int) (fraction * 1800f));
    pushColors();
    drawable.invalidateSelf();
  }

  @Override
  public void cancelAnimation() {
    if (repeatAnimator != null) {
      repeatAnimator.cancel();
    }
  }

  @Override
  public void resetAnimation() {
    reset();
  }

  @Override
  public void setAnimationCallback(androidx.vectordrawable.graphics.drawable.Animatable2Compat.AnimationCallback animationCallback) {
    endCallback = animationCallback;
  }

  @Override
  public void restartEndAnimation() {
    // Does nothing before startAnimation or while the end run is already going, so repeated calls
    // do not restart it.
    if (endAnimator != null && !endAnimator.isRunning()) {
      // Stops the repeating run so the two animators do not both write the fraction.
      cancelAnimation();
      if (drawable.isVisible()) {
        // Runs from the current fraction to 1 at the same rate: at 0.25 the rest takes 0.75 × 1800
        // = 1350 ms. If the drawable is not visible, nothing starts and endCallback is not called.
        endAnimator.setFloatValues(fraction, /* value = */ 1f);
        // Let it be endAnimator to finish the rest of the animation.
        endAnimator.setDuration(
            (long) ((1 - fraction) * 1800f));
        endAnimator.start();
      }
    }
  }

  @Override
  public void startAnimation() {
    // createAnimators builds only missing animators, so a second start reuses them.
    createAnimators();
    reset();
    repeatAnimator.start();
  }

  @Override
  public void clearAnimationCallback() {
    endCallback = null;
  }

  private void createAnimators() {
    if (repeatAnimator == null) {
      repeatAnimator = ObjectAnimator.ofFloat(this, FRACTION_PROPERTY, 0f, 1f);
      repeatAnimator.setDuration(1800L);
      // A null interpolator gives linear timing; all easing comes from the per-line interpolators.
      repeatAnimator.setInterpolator(null);
      repeatAnimator.setRepeatCount(ObjectAnimator.INFINITE);
      repeatAnimator.addListener(
          new AnimatorListenerAdapter() {
            @Override
            public void onAnimationRepeat(Animator animation) {
              super.onAnimationRepeat(animation);
              // Change the color just before a new repeat cycle.
              segmentIndex = (segmentIndex + 1) % spec.indicatorColors.length;
              // The new color reaches the segments on the next setFraction, through pushColors.
              needsColorUpdate = true;
            }
          });
    }
    if (endAnimator == null) {
      endAnimator = ObjectAnimator.ofFloat(this, FRACTION_PROPERTY, /* values= */ 1f);
      endAnimator.setDuration(1800L);
      endAnimator.setInterpolator(null);
      endAnimator.addListener(
          new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animation) {
              super.onAnimationEnd(animation);
              cancelAnimation();
              if (endCallback != null) {
                endCallback.onAnimationEnd(drawable);
              }
            }
          });
    }
  }

  /** Pushes down the color to each segment, we only assign one color per animation time frame */
  private void pushColors() {
    if (needsColorUpdate) {
      for (Segment animationSegment : segments) {
        animationSegment.color = spec.indicatorColors[segmentIndex];
      }
      needsColorUpdate = false;
    }
  }

  /** Updates the interpolated progress of the segments based on the elapsed time. */
  private void updateSegments(int animationTime) {
    for (int i = 0; i < segments.size(); i++) {
      Segment animationSegment = segments.get(i);
      int animationOffset = LINE_OFFSETS[i * 2];
      int animationDuration = LINE_DURATIONS[i * 2];
      float segmentAnimationFraction = getFractionInRange(animationTime, animationOffset, animationDuration);
      // Clamped in case an interpolator returns values outside 0 to 1.
      animationSegment.startFraction =
          MathUtils.clamp(interpolators[i * 2].getInterpolation(segmentAnimationFraction), 0f, 1f);
      animationOffset = LINE_OFFSETS[i * 2 + 1];
      animationDuration = LINE_DURATIONS[i * 2 + 1];
      segmentAnimationFraction = getFractionInRange(animationTime, animationOffset, animationDuration);
      animationSegment.endFraction =
          MathUtils.clamp(
              interpolators[i * 2 + 1].getInterpolation(segmentAnimationFraction), 0f, 1f);
    }
  }

  /** Resets the status of animation back to initial settings. */
  public void reset() {
    // Sets colors directly rather than through needsColorUpdate. The fraction and segment
    // positions stay as they are.
    segmentIndex = 0;
    for (Segment animationSegment : segments) {
      animationSegment.color = spec.indicatorColors[segmentIndex];
    }
  }
}
