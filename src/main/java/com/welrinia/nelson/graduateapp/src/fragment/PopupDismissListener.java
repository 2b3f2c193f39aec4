/*
 * When the category popup closes, resets the practice fragment's back icon to its collapsed
 * drawable, replacing the up-state icon set when the popup opened.
 */
package com.welrinia.nelson.graduateapp.src.fragment;

import android.widget.PopupWindow;

import com.welrinia.nelson.graduateapp.R;

/**
 * 弹层关闭回调 –恢复按钮背景
 */
class PopupDismissListener implements PopupWindow.OnDismissListener {
    final PracticePopupClickListener owner;

    PopupDismissListener(PracticePopupClickListener owner) { this.owner = owner; }

    @Override
    public void onDismiss() {
        owner.practiceFragment.backIcon.setBackgroundResource(R.drawable.select_context_type_icon);
    }
}
