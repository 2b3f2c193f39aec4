/*
 * Handles the display mode chosen on the settings wheel. The label maps to type 1, 2 or 3. Types 1
 * and 2 update the title, cache and preferences and switch the theme at once. Type 3 only opens
 * the dialog for choosing a time range.
 */
package com.welrinia.nelson.graduateapp.src;

import android.view.View;

import androidx.annotation.Nullable;

import com.welrinia.nelson.graduateapp.manager.AppDataCache;
import com.welrinia.nelson.graduateapp.util.PreferenceHelper;
import com.dorvavan.jsc.wheel.base.BasePickModel;

import app.core.picker.wheel.dialog.WheelPickerDialog;

/**
 * 模式类型滚轮选择
 */
class DisplayTypeWheelCallback implements WheelPickerDialog.OnPickCallback<BasePickModel, BasePickModel, BasePickModel, BasePickModel, BasePickModel> {

    final SettingActivity activity;

    DisplayTypeWheelCallback(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean callBack(View view, @Nullable BasePickModel item1, @Nullable BasePickModel item2, @Nullable BasePickModel item3, @Nullable BasePickModel item4, @Nullable BasePickModel item5) {
        // A label of "夜间模式" gives 2 and "自定义模式" gives 3; any other label gives 1.
        int displayType;
        if ("夜间模式".equals(item1.getShowText())) {
            displayType = 2;
        } else if ("自定义模式".equals(item1.getShowText())) {
            displayType = 3;
        } else {
            displayType = 1;
        }

        //对比原显示模式
        if (3 != displayType && displayType != AppDataCache.getInstance().getDisplayType()) {
            //设置标题
            activity.dayModeText.setText(item1.getShowText());

            //显示模式改变
            AppDataCache.getInstance().setDisplayType(displayType);

            //保存显示模式
            PreferenceHelper helper = new PreferenceHelper(activity.context, "config");
            helper.put("displayType", displayType);

            //立即切换显示模式
            if (2 == displayType) {
                activity.switchToNightMode2();
            } else {
                activity.switchToDayMode2();
            }
        } else if (3 == displayType) {
            //弹出时间区间设定
            activity.createDayTimeDialog();
        }

        return false;
    }
}
