/*
 * Opens the question-type dropdown under the category bar. It flips the arrow up, inflates the
 * popup layout and lets the activity bind its list. It then builds and shows a CustomPopWindow and
 * keeps it in refreshHelper so that an item click can dismiss it.
 */
package com.welrinia.nelson.graduateapp.src.question;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welrinia.nelson.graduateapp.R;
import com.example.zhouwei.library.CustomPopWindow;

/**
 * 点击题型显示下拉框
 *
 */
class CommentsPopupClickListener implements View.OnClickListener {
    final CommentsActivity activity;
    CommentsPopupClickListener(CommentsActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.arrowView.setBackgroundResource(R.drawable.ic_arrow_up);

        View contentView = LayoutInflater.from(this.activity).inflate(R.layout.layout_popup_questions, null);
        //构建适配器
        this.activity.showPopupList(contentView);

        CustomPopWindow.PopupWindowBuilder windowBuilder = new CustomPopWindow.PopupWindowBuilder(this.activity);
        windowBuilder.setView(contentView);
        windowBuilder.size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);//显示大小
        windowBuilder.setFocusable(true);
        windowBuilder.setOutsideTouchable(true);
        // PopupDismissListener turns the arrow back down whenever this popup closes.
        windowBuilder.setOnDissmissListener(new PopupDismissListener(this));   //监听弹窗的消失事件
        CustomPopWindow pw = windowBuilder.create();

        // The popup is shown below categoryLayout with no horizontal shift and 30 pixels down.
        pw.showAsDropDown(this.activity.categoryLayout, 0, 30);    //弹窗位置设置
        this.activity.refreshHelper = pw;
    }
}
