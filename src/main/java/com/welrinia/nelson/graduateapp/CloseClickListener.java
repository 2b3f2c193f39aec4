/*
 * Click handler that calls closeActivity on the owning activity when tapped; its body matches
 * BackClickListener's exactly.
 */
package com.welrinia.nelson.graduateapp;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    final BaseActivity activity;

    CloseClickListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.closeActivity();
    }
}
