/*
 * Submit handler that disables the button before sending, so it takes no more taps, then sends the
 * text as a comment when type is 1 and as a note otherwise.
 */
package com.welrinia.nelson.graduateapp.src;

import android.view.View;

class EditSaveClickListener implements View.OnClickListener {
    final EditActivity editActivity;

    EditSaveClickListener(EditActivity editActivity) {
        this.editActivity = editActivity;
    }

    @Override
    public void onClick(View v) {
        editActivity.submitButton.setEnabled(false);
        if (editActivity.type == 1) {
            editActivity.submitComment(editActivity.inputEdit.getText().toString());
        } else {
            editActivity.submitNote(editActivity.inputEdit.getText().toString());
        }
    }
}
