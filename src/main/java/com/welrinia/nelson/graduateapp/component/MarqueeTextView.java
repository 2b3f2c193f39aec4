/*
 * Keeps a marquee running by reporting the text view as always focused and always selected, so it
 * scrolls without holding real focus. The marquee still only runs when ellipsize is set to
 * marquee.
 */
package com.welrinia.nelson.graduateapp.component;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class MarqueeTextView extends androidx.appcompat.widget.AppCompatTextView {

    public MarqueeTextView(Context context) {
        super(context);
    }

    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MarqueeTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean isFocused() {
        return true;
    }

    /**
     * 始终视为被选中，使跑马灯持续滚动。
     */
    @Override
    public boolean isSelected() {
        return true;
    }
}
