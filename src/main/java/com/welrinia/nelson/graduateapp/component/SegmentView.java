/*
 * Shows a horizontal row of two equal-width text segments, labelled from string resources, and
 * keeps exactly one of them highlighted. A tap on a segment first repaints all segments through
 * setSelectedIndex and then passes the tapped index to the single stored listener.
 * setSelectedIndex repaints every child by comparing its position with the given index. The row
 * starts with segment 0 selected and reports nothing until a segment is tapped.
 */
package com.welrinia.nelson.graduateapp.component;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welrinia.nelson.graduateapp.R;

/**
 * 分段选择控件：两段，点哪段选中哪段。The index of the tapped segment goes to the listener;
 * setSelectedIndex only marks a segment and tells no one.
 */
public class SegmentView extends LinearLayout {

    /**
     * 分段切换监听
     */
    public interface SegmentListener {
        void onSegmentSelected(int index);
    }

    /**
     * Only one listener is kept. While it is null, taps still change the highlight.
     */
    private SegmentListener listener;

    public SegmentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // The number of segments and the index each one reports both come from this array, so the
        // indices are 0 and 1.
        int[] labels = {R.string.segment_default, R.string.segment_option};
        for (int i = 0; i < labels.length; i++) {
            TextView segment = new TextView(context);
            segment.setText(labels[i]);
            segment.setGravity(Gravity.CENTER);
            // Each click handler captures its own copy of the loop index, so the second segment
            // always reports 1.
            final int index = i;
            segment.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The highlight is updated before the listener runs, so a listener that reads
                    // isSelected already sees the new state.
                    setSelectedIndex(index);
                    if (listener != null) {
                        listener.onSegmentSelected(index);
                    }
                }
            });
            // A width of 0 with weight 1 splits the row's width equally between the segments.
            addView(segment, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        setSelectedIndex(0);
    }

    /**
     * An index outside the segments leaves every segment unselected.
     */
    public void setSelectedIndex(int index) {
        // The cast relies on every child being a TextView, as the constructor adds.
        for (int i = 0; i < getChildCount(); i++) {
            TextView segment = (TextView) getChildAt(i);
            // For index 1, segment 0 gets the light gray background with textColor text, and
            // segment 1 gets theme_color with white text.
            boolean selected = i == index;
            segment.setSelected(selected);
            segment.setBackgroundColor(getResources().getColor(selected ? R.color.theme_color : R.color.colorLightGray));
            segment.setTextColor(getResources().getColor(selected ? R.color.white : R.color.textColor));
        }
    }

    /**
     * @param size text size in pixels
     */
    public void setTextSize(float size) {
        // Because the unit is COMPLEX_UNIT_PX, a size of 24 draws 24-pixel text whatever the
        // user's font scale is.
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        }
    }

    /**
     * Replaces any earlier listener. Passing null stops the notifications.
     */
    public void setOnSegmentChangedListener(SegmentListener listener) {
        this.listener = listener;
    }
}
