/*
 * Click handler that closes the owning activity through its closeActivity method whenever the
 * attached view is tapped.
 */
package com.welrinia.nelson.graduateapp;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final BaseActivity activity;

    BackClickListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.closeActivity();
    }
}
