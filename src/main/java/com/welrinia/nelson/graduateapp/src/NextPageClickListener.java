/*
 * Moves to the next hot word unless the current one is the last.
 */
package com.welrinia.nelson.graduateapp.src;

import android.view.View;

class NextPageClickListener implements View.OnClickListener {

    final HotWordActivity activity;

    NextPageClickListener(HotWordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // With wordCount 5, indices 0 to 3 advance and index 4 does nothing.
        if (activity.index < activity.wordCount - 1) {
            activity.showNextWord();
        }
    }
}
