/*
 * Adapter for the school search list. It reads straight from the activity's filteredColleges on
 * every call, so it always reflects that list's current contents, and each row shows a college
 * name.
 */
package com.welrinia.nelson.graduateapp.src;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welrinia.nelson.graduateapp.R;

class SchoolSearchAdapter extends BaseAdapter {
    final SchoolStudySearchActivity activity;

    SchoolSearchAdapter(SchoolStudySearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return activity.filteredColleges.size();
    }

    @Override
    public Object getItem(int position) {
        return activity.filteredColleges.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Uses the position as the id, so ids change whenever the filtered list does.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses convertView when one is given and inflates only when it is null; the name is set
        // every time because a recycled row still shows its previous school.
        if (convertView == null) {
            convertView = View.inflate(activity, R.layout.coll_serach_item, null);
        }
        ((TextView) convertView.findViewById(R.id.coll_name)).setText(activity.filteredColleges.get(position).getColl_name());
        return convertView;
    }
}
