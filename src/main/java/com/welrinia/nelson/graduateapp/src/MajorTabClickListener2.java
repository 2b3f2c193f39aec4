/*
 * Switches ChooseCurMajorActivity to mode 2 when its right tab is clicked, highlighting the right
 * button, dimming the left one and redrawing the list through showList.
 */
package com.welrinia.nelson.graduateapp.src;

import android.view.View;

import com.welrinia.nelson.graduateapp.R;

/**
 * 切换到第二个标签的事件处理
 *
 */
class MajorTabClickListener2 implements View.OnClickListener {
    // 所属的Activity
    final ChooseCurMajorActivity activity;
    /**
     * 构造方法
     * @param activity 实例
     */
    MajorTabClickListener2(ChooseCurMajorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Clicks while mode is already 2 do nothing, so the list is not rebuilt.
        if(2!=activity.mode){
            activity.mode=2;
            activity.rightButton.setTextColor(activity.getResources().getColor(R.color.textPrimary));
            activity.leftButton.setTextColor(activity.getResources().getColor(R.color.textTertiary));
            activity.showList();
        }
    }

}
