/*
 * Opens the note editor for a hot word, but only outside the non-VIP case. When getVipStatus
 * equals pageModeOne, a confirm dialog shows the not_vip text and VipPromptCallback decides
 * whether to open the VIP center. Otherwise NotebookActivity starts with the word's id and note
 * content.
 */
package com.welrinia.nelson.graduateapp.src;

import android.content.Intent;
import android.view.View;

import com.welrinia.nelson.graduateapp.R;
import com.welrinia.nelson.graduateapp.bean.HotWordBean;
import com.welrinia.nelson.graduateapp.config.AppConstants;
import com.welrinia.nelson.graduateapp.manager.UserDataManager;
import com.welrinia.nelson.graduateapp.util.ClickUtils;
import com.welrinia.nelson.graduateapp.util.DialogHelper;

class HotWordClickListener implements View.OnClickListener {

    final HotWordRecycleActivity.HotWordAdapter holder;
    final HotWordBean word;


    HotWordClickListener(HotWordRecycleActivity.HotWordAdapter view, HotWordBean bean) {
        this.holder = view;
        this.word = bean;
    }

    @Override
    public void onClick(View view) {
        if (ClickUtils.isFastClick()) {
            return;
        }
        if (UserDataManager.getInstance().getVipStatus() == AppConstants.pageModeOne) {
            // The two zeros go to showConfirmDialog as they are; the callback keeps this listener
            // so it can reach the activity's context.
            DialogHelper.showConfirmDialog(holder.activity.context, holder.activity.context.getString(R.string.not_vip),
                    0, 0, new VipPromptCallback(this));
        } else {
            Intent intent = new Intent(holder.activity.context, NotebookActivity.class);
            // modeType is stateEmpty here, and content carries the word's current note text.
            intent.putExtra("modeType", AppConstants.stateEmpty);
            intent.putExtra("id", word.getId());
            intent.putExtra("content", word.getNote_content());
            holder.activity.startActivity(intent);
        }
    }
}
