/*
 * Runnable that reports a search keyword to the server, turning the activity's modeType into the
 * numeric search type passed to ApiService.submitSearch.
 */
package com.welrinia.nelson.graduateapp.src;

import com.welrinia.nelson.graduateapp.api.ApiService;
import com.welrinia.nelson.graduateapp.config.AppConstants;

class CategorySearchTask implements Runnable {
    final CategorySearchActivity activity;
    final String keyword;

    CategorySearchTask(CategorySearchActivity activity, String keyword) {
        this.activity = activity;
        this.keyword = keyword;
    }

    @Override
    public void run() {
        // A negative mode gives 2, and the six question-type constants give 3, 4, 5, 6, 1 and 9 in
        // the order checked, so any other mode keeps -1. run() calls the API directly, so the
        // request is made on whichever thread runs this task.
        int type = -1;
        if (activity.modeType < 0) {
            type = 2;
        } else if (activity.modeType == AppConstants.questionTypeFifteen) {
            type = 3;
        } else if (activity.modeType == AppConstants.questionTypeFourteen) {
            type = 4;
        } else if (activity.modeType == AppConstants.questionTypeSixteen) {
            type = 5;
        } else if (activity.modeType == AppConstants.questionTypeSeventeen) {
            type = 6;
        } else if (activity.modeType == AppConstants.questionTypeEighteen) {
            type = 1;
        } else if (activity.modeType == AppConstants.questionTypeTwentyOne) {
            type = 9;
        }
        (new ApiService()).submitSearch(type, 0, keyword);
    }
}
