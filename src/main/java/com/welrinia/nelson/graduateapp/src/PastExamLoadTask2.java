/*
 * Loads a college's past-exam data off the UI thread. It uses ExamApi for a negative modeType and
 * EquestionApi's collection info otherwise. It stores the years and experiences on the activity
 * and the years in AppDataCache, then posts PastExamLoadTask to the UI thread.
 */
package com.welrinia.nelson.graduateapp.src;

import com.welrinia.nelson.graduateapp.api.EquestionApi;
import com.welrinia.nelson.graduateapp.api.ExamApi;
import com.welrinia.nelson.graduateapp.api.PastExamResponse;
import com.welrinia.nelson.graduateapp.manager.AppDataCache;

class PastExamLoadTask2 implements Runnable {
    final PastExamListActivity activity;

    PastExamLoadTask2(PastExamListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        PastExamResponse response = null;
        if (activity.modeType < 0) {
            ExamApi api = new ExamApi();
            response = api.getPastExamInfo(activity.collegeId);
        } else {
            EquestionApi api2 = new EquestionApi();
            response = api2.getCollectionInfo(activity.collegeId);
        }
        // A null or unsuccessful response returns without changing the lists or posting any UI
        // update.
        if (response == null || !response.isSuccess()){
            return;
        }
        activity.yearList = response.getYears();
        activity.postList = response.getExperiences();
        AppDataCache.getInstance().setYears(activity.yearList);
        // The lists are assigned before the UI task is posted, so PastExamLoadTask sees the new
        // data.
        activity.runOnUiThread(new PastExamLoadTask(this));
    }
}
