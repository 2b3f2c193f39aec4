/*
 * Handles a network result by having UserDataManager parse the returned string and refreshing the
 * fragment's user display. It then asks SchoolMajorManager to upload its saved choices with the
 * fragment's context.
 */
package com.welrinia.nelson.graduateapp.src.fragment;

import com.welrinia.nelson.graduateapp.manager.SchoolMajorManager;
import com.welrinia.nelson.graduateapp.manager.UserDataManager;
import com.welrinia.nelson.graduateapp.network.ResultCallback;

/**
 * 请求结果监听器：成功时解析用户信息、刷新界面并上传本地保存的选择。
 */
class UserSwitchListener implements ResultCallback {
    final MineFragment fragment;
    /**
     * 构造函数
     * @param fragment MineFragment实例，用于刷新视图和触发数据更新
     */
    UserSwitchListener(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(String msg) {

    }

    @Override
    public void onSuccess(String result, int id) {
        // Parsing comes first, so the refresh and the upload both run after the manager has taken
        // in the result.
        UserDataManager.getInstance().parseUserInfo(result);
        fragment.refreshUserInfo();
        SchoolMajorManager manager = SchoolMajorManager.getInstance();
        manager.uploadSavedChoices(fragment.getContext());
    }
}
