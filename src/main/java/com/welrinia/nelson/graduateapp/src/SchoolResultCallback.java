/*
 * Parses a school search response through AppDataCache into the activity's schools list and, when
 * the list has entries, shows it through a new SchoolAdapter on the activity's list view.
 */
package com.welrinia.nelson.graduateapp.src;

import com.welrinia.nelson.graduateapp.R;
import com.welrinia.nelson.graduateapp.manager.AppDataCache;
import com.welrinia.nelson.graduateapp.network.ResultCallback;
import com.welrinia.nelson.graduateapp.util.ToastUtils;

class SchoolResultCallback implements ResultCallback
{
    final SchoolListActivity activity;

    SchoolResultCallback(SchoolListActivity activity) { this.activity = activity; }

    @Override
    public void onSuccess(String response, int resultCode)
    {
        this.activity.schools = AppDataCache.getInstance().parseSchools(response, resultCode);
        // For null or an empty list only a no-data toast appears, and the list view keeps whatever
        // adapter it had.
        if ((this.activity.schools == null) || (this.activity.schools.size() == 0)) {
            ToastUtils.showToast(this.activity.context, R.string.search_no_data);
            return;
        }
        this.activity.adapter = this.activity.new SchoolAdapter(this.activity.schools, this.activity.context);
        this.activity.listView.setAdapter(this.activity.adapter);
    }

    @Override
    public void onFailure(String msg) {}
}
