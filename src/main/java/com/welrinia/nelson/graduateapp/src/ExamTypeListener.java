package com.welrinia.nelson.graduateapp.src;

import com.welrinia.nelson.graduateapp.R;
import com.welrinia.nelson.graduateapp.component.SegmentView;
import com.welrinia.nelson.graduateapp.config.AppConstants;
import com.welrinia.nelson.graduateapp.manager.AppDataCache;
import com.welrinia.nelson.graduateapp.util.PreferenceHelper;

/**
 * Applies a segment choice: it updates the label, stores the position through setExamLearnType,
 * and saves it as "examLearnType" in the "config" preferences.
 */
class ExamTypeListener implements SegmentView.SegmentListener {

    final SettingActivity activity;
    final AppDataCache settingManager;


    ExamTypeListener(SettingActivity reference, AppDataCache instance) {
        this.activity = reference;
        this.settingManager = instance;
    }

    @Override
    public void onSegmentSelected(int position) {
        // Only a position equal to flagYes picks the option label (as SettingActivity shows it);
        // every other position gets the default one.
        int resId = position == AppConstants.flagYes ? R.string.cate_mode_opt : R.string.cate_mode_def;
        activity.nightModeText.setText(resId);
        settingManager.setExamLearnType(position);
        new PreferenceHelper(activity.context, "config").putInt("examLearnType", position);
    }
}
