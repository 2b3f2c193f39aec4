/*
 * Moves to the previous hot word unless the current one is the first; at index 0 a tap does
 * nothing.
 */
package com.welrinia.nelson.graduateapp.src;

import android.view.View;

class PreviousPageClickListener implements View.OnClickListener{

    final HotWordActivity activity;

    PreviousPageClickListener(HotWordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.index > 0) {
            activity.showPrevWord();
        }
    }
}
