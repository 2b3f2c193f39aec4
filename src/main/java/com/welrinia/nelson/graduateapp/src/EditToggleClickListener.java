/*
 * Flips the edit screen's anonymous flag on each tap, then asks the activity to redraw its
 * checkbox from the new value.
 */
package com.welrinia.nelson.graduateapp.src;

import android.view.View;

class EditToggleClickListener implements View.OnClickListener {
    final EditActivity editActivity;

    EditToggleClickListener(EditActivity editActivity) {
        this.editActivity = editActivity;
    }

    @Override
    public void onClick(View v) {
        editActivity.anonymous = !editActivity.anonymous;
        editActivity.refreshCheckbox();
    }
}
