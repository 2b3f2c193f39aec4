/*
 * Opens the collection view for the current college from the past-exam list, and sends users who
 * are not logged in to LoginActivity instead.
 */
package com.welrinia.nelson.graduateapp.src;

import android.content.Intent;
import android.view.View;

import com.welrinia.nelson.graduateapp.config.AppConstants;
import com.welrinia.nelson.graduateapp.manager.UserDataManager;
import com.welrinia.nelson.graduateapp.util.ClickUtils;

class PastExamClickListener implements View.OnClickListener {
    final PastExamListActivity activity;

    PastExamClickListener(PastExamListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (ClickUtils.isFastClick()) {
            return;
        }

        // A user who is not logged in gets LoginActivity with requestCodeSelect as
        // mDestinationActivity, and the handler stops here.
        if (!UserDataManager.getInstance().isLoggedIn()) {
            Intent intent = new Intent(activity.context, LoginActivity.class);
            intent.putExtra("mDestinationActivity", AppConstants.requestCodeSelect);
            activity.startActivity(intent);
            return;
        }

        // A negative modeType opens the exam collection and questionTypeTen opens the translation
        // collection, both starting at 0. Any other mode does nothing.
        if (activity.modeType < 0) {
            activity.openCollectionExam(activity.collegeId, 0);
        } else if (activity.modeType == AppConstants.questionTypeTen) {
            activity.openCollectionTranslate(activity.collegeId, 0);
        }
    }
}
