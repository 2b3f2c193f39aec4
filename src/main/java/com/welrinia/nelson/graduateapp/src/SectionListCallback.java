/*
 * Parses a section-list response, stores its category on the activity, and asks AppDataCache which
 * section sort to select. Only a non-negative sort leads to the activity being updated and
 * showSections being called.
 */
package com.welrinia.nelson.graduateapp.src;

import android.text.TextUtils;

import com.welrinia.nelson.graduateapp.bean.CategoryBean;
import com.welrinia.nelson.graduateapp.manager.AppDataCache;
import com.welrinia.nelson.graduateapp.network.ResultCallback;
import com.welrinia.nelson.graduateapp.util.JsonUtils;

import org.json.JSONException;
import org.json.JSONObject;

class SectionListCallback implements ResultCallback {
    final SectionListActivity activity;

    SectionListCallback(SectionListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String data, int total) {
        // Empty or null data returns before any activity state is touched.
        if (TextUtils.isEmpty(data)) {
            return;
        }
        try {
            JSONObject obj = new JSONObject(data);
            activity.category = JsonUtils.fromJson(obj.getString("category"), CategoryBean.class);
            AppDataCache cache = AppDataCache.getInstance();
            int selectedSort = cache.parseLastSectionSort(obj.getString("section_list"), total);
            // The category is already stored at this point, so a negative sort keeps the new
            // category while selectedSort and sectionCount keep their old values.
            if (selectedSort < 0) {
                return;
            }
            // Both fields are assigned before showSections is called.
            activity.selectedSort = selectedSort;
            activity.sectionCount = total;
            activity.showSections();
        } catch (JSONException e) {
            // A missing "category" or "section_list" key or malformed JSON ends here, and
            // showSections is not called.
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(String msg) {

    }
}
