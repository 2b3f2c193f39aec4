package com.welrinia.nelson.graduateapp.src;

import com.welrinia.nelson.graduateapp.R;
import com.welrinia.nelson.graduateapp.component.SegmentView;
import com.welrinia.nelson.graduateapp.config.AppConstants;
import com.welrinia.nelson.graduateapp.manager.AppDataCache;
import com.welrinia.nelson.graduateapp.util.PreferenceHelper;

/**
 * Applies a segment choice: it updates the label, stores the position through setPracticeLearnType, and
 * saves it as "practiceLearnType" in the "config" preferences.
 */
class PracticeTypeListener implements SegmentView.SegmentListener {

    final SettingActivity activity;
    final AppDataCache settingManager;


    PracticeTypeListener(SettingActivity reference, AppDataCache instance) {
        this.activity = reference;
        this.settingManager = instance;
    }

    @Override
    public void onSegmentSelected(int position) {
        // Only a position equal to flagYes picks the option label (as SettingActivity shows it);
        // every other position gets the default one.
        int resId = position == AppConstants.flagYes ? R.string.hot_word_opt : R.string.hot_word_def;
        activity.themeText.setText(resId);
        settingManager.setPracticeLearnType(position);
        new PreferenceHelper(activity.context, "config").putInt("practiceLearnType", position);
    }
}
