/*
 * Page transition in which the page going off to the left moves normally at full size. The page
 * coming in from the right is shifted back by its own offset, so it stays in place behind, fading
 * in and growing from 75% scale.
 */
package com.welrinia.nelson.graduateapp.component;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class GuidePageTransformer implements ViewPager.PageTransformer {
    @Override
    public void transformPage(View view, float position) {
        int pageWidth = view.getWidth();
        float MIN_SCALE = 0.75f;

        if (position < -1) {
            view.setAlpha(0);

        } else if (position <= 0) {

            view.setAlpha(1);
            view.setTranslationX(0);
            view.setScaleX(1);
            view.setScaleY(1);

        } else if (position <= 1) {

            view.setAlpha(1 - position);
            view.setTranslationX(pageWidth * -position);

            // Example: at position 0.5, alpha is 0.5 and scale is 0.75 + 0.25 × 0.5 = 0.875. At
            // position 1 the scale is 0.75, and at 0 it is 1.
            float scaleFactor = MIN_SCALE + (1 - MIN_SCALE) * (1 - Math.abs(position));
            view.setScaleX(scaleFactor);
            view.setScaleY(scaleFactor);

        } else {
            view.setAlpha(0);
        }

    }
}
