/*
 * On a tap on a filtered school, returns its coll_id to the caller with RESULT_OK, records the
 * search with the current keyword and finishes.
 */
package com.welrinia.nelson.graduateapp.src;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class SchoolSearchItemClickListener implements AdapterView.OnItemClickListener {
    final SchoolStudySearchActivity activity;

    SchoolSearchItemClickListener(SchoolStudySearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        intent.putExtra("coll_id", activity.filteredColleges.get(position).getColl_id());
        // The result is set before finish, so the caller receives coll_id.
        activity.setResult(Activity.RESULT_OK, intent);
        activity.searchOnline(activity.keyword, activity.filteredColleges.get(position).getColl_id());
        activity.finish();
    }
}
