/*
 * Closes ProvinceListActivity when its back control is clicked, unless ClickUtils flags the click
 * as too fast for that view's ID.
 */
package com.welrinia.nelson.graduateapp.src;

import android.view.View;

import com.welrinia.nelson.graduateapp.util.ClickUtils;

/**
 * 省份列表的返回
 *
 */
class ProvinceBackClickListener implements View.OnClickListener {

    // 所属的Activity
    final ProvinceListActivity activity;

    /**
     * 构造方法
     * @param activity 实例
     */
    ProvinceBackClickListener(ProvinceListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (ClickUtils.isFastClick(v.getId())) {
            return;
        }

        activity.finish();
    }

}
