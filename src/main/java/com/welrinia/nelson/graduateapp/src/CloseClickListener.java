/*
 * Finishes the owning SecretLimitActivity when the view this listener is attached to is clicked.
 */
package com.welrinia.nelson.graduateapp.src;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    final SecretLimitActivity activity;
    CloseClickListener(SecretLimitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
       this.activity.finish();
    }
}
