/*
 * Switches the hot-word list between two display modes, resultNone and resultOne. It swaps the
 * mode icon, records the mode in AppDataCache, rebinds the list and saves the mode in preferences.
 */
package com.welrinia.nelson.graduateapp.src;

import android.view.View;

import com.welrinia.nelson.graduateapp.R;
import com.welrinia.nelson.graduateapp.config.AppConstants;
import com.welrinia.nelson.graduateapp.manager.AppDataCache;
import com.welrinia.nelson.graduateapp.util.PreferenceHelper;

/**
 * 切换词汇展示类型事件
 */
class HotWordTypeClickListener implements View.OnClickListener {

    final HotWordRecycleActivity activity;

    HotWordTypeClickListener(HotWordRecycleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        AppDataCache cache = AppDataCache.getInstance();
        // Only resultNone leads to resultOne; any other value, resultOne included, goes back to
        // resultNone.
        if (activity.displayMode == AppConstants.resultNone) {
            activity.modeIcon.setBackgroundResource(R.drawable.icon_listmode_mine);
            activity.displayMode = AppConstants.resultOne;
            cache.setHotWordType(activity.displayMode);
        } else {
            activity.modeIcon.setBackgroundResource(R.drawable.icon_listmode_all);
            activity.displayMode = AppConstants.resultNone;
            cache.setHotWordType(activity.displayMode);
        }

        activity.wordList.setAdapter(activity.adapter);

        //保存对应分类
        PreferenceHelper helper = new PreferenceHelper(activity.context, "config");
        // The mode is stored under "luHotWordType" in the "config" preferences, the same name the
        // settings callbacks use.
        helper.put("luHotWordType", activity.displayMode);
    }
}
