/*
 * Handles the choice made in the membership hint dialog that MineFragmentClickListener shows
 * before the comments page. Only the index equal to AppConstants.sourceTypeTwo opens
 * VipCenterActivity, which is started from the fragment's context; every other index does nothing.
 */
package com.welrinia.nelson.graduateapp.src.fragment;

import android.content.Intent;

import com.welrinia.nelson.graduateapp.config.AppConstants;
import com.welrinia.nelson.graduateapp.util.DialogHelper;
import com.welrinia.nelson.graduateapp.src.VipCenterActivity;

class CommentsLoginCallback implements DialogHelper.IntCallback {
    /**
     * Set once by the constructor; the callback reads its fragment field only when an index is
     * chosen.
     */
    final MineFragmentClickListener owner;

    /**
     * 构造函数
     *
     * @param owner MineFragmentClickListener实例，用于访问宿主碎片
     */
    CommentsLoginCallback(MineFragmentClickListener owner) {
        this.owner = owner;
    }

    /**
     * 提示弹窗回调，根据用户选择执行对应操作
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
