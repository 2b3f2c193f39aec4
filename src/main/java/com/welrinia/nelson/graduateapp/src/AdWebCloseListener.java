/*
 * Closes the ad web screen on click, calling returnToMain on the activity and then finishing it.
 */
package com.welrinia.nelson.graduateapp.src;

import android.view.View;

import com.welrinia.nelson.graduateapp.util.ClickUtils;

class AdWebCloseListener implements View.OnClickListener {

    final OpenAdWebActivity activity;


    AdWebCloseListener(OpenAdWebActivity reference) {
        this.activity = reference;
    }

    @Override
    public void onClick(View view) {
        // A tap rejected by the fast-click check returns early, so both calls below run once for
        // each accepted tap.
        if (ClickUtils.isFastClick()) {
            return;
        }
        activity.returnToMain();
        activity.finish();
    }
}
