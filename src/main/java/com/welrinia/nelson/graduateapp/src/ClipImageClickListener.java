/*
 * Closes the clip-image activity when its view is clicked, ignoring any click that
 * ClickUtils.isFastClick reports as a fast repeat for the same view ID.
 */
package com.welrinia.nelson.graduateapp.src;

import android.view.View;

import com.welrinia.nelson.graduateapp.util.ClickUtils;

class ClipImageClickListener implements View.OnClickListener {
    final ClipImageActivity activity;

    ClipImageClickListener(ClipImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (ClickUtils.isFastClick(v.getId())) {
            return;
        }
        activity.finish();
    }
}
