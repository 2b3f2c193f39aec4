/*
 * Routes clicks on UserInfoActivity's profile rows to the matching editor after a fast-click
 * filter keyed by the clicked view. Rows lead to an image dialog handled by
 * StoragePermissionCallback, a text input dialog handled by UserInfoValueCallback, the major and
 * school choosers, or showPicker with the clicked view's ID.
 */
package com.welrinia.nelson.graduateapp.src;

import android.view.View;

import com.welrinia.nelson.graduateapp.R;
import com.welrinia.nelson.graduateapp.util.ClickUtils;
import com.welrinia.nelson.graduateapp.util.DialogHelper;
import com.welrinia.nelson.graduateapp.manager.UserDataManager;

/**
 * 用户个人信息的事件处理
 *
 */
class UserInfoClickListener implements View.OnClickListener{

    // 所属的Activity
    final UserInfoActivity activity;

    /**
     * 构造方法
     * @param activity 实例
     */
    UserInfoClickListener(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        UserDataManager mUserDataManager = UserDataManager.getInstance();
        // The view ID drives both the fast-click key and the switch below, so the filter is
        // applied per view.
        int viewId = v.getId();

        //禁止快速点击
        if(ClickUtils.isFastClick(viewId)){
            return;
        }

        // Each editing case checks login on its own and sends guests to openLogin. logout_button is
        // the only case without a login check. Unknown IDs are ignored. The rows are those
        // UserInfoActivity binds; each row's text view shows the field its case edits.
        switch (viewId) {

            //上传头像 dialog
            case R.id.user_avatar_layout:
                // Logged-in users get the image dialog; the permission needed, read or write
                // storage, depends on the option picked, so StoragePermissionCallback checks it
                // after the choice.
                if(mUserDataManager.isLoggedIn()) {
                    //选择后再检查权限
                    DialogHelper.showImageDialog(activity.context,new StoragePermissionCallback(this));
                }else {
                    activity.openLogin();
                }
                break;

            case R.id.user_year_layout:
                if(mUserDataManager.isLoggedIn()){
                    // The nickname row uses the free-text input dialog. UserInfoValueCallback saves
                    // the result as infoTypeText.
                    DialogHelper.showInputDialog(activity.context, new UserInfoValueCallback(this));
                }else {
                    activity.openLogin();
                }
                break;

            case R.id.user_cur_major_layout:
                if(mUserDataManager.isLoggedIn()) {
                    activity.openMajorChooser();
                }else {
                    activity.openLogin();
                }
                break;

            case R.id.user_post_graduate_school_layout:
                if(mUserDataManager.isLoggedIn()){
                    // The row's view ID is passed on, and it is all that separates this call from
                    // the sex row's identical one.
                    activity.showPicker(viewId);
                }else {
                    activity.openLogin();
                }
                break;

            case R.id.user_sex_layout:
                if(mUserDataManager.isLoggedIn()){
                    activity.showPicker(viewId);
                }else {
                    activity.openLogin();
                }
                break;

            case R.id.user_undergraduate_school_layout:
                if(mUserDataManager.isLoggedIn()){
                    // openCurMajorChooser here and openMajorChooser above are separate activity
                    // methods.
                    activity.openCurMajorChooser();
                }else {
                    activity.openLogin();
                }
                break;

            case R.id.user_nickname_layout:
                if(mUserDataManager.isLoggedIn()){
                    // The argument 1 or 2 is the only difference between this call and the next
                    // row's openSchoolChooser call.
                    activity.openSchoolChooser(1);
                }else {
                    activity.openLogin();
                }
                break;

            case R.id.user_undergraduate_major_layout:
                if(mUserDataManager.isLoggedIn()){
                    activity.openSchoolChooser(2);
                }else {
                    activity.openLogin();
                }
                break;

            case R.id.logout_button:
                activity.fetchUserInfo();
                break;

            default:
                break;
        }
    }

}
