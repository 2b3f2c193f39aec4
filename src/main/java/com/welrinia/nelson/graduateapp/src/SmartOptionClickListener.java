/*
 * Validates the smart-option selection and starts practice. The three choices are checked in order
 * against invalidTokenCode, each with its own hint toast. A logged-out user is sent to
 * LoginActivity with a destination extra. A logged-in user who lacks the VIP tier for the current
 * mode sees a confirm dialog. Otherwise the mode picks one of four open methods, and any other
 * mode uses loadExamQuestions.
 */
package com.welrinia.nelson.graduateapp.src;

import android.content.Intent;
import android.view.View;

import com.welrinia.nelson.graduateapp.R;
import com.welrinia.nelson.graduateapp.config.AppConstants;
import com.welrinia.nelson.graduateapp.manager.UserDataManager;
import com.welrinia.nelson.graduateapp.util.ClickUtils;
import com.welrinia.nelson.graduateapp.util.DialogHelper;
import com.welrinia.nelson.graduateapp.util.ToastUtils;

class SmartOptionClickListener implements View.OnClickListener {

    SmartOptionClickListener(final SmartOpitionListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        // Throttled per tapped view id.
        if (ClickUtils.isFastDoubleClick(v.getId())) return;
        // invalidTokenCode marks a choice the user has not made yet. Only the first unset one is
        // reported, because each check returns.
        if (activity.questionType == AppConstants.invalidTokenCode) {
            ToastUtils.showToast(activity.context, R.string.smart_option_hint_one);
            return;
        }
        if (activity.sourceType == AppConstants.invalidTokenCode) {
            ToastUtils.showToast(activity.context, R.string.smart_option_hint_two);
            return;
        }
        if (activity.questionNum == AppConstants.invalidTokenCode) {
            ToastUtils.showToast(activity.context, R.string.smart_option_hint_three);
            return;
        }

        if (!UserDataManager.getInstance().isLoggedIn()) { //没有登录，先登录之后
            // On this path neither the VIP checks nor the opening of practice run, so the user
            // must tap again after logging in.
            Intent mIntent = new Intent(activity.context, LoginActivity.class);
            mIntent.putExtra("mDestinationActivity", AppConstants.requestCodeSelect);
            activity.startActivity(mIntent);
        } else {
            // Tier by mode: questionTypeSix needs tabIndexSecond, questionTypeSeven needs
            // tabIndexFirst, and questionTypeTen and questionTypeEleven need tabIndexThird. Each
            // failing check shows its own confirm text and listener and returns before anything
            // opens.
            if (!UserDataManager.getInstance().hasVip(AppConstants.tabIndexSecond) && activity.modeType == AppConstants.questionTypeSix) {
                DialogHelper.showConfirmDialog(activity.context,
                        activity.context.getString(R.string.vip_confirm),
                        0, 0, new VipCenterLauncherTypeTwoFromSmartOption(this));
                return;
            } else if (!UserDataManager.getInstance().hasVip(AppConstants.tabIndexFirst) && activity.modeType == AppConstants.questionTypeSeven) {
                DialogHelper.showConfirmDialog(activity.context,
                        activity.context.getString(R.string.vip_confirm_one),
                        0, 0,  new VipCenterLauncherTypeOneFromSmartOption(this));
                return;
            } else if (!UserDataManager.getInstance().hasVip(AppConstants.tabIndexThird) &&
                    (activity.modeType == AppConstants.questionTypeTen || activity.modeType == AppConstants.questionTypeEleven)) {
                DialogHelper.showConfirmDialog(activity.context,
                        activity.context.getString(R.string.vip_confirm_two),
                        0, 0,  new VipDialogListener(this));
                return;
            }

            // Reached only when the mode's tier check passed, or when the mode has no tier check.
            if (activity.modeType == AppConstants.questionTypeSix) {
                activity.openExamAnswer();
            } else if (activity.modeType == AppConstants.questionTypeSeven) {
                activity.openExerciseAnswer();
            } else if (activity.modeType == AppConstants.questionTypeTen) {
                activity.openTranslateExamAnswer();
            } else if (activity.modeType == AppConstants.questionTypeEleven) {
                activity.openTranslateExerciseAnswer();
            } else {
                activity.loadExamQuestions();
            }
        }
    }

    /**
     * VipDialogListener reads the activity's context through this field to start the VIP screen.
     */
    final SmartOpitionListActivity activity;
}
