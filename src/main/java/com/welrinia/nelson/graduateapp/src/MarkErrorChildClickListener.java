/*
 * Forwards a child tap in the mark-error expandable list to the activity's onChildClick with the
 * group and child positions.
 */
package com.welrinia.nelson.graduateapp.src;

import android.view.View;
import android.widget.ExpandableListView;

class MarkErrorChildClickListener implements ExpandableListView.OnChildClickListener {
    final MarkErrorListActivity activity;
    MarkErrorChildClickListener(MarkErrorListActivity activity) {
        this.activity = activity;
    }
    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        this.activity.onChildClick(groupPosition, childPosition);
        // Returning true marks the click as handled.
        return true;
    }
}
