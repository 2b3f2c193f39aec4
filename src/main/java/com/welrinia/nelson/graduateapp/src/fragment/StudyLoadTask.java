package com.welrinia.nelson.graduateapp.src.fragment;

import com.welrinia.nelson.graduateapp.api.ApiService;
import com.welrinia.nelson.graduateapp.api.QuestionDetail;

/**
 * Background loader of the study page: fetches the home data off the UI thread and hands it to
 * StudyFragment.updateItemLayout through StudyLoadRunnable.
 */
class StudyLoadTask implements Runnable {
    final StudyFragment studyFragment;

    StudyLoadTask(StudyFragment studyFragment) {
        this.studyFragment = studyFragment;
    }

    @Override
    public void run() {
        QuestionDetail homeData = new ApiService().fetchHomeData();
        studyFragment.postToUiThread(new StudyLoadRunnable(this, homeData));
    }
}
