/*
 * Turns the category arrow back down when the question-type popup closes, reaching the activity
 * through the popup's click listener.
 */
package com.welrinia.nelson.graduateapp.src.question;

import android.widget.PopupWindow;

import com.welrinia.nelson.graduateapp.R;

/**
 * 关闭下拉框
 *
 */
class PopupDismissListener implements PopupWindow.OnDismissListener {
    final CommentsPopupClickListener popup;
    PopupDismissListener(CommentsPopupClickListener popup){
        this.popup = popup;
    }

    @Override
    public void onDismiss() {
        this.popup.activity.arrowView.setBackgroundResource(R.drawable.ic_arrow_down);
    }
}
