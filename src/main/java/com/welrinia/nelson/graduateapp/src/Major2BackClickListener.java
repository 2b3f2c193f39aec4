/*
 * Back button for the Major2 list: a repeated click on the same view id is dropped, otherwise the
 * activity finishes.
 */
package com.welrinia.nelson.graduateapp.src;

import android.view.View;

import com.welrinia.nelson.graduateapp.util.ClickUtils;

class Major2BackClickListener implements View.OnClickListener {
    final Major2ListActivity activity;

    Major2BackClickListener(Major2ListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (ClickUtils.isRepeatClick(view.getId())) {
            return;
        }
        activity.finish();
    }
}
