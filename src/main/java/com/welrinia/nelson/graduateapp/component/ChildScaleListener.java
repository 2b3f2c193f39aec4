/*
 * Shrinks each child added to the observed ViewGroup to 0.8 vertical scale and 0.8 opacity as soon
 * as it is attached, and leaves removed views as they are.
 */
package com.welrinia.nelson.graduateapp.component;

import android.view.View;
import android.view.ViewGroup;

class ChildScaleListener implements ViewGroup.OnHierarchyChangeListener {
    final ViewPagerTransform pageTransform;

    ChildScaleListener(ViewPagerTransform pageTransform) {
        this.pageTransform = pageTransform;
    }

    @Override
    public void onChildViewAdded(View parent, View view) {
        view.setScaleY(0.8f);
        view.setAlpha(0.8f);
    }

    @Override
    public void onChildViewRemoved(View parent, View child) {

    }
}
