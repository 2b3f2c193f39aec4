/*
 * Clear button for the Major2 search box: empties the search text unless ClickUtils flags the
 * click on this view id as a repeat.
 */
package com.welrinia.nelson.graduateapp.src;

import android.view.View;

import com.welrinia.nelson.graduateapp.util.ClickUtils;

class Major2ClearClickListener implements View.OnClickListener {
    final Major2ListActivity activity;

    Major2ClearClickListener(Major2ListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (ClickUtils.isRepeatClick(view.getId())) {
            return;
        }
        activity.searchEdit.setText("");
    }
}
