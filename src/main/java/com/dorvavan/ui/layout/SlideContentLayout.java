/*
 * A FrameLayout subclass that adds no behaviour; it only gives the sliding pane its own type in
 * layouts.
 */
package com.dorvavan.ui.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Content pane that SlideAnimationListener moves up and down.
 */
public class SlideContentLayout extends FrameLayout {

    public SlideContentLayout(Context context) {
        super(context);
    }

    /**
     * Used when the view is inflated from XML.
     */
    public SlideContentLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
