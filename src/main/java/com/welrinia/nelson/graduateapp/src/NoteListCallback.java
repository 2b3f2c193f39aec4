/*
 * Handles the note list response for NoteListActivity: it parses the data into AppDataCache for
 * the activity's categoryId and shows the resulting groups in one of two views. The status
 * argument must equal the number of groups in pendingNotes, otherwise only an input_error toast is
 * shown. For categories stateError and stateEmpty the groups go into the refresh layout's list and
 * are copied into errorNotes; any other category gets a new MarkErrorListAdapter on the expandable
 * list.
 */
package com.welrinia.nelson.graduateapp.src;

import android.view.View;

import org.json.JSONException;

import com.welrinia.nelson.graduateapp.R;
import com.welrinia.nelson.graduateapp.component.MarkErrorListAdapter;
import com.welrinia.nelson.graduateapp.config.AppConstants;
import com.welrinia.nelson.graduateapp.util.DialogHelper;
import com.welrinia.nelson.graduateapp.util.ToastUtils;
import com.welrinia.nelson.graduateapp.manager.AppDataCache;
import com.welrinia.nelson.graduateapp.network.ResultCallback;

class NoteListCallback implements ResultCallback {
    final NoteListActivity activity;
    NoteListCallback(NoteListActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onSuccess(String response, int status) {
        try {
            AppDataCache dataCache = AppDataCache.getInstance();
            boolean hasData = dataCache.parseMarkErrorsWithNote(response, this.activity.categoryId);
            if (hasData) {
                // pendingNotes keeps its previous groups when the parse reports no data, and the
                // size check below then uses those.
                this.activity.pendingNotes = dataCache.getMarkErrorFathers();
            }
            if (this.activity.pendingNotes.size() == status) {
                // A status of zero with no groups shows the nodata_reverse dialog and hides both
                // views.
                if (status == 0) {
                    DialogHelper.showMessageDialog(this.activity.context, this.activity.getString(R.string.nodata_reverse), R.string.confirm, 8, null);
                    this.activity.expandableList.setVisibility(View.GONE);
                    this.activity.refreshLayout.setVisibility(View.GONE);
                } else {
                    if (this.activity.categoryId == AppConstants.stateError || this.activity.categoryId == AppConstants.stateEmpty ) {
                        this.activity.refreshLayout.endRefreshing();
                        this.activity.noteListAdapter.setData(this.activity.pendingNotes);
                        // errorNotes is cleared and then refilled so it holds exactly the groups
                        // just shown.
                        this.activity.errorNotes.clear();
                        this.activity.errorNotes.addAll(this.activity.pendingNotes);
                        this.activity.refreshLayout.setVisibility(View.VISIBLE);
                        this.activity.expandableList.setVisibility(View.GONE);
                    } else {
                        this.activity.noteAdapter = new MarkErrorListAdapter(this.activity.context, this.activity.categoryId);
                        this.activity.expandableList.setAdapter(this.activity.noteAdapter);
                        // Each branch leaves exactly one of the two views visible.
                        this.activity.expandableList.setVisibility(View.VISIBLE);
                        this.activity.refreshLayout.setVisibility(View.GONE);
                    }
                }
            } else {
                ToastUtils.show(this.activity.context, R.string.input_error);
            }
        } catch (JSONException e) {
            // A malformed response is logged, the refresh is ended and an error toast is shown.
            e.printStackTrace();
            this.activity.refreshLayout.endRefreshing();
            ToastUtils.show(this.activity.context, R.string.input_error);
        }
    }

    @Override
    public void onFailure(String response) {
    }
}
