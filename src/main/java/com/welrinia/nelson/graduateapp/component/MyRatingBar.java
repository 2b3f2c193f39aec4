/*
 * Builds five star glyphs as TextViews in code and colours them so the first n are highlighted. A
 * tap on star k highlights stars 1 to k and reports k to the listener.
 */
package com.welrinia.nelson.graduateapp.component;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 星级评分条：五颗星，点第几颗就选中几颗
 */
public class MyRatingBar extends LinearLayout {

    /**
     * 评分变化监听
     */
    public interface RatingChangeListener {
        /**
         * On a tap, both arguments receive the same star number.
         */
        void onRatingChanged(float number, int choice);
    }

    private static final int STAR_COUNT = 5;
    /**
     * Null until setOnStarChangeListener is called; until then taps only recolour.
     */
    private RatingChangeListener listener;

    public MyRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        for (int i = 0; i < STAR_COUNT; i++) {
            TextView star = new TextView(context);
            star.setText("★");
            star.setTextSize(28);
            // Padding is in raw pixels, while setTextSize uses sp.
            star.setPadding(12, 0, 12, 0);
            // Copied into a final local, so each star's listener keeps its own number, from 1 to
            // 5.
            final int number = i + 1;
            star.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Recolours before notifying, so the listener sees the bar already updated.
                    setSelectedNumber(number);
                    if (listener != null) {
                        listener.onRatingChanged(number, number);
                    }
                }
            });
            addView(star);
        }
        // Starts with no star highlighted.
        setSelectedNumber(0);
    }

    /**
     * Stars whose index is below number get the highlight colour. For example, 3 colours indices 0
     * to 2, 0 clears all five, and any value above 5 highlights all five.
     */
    public void setSelectedNumber(int number) {
        for (int i = 0; i < STAR_COUNT; i++) {
            ((TextView) getChildAt(i)).setTextColor(i < number ? Color.parseColor("#FFA000") : Color.parseColor("#CCCCCC"));
        }
    }

    public void setOnStarChangeListener(RatingChangeListener listener) {
        this.listener = listener;
    }
}
