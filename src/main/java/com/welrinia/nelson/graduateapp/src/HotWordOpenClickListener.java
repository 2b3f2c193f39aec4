/*
 * Opens the note editor for the hot word currently shown in HotWordActivity. It does nothing
 * without a current word or on a fast repeat tap. When the VIP status equals pageModeOne it shows
 * a purchase prompt and stops. Otherwise it starts NotebookActivity with the word's id and
 * existing note.
 */
package com.welrinia.nelson.graduateapp.src;

import android.content.Intent;
import android.view.View;

import com.welrinia.nelson.graduateapp.R;
import com.welrinia.nelson.graduateapp.config.AppConstants;
import com.welrinia.nelson.graduateapp.manager.UserDataManager;
import com.welrinia.nelson.graduateapp.util.ClickUtils;
import com.welrinia.nelson.graduateapp.util.DialogHelper;

/**
 * 打开笔记
 */
class HotWordOpenClickListener implements View.OnClickListener {

    final HotWordActivity activity;

    HotWordOpenClickListener(HotWordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.currentWord == null) {
            return;
        }

        //屏蔽短时间内的重复点击
        if (ClickUtils.isFastClick()) {
            return;
        }

        //检查会员状态
        if (UserDataManager.getInstance().getVipStatus() == AppConstants.pageModeOne) {
            DialogHelper.showConfirmDialog(activity.context, activity.context.getString(R.string.vip_info_3), 0, 0, new VipPurchaseCallback(this));
            return;
        }

        Intent intent = new Intent(activity.context, NotebookActivity.class);
        // modeType is set to stateError. The word's current note text is passed as "content", so
        // the editor opens with it filled in.
        intent.putExtra("modeType", AppConstants.stateError);
        intent.putExtra("id", activity.currentWord.getId());
        intent.putExtra("content", activity.currentWord.getNote_content());
        activity.startActivity(intent);
    }
}
