/*
 * Handles PracticeFragment's top buttons. A click is dropped if ClickUtils reports it as too fast
 * for this view id. A logged-out user is then sent to LoginActivity with the requestCodeSelect
 * extra. A logged-in user is routed by view id to the error list, the marked list, category search
 * or the smart option list. Unrecognised ids do nothing.
 */
package com.welrinia.nelson.graduateapp.src.fragment;

import android.content.Intent;
import android.view.View;

import com.welrinia.nelson.graduateapp.R;
import com.welrinia.nelson.graduateapp.config.AppConstants;
import com.welrinia.nelson.graduateapp.manager.UserDataManager;
import com.welrinia.nelson.graduateapp.src.CategorySearchActivity;
import com.welrinia.nelson.graduateapp.src.LoginActivity;
import com.welrinia.nelson.graduateapp.src.MarkErrorListActivity;
import com.welrinia.nelson.graduateapp.src.SmartOpitionListActivity;
import com.welrinia.nelson.graduateapp.util.ClickUtils;

class PracticeFragmentTopClickListener implements View.OnClickListener {
    final PracticeFragment practiceFragment;

    PracticeFragmentTopClickListener(final PracticeFragment practiceFragment) {
        this.practiceFragment = practiceFragment;
    }

    @Override
    public void onClick(View v) {

        final int id = v.getId();
        // The throttle check is given this view's id.
        if (ClickUtils.isFastClick(id)) {
            return;
        }

        UserDataManager.getInstance();
        // This gate covers every id handled below, so none of their screens opens for a logged-out
        // user.
        if (!UserDataManager.getInstance().isLoggedIn()) {
            Intent intent = new Intent(practiceFragment.getContext(), LoginActivity.class);
            intent.putExtra("mDestinationActivity", AppConstants.requestCodeSelect);
            practiceFragment.startActivity(intent);
            return;
        }

        Intent intent;

        switch (id) {

            case R.id.practice_error_collect:
                intent = new Intent(practiceFragment.getContext(), MarkErrorListActivity.class);
                // This case and the next open the same MarkErrorListActivity. Only the modeType
                // extra differs: questionTypeOne here and questionTypeFive there.
                intent.putExtra("modeType", AppConstants.questionTypeOne);
                practiceFragment.startActivity(intent);
                break;


            case R.id.practice_error_mark:
                intent = new Intent(practiceFragment.getContext(), MarkErrorListActivity.class);
                intent.putExtra("modeType", AppConstants.questionTypeFive);
                practiceFragment.startActivity(intent);
                break;


            case R.id.practice_category_search:
                // The search screen is opened with no extras.
                intent = new Intent(practiceFragment.getContext(), CategorySearchActivity.class);
                practiceFragment.startActivity(intent);
                break;

            case R.id.practice_smart_option:
                if (!UserDataManager.getInstance().isLoggedIn()) {
                    intent = new Intent(practiceFragment.getContext(), LoginActivity.class);
                    intent.putExtra("mDestinationActivity", AppConstants.requestCodeSelect);
                    practiceFragment.startActivity(intent);
                    return;
                }
                // The exercise smart paper (modeType questionTypeSeven).
                intent = new Intent(practiceFragment.getContext(), SmartOpitionListActivity.class);
                intent.putExtra("modeType", AppConstants.questionTypeSeven);
                practiceFragment.startActivity(intent);
                break;


            default:
                break;
        }

    }
}
