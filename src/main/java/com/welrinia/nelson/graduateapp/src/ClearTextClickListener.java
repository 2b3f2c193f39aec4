/*
 * Empties the province search box on ProvinceListActivity when its clear control is clicked,
 * ignoring clicks that ClickUtils flags as too fast for this view's ID.
 */
package com.welrinia.nelson.graduateapp.src;

import android.view.View;

import com.welrinia.nelson.graduateapp.util.ClickUtils;

/**
 * 搜索省份的时候清空
 *
 */
class ClearTextClickListener implements View.OnClickListener {

    // 所属的Activity
    final ProvinceListActivity activity;

    /**
     * 构造方法
     * @param activity 实例
     */
    ClearTextClickListener(ProvinceListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (ClickUtils.isFastClick(v.getId())) {
            return;
        }
        activity.searchInput.setText("");
    }

}
