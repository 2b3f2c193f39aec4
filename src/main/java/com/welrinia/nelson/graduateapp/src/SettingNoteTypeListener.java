/*
 * Applies a note-sync type choice from the settings segment control. It updates the label, the
 * AppDataCache value and the syncNoteType key in the "config" preferences, all from the raw
 * segment position.
 */
package com.welrinia.nelson.graduateapp.src;

import com.welrinia.nelson.graduateapp.R;
import com.welrinia.nelson.graduateapp.component.SegmentView;
import com.welrinia.nelson.graduateapp.config.AppConstants;
import com.welrinia.nelson.graduateapp.manager.AppDataCache;
import com.welrinia.nelson.graduateapp.util.PreferenceHelper;

class SettingNoteTypeListener implements SegmentView.SegmentListener {
    final SettingActivity settingActivity;
    final AppDataCache manager;

    SettingNoteTypeListener(SettingActivity settingActivity, AppDataCache manager) {
        this.settingActivity = settingActivity;
        this.manager = manager;
    }

    @Override
    public void onSegmentSelected(int position) {
        // Only resultOne shows the option text (as SettingActivity shows it); every other position the default.
        int nId = position == AppConstants.resultOne ? R.string.record_sort_opt :
                R.string.record_sort_def;
        settingActivity.notifyText.setText(nId);
        // The segment position is stored as it is, so reordering the segments changes what an
        // already saved value means.
        manager.setSyncNoteType(position);

        // The preference write follows the cache update and uses the same position, so the two
        // values always match after a selection.
        PreferenceHelper preferenceHelper = new PreferenceHelper(settingActivity.context, "config");
        preferenceHelper.putInt("syncNoteType", position);
    }
}
