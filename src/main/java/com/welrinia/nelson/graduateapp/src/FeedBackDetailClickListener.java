/*
 * Click listener that delegates straight to the detail activity's openAnswerScreen, whichever view
 * was clicked.
 */
package com.welrinia.nelson.graduateapp.src;

import android.view.View;

class FeedBackDetailClickListener implements View.OnClickListener {
    final FeedBackDetailActivity activity;

    FeedBackDetailClickListener(FeedBackDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.openAnswerScreen();
    }
}
