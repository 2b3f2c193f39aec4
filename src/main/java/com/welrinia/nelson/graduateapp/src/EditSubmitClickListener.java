package com.welrinia.nelson.graduateapp.src;

import android.view.View;

/**
 * Routes the submit tap to EditActivity.submit.
 */
class EditSubmitClickListener implements View.OnClickListener {
    final EditActivity editActivity;

    EditSubmitClickListener(EditActivity editActivity) {
        this.editActivity = editActivity;
    }

    @Override
    public void onClick(View v) {
        editActivity.submit();
    }
}
