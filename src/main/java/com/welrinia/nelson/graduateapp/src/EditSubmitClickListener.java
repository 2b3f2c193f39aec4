/*
 * The clicked view is ignored, so this listener behaves the same on any control it is attached to,
 * and what closing does is left to EditActivity.
 */
package com.welrinia.nelson.graduateapp.src;

import android.view.View;

/**
 * Routes the cancel tap to EditActivity.closeActivity.
 */
class EditSubmitClickListener implements View.OnClickListener {
    final EditActivity editActivity;

    EditSubmitClickListener(EditActivity editActivity) {
        this.editActivity = editActivity;
    }

    @Override
    public void onClick(View v) {
        editActivity.closeActivity();
    }
}
