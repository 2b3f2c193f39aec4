/*
 * Handles the custom time range chosen on the settings wheel. The first two wheel labels become a
 * start hour and a finish hour. These are shown in the settings title, written to the AppDataCache
 * singleton as display type 3 with a "start-finish" string, and saved to the "config" preferences.
 * The callback then reads the current hour in Shanghai time and switches the activity to day or
 * night mode at once.
 */
package com.welrinia.nelson.graduateapp.src;

import android.view.View;

import androidx.annotation.Nullable;

import com.welrinia.nelson.graduateapp.manager.AppDataCache;
import com.welrinia.nelson.graduateapp.util.PreferenceHelper;
import com.dorvavan.jsc.wheel.base.BasePickModel;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import app.core.picker.wheel.dialog.WheelPickerDialog;

/**
 * 自定义时间滚轮选择
 */
class CustomTimeWheelCallback implements WheelPickerDialog.OnPickCallback<BasePickModel, BasePickModel, BasePickModel, BasePickModel, BasePickModel> {

    final SettingActivity activity;

    CustomTimeWheelCallback(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean callBack(View view, @Nullable BasePickModel item1, @Nullable BasePickModel item2, @Nullable BasePickModel item3, @Nullable BasePickModel item4, @Nullable BasePickModel item5) {
        //取得时间绑定
        int startTime;
        // The start hour is read from the first wheel's label: the labels for 5, 6, 7 and 9 map to
        // those hours, and any other label falls back to 8.
        if ("早上5点".equals(item1.getShowText())) {
            startTime = 5;
        } else if ("早上6点".equals(item1.getShowText())) {
            startTime = 6;
        } else if ("早上7点".equals(item1.getShowText())) {
            startTime = 7;
        } else if ("早上9点".equals(item1.getShowText())) {
            startTime = 9;
        } else {
            startTime = 8;
        }

        int finishTime;
        // The finish hour comes from the second wheel the same way: 18, 19, 20, 21, 23 or 24, with
        // any other label giving 22.
        if ("晚上18点".equals(item2.getShowText())) {
            finishTime = 18;
        } else if ("晚上19点".equals(item2.getShowText())) {
            finishTime = 19;
        } else if ("晚上20点".equals(item2.getShowText())) {
            finishTime = 20;
        } else if ("晚上21点".equals(item2.getShowText())) {
            finishTime = 21;
        } else if ("晚上23点".equals(item2.getShowText())) {
            finishTime = 23;
        } else if ("晚上24点".equals(item2.getShowText())) {
            finishTime = 24;
        } else {
            finishTime = 22;
        }

        //设置标题
        activity.dayModeText.setText("自定义模式(白天" + startTime + "点-" + finishTime + "点)");

        //显示模式改变
        AppDataCache.getInstance().setDisplayType(3);
        // The range is kept as one string of two hours, so start 6 and finish 21 are stored as
        // "6-21".
        AppDataCache.getInstance().setDisplayTime(startTime + "-" + finishTime);

        //保存显示模式
        PreferenceHelper helper = new PreferenceHelper(activity.context, "config");
        // These two keys hold the same values as the in-memory cache, written under the "config"
        // preferences name.
        helper.put("displayType", 3);
        helper.put("displayTime", startTime + "-" + finishTime);

        //判断当前时间，进行切换
        Date date = new Date();
        // The hour is formatted in the Asia/Shanghai zone whatever the device zone is. "HH" yields
        // "00" to "23", so a time of 07:40 there gives "07" and hourNum 7.
        SimpleDateFormat sdf = new SimpleDateFormat("HH");
        sdf.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
        String hour = sdf.format(date);
        int hourNum = Integer.valueOf(hour);

        // The range is daytime, start inclusive and finish exclusive: with 8-22, hours 8 and 21
        // are day and hours 22 and 7 night. A finish of 24 includes hour 23.
        if (hourNum >= startTime && hourNum < finishTime) {
            activity.switchToDayMode2();
        } else {
            activity.switchToNightMode2();
        }

        return false;
    }
}
