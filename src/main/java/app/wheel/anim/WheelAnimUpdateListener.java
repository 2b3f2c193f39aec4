/*
 * Moves the wheel on every animation frame by passing the animator's current Integer value to
 * WheelView.updateScroll.
 */
package app.wheel.anim;

import android.animation.ValueAnimator;

import com.dorvavan.jsc.wheel.base.WheelView;

public class WheelAnimUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final WheelView wheelView;

    public WheelAnimUpdateListener(WheelView wheelView) {
        this.wheelView = wheelView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The animator must produce Integer values, such as one made with ofInt, or this cast
        // fails.
        int value = (Integer) valueAnimator.getAnimatedValue();
        WheelView.updateScroll(this.wheelView, value, 0);
    }
}
