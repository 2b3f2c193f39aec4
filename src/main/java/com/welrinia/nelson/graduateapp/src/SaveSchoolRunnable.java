/*
 * Saves the chosen graduate school, major, year, undergraduate school and current major into the
 * school preferences, then submits the same values with ApiService.submitExamInfo.
 */
package com.welrinia.nelson.graduateapp.src;

import com.welrinia.nelson.graduateapp.api.ApiService;
import com.welrinia.nelson.graduateapp.util.PreferenceHelper;

class SaveSchoolRunnable implements Runnable {
    final ChooseSchoolMainActivity activity;
    SaveSchoolRunnable(ChooseSchoolMainActivity activity) {
        this.activity = activity;
    }
    @Override
    public void run() {
        boolean success = false;
        PreferenceHelper pHelper = new PreferenceHelper(this.activity, "school");
        // The preferences are written before the submit, so they keep the choices even when the
        // submit fails.
        pHelper.put("postgraduate_school_id", this.activity.gradSchoolId);
        pHelper.put("postgraduate_major_id", this.activity.majorId);
        pHelper.put("postgraduate_year", this.activity.selectedYear);
        pHelper.put("undergraduate_school_id", this.activity.undergradSchoolId);
        pHelper.put("undergraduate_major_id", this.activity.curMajorId);
        ApiService apiService = new ApiService();
        if (apiService.submitExamInfo(this.activity.gradSchoolId, this.activity.majorId, this.activity.selectedYear, this.activity.undergradSchoolId, this.activity.curMajorId).isSuccess()) {
            success = true;
        }
        if (success) {
            // Only a successful submit leads on, and ReturnToMainRunnable is posted with
            // runOnUiThread so it runs on the UI thread.
            this.activity.runOnUiThread(new ReturnToMainRunnable(this));
        }
    }
}
