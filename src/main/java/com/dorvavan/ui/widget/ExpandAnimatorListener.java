/*
 * Cleans up after an ExpandableTextView expand or collapse animation: when the animator ends it
 * clears the view's animation and resets the animating flag. It then passes the inner text view
 * and the current expanded state to the expand-state listener, if one is set.
 */
package com.dorvavan.ui.widget;

import android.animation.Animator;

public class ExpandAnimatorListener implements Animator.AnimatorListener {
    public final ExpandableTextView textView;

    public ExpandAnimatorListener(ExpandableTextView textView) {
        this.textView = textView;
    }

    @Override
    public void onAnimationStart(Animator animator) {

    }

    @Override
    public void onAnimationEnd(Animator animator) {
        textView.clearAnimation();
        ExpandableTextView.setAnimating(textView, false);

        if (ExpandableTextView.getExpandStateListener(textView) != null) {
            ExpandableTextView.getExpandStateListener(textView).onExpandStateChanged(textView.textView, ExpandableTextView.isExpanded(textView));
        }
    }


    /**
     * A cancelled animator still gets onAnimationEnd, so the cleanup there also covers cancels.
     */
    @Override
    public void onAnimationCancel(Animator animator) {

    }

    @Override
    public void onAnimationRepeat(Animator animator) {


    }


}
