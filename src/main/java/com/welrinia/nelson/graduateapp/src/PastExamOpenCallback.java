/*
 * Opens a past-exam year once its questions load. When parseEquestionsDefault accepts the
 * response, the cached learn type picks the screen. With resultNone it opens AnswerListActivity
 * with mode and child-mode extras, the college and year ids, and the pronounce view on. Any other
 * type opens TranslateExamAnswer2Activity at index 0 with the title and a category mode. A
 * rejected response with code 0 shows a toast.
 */
package com.welrinia.nelson.graduateapp.src;

import android.content.Intent;

import com.welrinia.nelson.graduateapp.R;
import com.welrinia.nelson.graduateapp.config.AppConstants;
import com.welrinia.nelson.graduateapp.manager.AppDataCache;
import com.welrinia.nelson.graduateapp.network.ResultCallback;
import com.welrinia.nelson.graduateapp.src.base.AnswerConstants;
import com.welrinia.nelson.graduateapp.src.question.TranslateExamAnswer2Activity;
import com.welrinia.nelson.graduateapp.util.ToastUtils;

class PastExamOpenCallback implements ResultCallback {
    private final PastExamListActivity activity;
    private final int collegeId, yearId;
    private final String title;

    PastExamOpenCallback(PastExamListActivity activity, int collegeId, int yearId, String title) {
        this.activity = activity;
        this.collegeId = collegeId;
        this.yearId = yearId;
        this.title = title;
    }

    @Override
    public void onSuccess(final String response, final int code) {
        if (AppDataCache.getInstance().parseEquestionsDefault(response, code)) {
            // The learn type comes from the cache that parseEquestionsDefault has just filled.
            if (AppDataCache.getInstance().getExamLearnType() == AppConstants.resultNone) {
                Intent it = new Intent(activity, AnswerListActivity.class);
                it.putExtra("modeType", AppConstants.questionTypeTwo);
                it.putExtra("childMode", AppConstants.questionTypeTen);
                it.putExtra("collegeId", collegeId);
                it.putExtra("yearId", yearId);
                it.putExtra("isShowPronounceView", true);
                activity.startActivity(it);
            } else {
                Intent it = new Intent(activity, TranslateExamAnswer2Activity.class);
                it.putExtra("title", title);
                AppDataCache dt = AppDataCache.getInstance();
                // The learn type is read again to choose the mode extra; for example, a learn type
                // other than resultNone passes modeWithCategory.
                if (AppConstants.resultNone == dt.getExamLearnType()) {
                    it.putExtra("mode", AnswerConstants.modeNoCategory);
                } else {
                    it.putExtra("mode", AnswerConstants.modeWithCategory);
                }
                it.putExtra("collegeId", collegeId);
                it.putExtra("yearId", yearId);
                it.putExtra("index", 0);
                activity.startActivity(it);
            }
        } else if (code == 0) {
            ToastUtils.showToast(activity.context, R.string.sentry_string_004);
        }
    }

    @Override public void onFailure(final String rawResponse) {}
}
