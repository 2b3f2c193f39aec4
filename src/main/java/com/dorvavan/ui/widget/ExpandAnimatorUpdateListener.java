/*
 * Runs each frame of the expand or collapse animation, moving the ExpandableTextView's height
 * toward a target and resizing both the container and its inner text view to match.
 */
package com.dorvavan.ui.widget;

import android.animation.ValueAnimator;

public class ExpandAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final ExpandableTextView textView;

    public ExpandAnimatorUpdateListener(ExpandableTextView textView) {
        this.textView = textView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        int oldHeight = textView.getHeight();
        int newHeight = ExpandableTextView.isExpanded(textView)
                ? ExpandableTextView.getCollapsedHeight(textView)
                : textView.getHeight() + ExpandableTextView.getExpandedDelta(textView) - textView.textView.getHeight();
        float diff = (float) (newHeight - oldHeight);
        // The current height is the start point on every frame, so each step covers a fraction of
        // the remaining distance: going from 300 toward 100 at fraction 0.5 gives 200.
        int height = (int) (valueAnimator.getAnimatedFraction() * diff + oldHeight);
        // The inner text's max height leaves out the collapsed offset, which is the space the
        // container uses around the text.
        textView.textView.setMaxHeight(height - ExpandableTextView.getCollapsedOffset(textView));
        textView.getLayoutParams().height = height;
        textView.requestLayout();
    }
}
