/*
 * One click handler for the exam page's entry buttons. It drops fast repeat taps and sends
 * logged-out users to LoginActivity instead of any feature. Otherwise it branches on the view id
 * to the mark-error screens, daily practice, the smart option list, category search, or the past
 * exams of the selected college.
 */
package com.welrinia.nelson.graduateapp.src.fragment;

import android.content.Intent;
import android.view.View;

import com.welrinia.nelson.graduateapp.R;
import com.welrinia.nelson.graduateapp.config.AppConstants;
import com.welrinia.nelson.graduateapp.util.ClickUtils;
import com.welrinia.nelson.graduateapp.manager.UserDataManager;
import com.welrinia.nelson.graduateapp.src.CategorySearchActivity;
import com.welrinia.nelson.graduateapp.src.LoginActivity;
import com.welrinia.nelson.graduateapp.src.SmartOpitionListActivity;

/**
 * 功能入口点击监听器
 */
class PastExamMenuClickListener implements View.OnClickListener {
    final PastExamFragment pastExamFragment;

    PastExamMenuClickListener(PastExamFragment pastExamFragment) {
        this.pastExamFragment = pastExamFragment;
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        // The fast-click check runs first, so a dropped repeat tap never reaches the login check.
        if (ClickUtils.isFastClick(viewId)) return;

        // Every button, the college button included, needs login. The login screen gets a
        // destination value, and this tap is not replayed afterwards.
        if (!UserDataManager.getInstance().isLoggedIn()) {
            Intent loginIntent = new Intent(pastExamFragment.getContext(), LoginActivity.class);
            loginIntent.putExtra("mDestinationActivity", AppConstants.requestCodeSelect);
            pastExamFragment.startActivity(loginIntent);
            return;
        }

        if (viewId == R.id.menu_wrong_fill) {
            pastExamFragment.openMarkErrors(AppConstants.questionTypeThree);
        } else if (viewId == R.id.menu_right_answer) {
            pastExamFragment.openMarkErrors(AppConstants.questionTypeFour);
        } else if (viewId == R.id.menu_everyday_exercise) {
            pastExamFragment.openDailyPractice();
        } else if (viewId == R.id.menu_intelligent_select_oiton) {
            Intent intent = new Intent(pastExamFragment.getContext(), SmartOpitionListActivity.class);
            intent.putExtra("modeType", AppConstants.questionTypeSix);
            pastExamFragment.startActivity(intent);
        } else if (viewId == R.id.menu_source_search) {
            Intent intent = new Intent(pastExamFragment.getContext(), CategorySearchActivity.class);
            intent.putExtra("modeType", AppConstants.questionTypeEighteen);
            pastExamFragment.startActivity(intent);
        } else if (viewId == R.id.profession_select_btn) {
            // The college button does nothing until a college has been selected.
            if (pastExamFragment.currentCollege != null) {
                pastExamFragment.openPastExams(pastExamFragment.currentCollege);
            }
        }
    }
}
