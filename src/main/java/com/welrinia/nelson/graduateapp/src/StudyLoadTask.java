/*
 * Runnable that sends one search request for a page and query, reading schoolType from the
 * SchoolStudySearchActivity when it runs rather than when it is built.
 */
package com.welrinia.nelson.graduateapp.src;

import com.welrinia.nelson.graduateapp.api.ApiService;

class StudyLoadTask implements Runnable {
    final SchoolStudySearchActivity activity;
    final int pageIndex;
    final String query;

    StudyLoadTask(SchoolStudySearchActivity activity, int pageIndex, String query) {
        this.activity = activity;
        this.pageIndex = pageIndex;
        this.query = query;
    }

    @Override
    public void run() {
        new ApiService().submitSearch(activity.schoolType, pageIndex, query);
    }
}
