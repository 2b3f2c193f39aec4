/*
 * Applies a string picked in a DialogHelper list to the user info field identified by position,
 * through updateUserInfo with an empty third argument.
 */
package com.welrinia.nelson.graduateapp.src;

import com.welrinia.nelson.graduateapp.util.ClickUtils;
import com.welrinia.nelson.graduateapp.util.DialogHelper;

/**
 * 修改用户信息项
 *
 */
class UserInfoItemCallback implements DialogHelper.StringCallback {

    // 所属的Activity
    final UserInfoActivity activity;
    // 位置
    final int position;

    /**
     * 构造方法
     * @param activity 所属的Activity
     * @param position 位置
     */
    UserInfoItemCallback(UserInfoActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onSelected(String selected) {
        // The position doubles as the fast-click key, so a pick that ClickUtils flags as too fast
        // for that position is dropped.
        if(ClickUtils.isFastClick(position)){
            return;
        }
        activity.updateUserInfo(position,selected,"");
    }
}
