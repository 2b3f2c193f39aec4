/*
 * Handles the choice made in the membership hint dialog shown before the note list. An index equal
 * to AppConstants.sourceTypeTwo starts VipCenterActivity from the fragment's context; every other
 * index leaves the screen unchanged.
 */
package com.welrinia.nelson.graduateapp.src.fragment;

import android.content.Intent;

import com.welrinia.nelson.graduateapp.config.AppConstants;
import com.welrinia.nelson.graduateapp.util.DialogHelper;
import com.welrinia.nelson.graduateapp.src.VipCenterActivity;

class NoteListLoginCallback implements DialogHelper.IntCallback {
    /**
     * Set once by the constructor; read only when the dialog reports a choice, to reach the
     * fragment.
     */
    final MineFragmentClickListener owner;

    /**
     * 构造函数：
     *
     * @param owner       外部类引用，用于访问MineFragment
     */
    NoteListLoginCallback(MineFragmentClickListener owner) {
        this.owner = owner;
    }

    /**
     * 提示弹窗的回调，处理跳转逻辑。
     *
     * @param which 用户选择的索引
     */
    @Override
    public void onIndexSelected(int which) {
        // 跳转到VIP中心
        if (which == AppConstants.sourceTypeTwo) {
            Intent intent = new Intent(owner.fragment.getContext(), VipCenterActivity.class);
            owner.fragment.getContext().startActivity(intent);
        }
    }
}
