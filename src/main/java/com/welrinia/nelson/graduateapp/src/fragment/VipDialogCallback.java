/*
 * Handles the choice made in the membership dialog raised by TranslateCategoryClickListener. When
 * the chosen index equals sourceTypeTwo, it opens VipCenterActivity with vip_id 3 from that
 * listener's fragment; any other index does nothing.
 */
package com.welrinia.nelson.graduateapp.src.fragment;

import android.content.Intent;

import com.welrinia.nelson.graduateapp.config.AppConstants;
import com.welrinia.nelson.graduateapp.util.DialogHelper;
import com.welrinia.nelson.graduateapp.src.VipCenterActivity;

class VipDialogCallback implements DialogHelper.IntCallback
{
    final TranslateCategoryClickListener owner;

    VipDialogCallback(TranslateCategoryClickListener listener)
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
            // HotWordVipDialogCallback starts the same activity without this vip_id extra.
            intent.putExtra("vip_id", 3);
            owner.owner.startActivity(intent);
        }
    }
}
