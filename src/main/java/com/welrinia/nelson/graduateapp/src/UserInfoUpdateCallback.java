/*
 * Applies one profile change once the server accepts it: the constructor captures which field
 * changed (type) and its new value, and onSuccess stores that value in UserDataManager and shows
 * it in one of the activity's text views. Types are matched against AppConstants state values;
 * some types use text, others valueText, and the sex type uses valueId. Failures change nothing.
 */
package com.welrinia.nelson.graduateapp.src;

import com.welrinia.nelson.graduateapp.R;
import com.welrinia.nelson.graduateapp.config.AppConstants;
import com.welrinia.nelson.graduateapp.manager.UserDataManager;
import com.welrinia.nelson.graduateapp.network.ResultCallback;

class UserInfoUpdateCallback implements ResultCallback {
    final UserInfoActivity activity;
    /**
     * Selects the field to update; a type matching none of the branches makes onSuccess do
     * nothing.
     */
    final int type;
    /**
     * New value for the types that read text: nickname, postgraduate year and avatar URL.
     */
    final String text;
    /**
     * Numeric choice, read only by the sex type.
     */
    final int valueId;
    /**
     * Display value for the major and school types.
     */
    final String valueText;

    UserInfoUpdateCallback(UserInfoActivity activity, int type, String text, int valueId,
            String valueText) {
        this.activity = activity;
        this.type = type;
        this.text = text;
        this.valueId = valueId;
        this.valueText = valueText;
    }

    @Override
    public void onSuccess(String response, int code) {
        if (this.type == AppConstants.stateIdle) {
            UserDataManager.getInstance().setNickname(this.text);
            this.activity.yearText.setText(this.text);
        } else if (this.type == AppConstants.stateLoading) {
            // sex_unknown stays for any valueId other than audioSourceDefault or audioSourceUs.
            int res = R.string.sex_unknown;
            if (this.valueId == AppConstants.audioSourceDefault) {
                res = R.string.male;
            } else if (this.valueId == AppConstants.audioSourceUs) {
                res = R.string.female;
            }
            // The raw id is stored even when it is shown as sex_unknown.
            UserDataManager.getInstance().setSex(this.valueId);
            this.activity.sexText.setText(res);
        } else if (this.type == AppConstants.stateSuccess) {
            UserDataManager.getInstance().setPostgraduateYear(this.text);
            this.activity.postgradSchoolText.setText(this.text);
        } else if (this.type == AppConstants.stateError) {
            // The avatar type only updates the stored URL; no text view changes here.
            UserDataManager.getInstance().setAvatarUrl(this.text);
        } else if (this.type == AppConstants.stateEmpty) {
            UserDataManager.getInstance().setPostgraduateMajor(this.valueText);
            this.activity.curMajorText.setText(this.valueText);
        } else if (this.type == AppConstants.stateRetry) {
            UserDataManager.getInstance().setUndergraduateMajor(this.valueText);
            this.activity.undergradSchoolText.setText(this.valueText);
        } else if (this.type == AppConstants.stateCancelled) {
            UserDataManager.getInstance().setPostgraduateSchool(this.valueText);
            this.activity.majorText.setText(this.valueText);
        } else if (this.type == AppConstants.stateComplete) {
            UserDataManager.getInstance().setUndergraduateSchool(this.valueText);
            this.activity.nicknameText.setText(this.valueText);
        }
    }

    @Override
    public void onFailure(String message) {
    }
}
