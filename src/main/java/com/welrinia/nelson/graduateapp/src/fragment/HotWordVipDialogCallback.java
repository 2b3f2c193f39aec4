/*
 * Handles the choice made in the membership dialog raised by HotWordCategoryClickListener. When
 * the chosen index equals sourceTypeTwo, it opens VipCenterActivity from that listener's fragment;
 * any other index does nothing.
 */
package com.welrinia.nelson.graduateapp.src.fragment;

import android.content.Intent;

import com.welrinia.nelson.graduateapp.config.AppConstants;
import com.welrinia.nelson.graduateapp.util.DialogHelper;
import com.welrinia.nelson.graduateapp.src.VipCenterActivity;

class HotWordVipDialogCallback implements DialogHelper.IntCallback
{
    final HotWordCategoryClickListener owner;

    HotWordVipDialogCallback(HotWordCategoryClickListener listener)
    {
        owner = listener;
    }


    @Override
    public void onIndexSelected(int index)
    {
        if (AppConstants.sourceTypeTwo == index)
        {
            // 跳转到会员中心
            Intent intent = new Intent(owner.owner.getContext(), VipCenterActivity.class);
            owner.owner.startActivity(intent);
        }
    }
}
