/*
 * Forwards a tap on a row of the choice list to the activity, which opens the exercise at that
 * adapter position; the row id is not used.
 */
package com.welrinia.nelson.graduateapp.src;

import android.view.View;
import android.widget.AdapterView;

class ChoiceListItemClickListener implements AdapterView.OnItemClickListener {
    private final ChoiceListActivity activity;

    ChoiceListItemClickListener(ChoiceListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.openExercise(position);
    }
}
