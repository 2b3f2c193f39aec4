/*
 * Handles a click on a year row of PastExamListActivity's year list. A user who is not logged in
 * is sent to LoginActivity with AppConstants.requestCodeSelect as the destination extra. A
 * logged-in user gets a confirm dialog whose buttons are handled by PastExamConfirmListener, which
 * receives this listener and through it the clicked year.
 */
package com.welrinia.nelson.graduateapp.src;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.welrinia.nelson.graduateapp.R;
import com.welrinia.nelson.graduateapp.bean.YearBean;
import com.welrinia.nelson.graduateapp.config.AppConstants;
import com.welrinia.nelson.graduateapp.util.ClickUtils;
import com.welrinia.nelson.graduateapp.util.DialogHelper;
import com.welrinia.nelson.graduateapp.manager.UserDataManager;

/**
 * 显示确认对话框的过程
 */
class YearClickListener implements View.OnClickListener {

    // 所属的适配器
    final PastExamListActivity.YearListAdapter owner;
    // 年份的实例
    final YearBean year;

    /**
     * 构造方法
     * @param owner 所属的适配器
     * @param year 年份的实例
     */
    YearClickListener(PastExamListActivity.YearListAdapter owner, YearBean year) {
        this.owner = owner;
        this.year = year;
    }

    @Override
    public void onClick(View v) {
        // The fast-click key is the fixed R.id.rootView rather than the clicked view's ID, so
        // every year row shares one key.
        if(ClickUtils.isFastClick(R.id.rootView)){
            return;
        }

        UserDataManager accountHelper = UserDataManager.getInstance();
        if(!accountHelper.isLoggedIn()){
            Intent intent = new Intent(owner.activity.context, LoginActivity.class);
            //登录之后启动的activity
            intent.putExtra("mDestinationActivity", AppConstants.requestCodeSelect);
            owner.activity.startActivity(intent);
        }else {
            Context context = owner.activity.context;
            DialogHelper.showConfirmDialogRes(context, R.string.tips, R.string.purchase_exam_tips, R.string.purchase_now, new PastExamConfirmListener(this));
        }
    }

}
