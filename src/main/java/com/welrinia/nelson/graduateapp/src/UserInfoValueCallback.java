/*
 * Saves text typed into the input dialog opened by UserInfoClickListener as the
 * AppConstants.infoTypeText field of the user's info, via the activity's updateUserInfo.
 */
package com.welrinia.nelson.graduateapp.src;

import com.welrinia.nelson.graduateapp.config.AppConstants;
import com.welrinia.nelson.graduateapp.util.ClickUtils;
import com.welrinia.nelson.graduateapp.util.DialogHelper;

/**
 * 输入对话框的结果处理
 *
 */
class UserInfoValueCallback implements DialogHelper.StringCallback {

    // 外部的点击监听
    final UserInfoClickListener owner;

    /**
     * 构造方法
     * @param owner 实例
     */
    UserInfoValueCallback(UserInfoClickListener owner) {
        this.owner = owner;
    }
    @Override
    public void onSelected(String input) {
        // Uses the fast-click check without a key, unlike the position-keyed one in
        // UserInfoItemCallback.
        if(ClickUtils.isFastClick()){
            return;
        }
        owner.activity.updateUserInfo(AppConstants.infoTypeText,input,"");
    }
}
