/*
 * Click listener that finishes the given ComProblemActivity on every click, with no fast-click
 * filtering or other checks.
 */
package com.welrinia.nelson.graduateapp.src;

import android.view.View;

class ComProblemBackListener implements View.OnClickListener {
    final ComProblemActivity activity;

    ComProblemBackListener(ComProblemActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
