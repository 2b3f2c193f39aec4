/*
 * Keeps the WheelView's animating flag true from animation start to end. At the end it either
 * consumes a pending skip flag or reports the current selection to the wheel's selection listener,
 * if one is set.
 */
package app.wheel.anim;

import android.animation.Animator;

import com.dorvavan.jsc.wheel.base.WheelView;

public class WheelAnimListener implements Animator.AnimatorListener {

    public final WheelView wheelView;

    public WheelAnimListener(WheelView wheelView) {
        this.wheelView = wheelView;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // The flag is cleared before the skip check, so it resets even when the callback is
        // skipped.
        WheelView.setAnimating(wheelView, false);
        // A pending skip flag suppresses the selection callback once
        if (WheelView.isSelectionSkipped(wheelView)) {
            WheelView.setSelectionSkipped(wheelView, false);
            return;
        }
        if (WheelView.getOnWheelSelectedListener(wheelView) != null) {
            WheelView.getOnWheelSelectedListener(wheelView).onSelected(wheelView.getContext(), WheelView.getCurrentSelection(wheelView));
        }
    }

    @Override
    public void onAnimationStart(Animator animator) {
        WheelView.setAnimating(wheelView, true);
    }

    /**
     * Left empty because Animator still calls onAnimationEnd after a cancel, and that resets the
     * flag.
     */
    @Override
    public void onAnimationCancel(Animator animator) {
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
    }
}
