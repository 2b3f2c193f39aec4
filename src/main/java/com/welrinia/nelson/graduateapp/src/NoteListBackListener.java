/*
 * Click listener that finishes the given NoteListActivity on every click, with no fast-click
 * filtering or other checks.
 */
package com.welrinia.nelson.graduateapp.src;

import android.view.View;

class NoteListBackListener implements View.OnClickListener {
    final NoteListActivity activity;

    NoteListBackListener(NoteListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
