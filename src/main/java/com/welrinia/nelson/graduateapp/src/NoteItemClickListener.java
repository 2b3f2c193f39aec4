/*
 * Opens the notes for a tapped entry in the error-note list. After a fast-click guard and a login
 * check, it reads the entry at the tapped position from activity.errorNotes. It then passes that
 * entry's title and parent id, as text, to searchNotes.
 */
package com.welrinia.nelson.graduateapp.src;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.welrinia.nelson.graduateapp.bean.MarkErrorFatherBean;
import com.welrinia.nelson.graduateapp.config.AppConstants;
import com.welrinia.nelson.graduateapp.manager.UserDataManager;
import com.welrinia.nelson.graduateapp.util.ClickUtils;

class NoteItemClickListener implements AdapterView.OnItemClickListener {

    final NoteListActivity activity;

    NoteItemClickListener(NoteListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        if (ClickUtils.isFastClick()) {
            return;
        }
        if (!UserDataManager.getInstance().isLoggedIn()) {
            Intent intent = new Intent(activity.context, LoginActivity.class);
            intent.putExtra("mDestinationActivity", AppConstants.requestCodeSelect);
            activity.startActivity(intent);
            return;
        }

        // The position is used directly as an index into errorNotes, so that list has to stay in
        // step with the rows the adapter shows.
        MarkErrorFatherBean error = activity.errorNotes.get(position);
        if (error == null) {
            return;
        }
        String info = error.getTitle();
        // Concatenating with "" turns the id into a string; for example, 42 becomes "42".
        String id1 = "" + error.getFatherId();
        activity.searchNotes(info, id1);
    }
}
