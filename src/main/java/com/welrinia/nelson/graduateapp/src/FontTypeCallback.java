/*
 * Handles the font-size wheel picker. The text of the first wheel's item sets a font type, which
 * is shown on the settings screen, cached in AppDataCache and saved to preferences. Items 2 to 5
 * are not read.
 */
package com.welrinia.nelson.graduateapp.src;

import android.view.View;

import androidx.annotation.Nullable;

import com.welrinia.nelson.graduateapp.manager.AppDataCache;
import com.welrinia.nelson.graduateapp.util.PreferenceHelper;

import app.core.picker.wheel.dialog.WheelPickerDialog;

class FontTypeCallback implements WheelPickerDialog.OnPickCallback<com.dorvavan.jsc.wheel.base.WheelItem, com.dorvavan.jsc.wheel.base.WheelItem,
        com.dorvavan.jsc.wheel.base.WheelItem, com.dorvavan.jsc.wheel.base.WheelItem, com.dorvavan.jsc.wheel.base.WheelItem> {
    final SettingActivity settingActivity;

    FontTypeCallback(SettingActivity settingActivity) {
        this.settingActivity = settingActivity;
    }

    @Override
    public boolean callBack(View rootView, @Nullable com.dorvavan.jsc.wheel.base.WheelItem item1,
            @Nullable com.dorvavan.jsc.wheel.base.WheelItem item2, @Nullable com.dorvavan.jsc.wheel.base.WheelItem item3,
            @Nullable com.dorvavan.jsc.wheel.base.WheelItem item4, @Nullable com.dorvavan.jsc.wheel.base.WheelItem item5) {
        // Any text other than the two checked labels maps to 0. Of those two labels, the first
        // maps to 2 and the second maps to 1.
        int fontType = 0;

        if ("超大".equals(item1.getShowText())) {
            fontType = 2;
        } else if ("大".equals(item1.getShowText())) {
            fontType = 1;
        }

        // The label shows the wheel text, while the value is stored through setFontType and
        // in the "config" preferences under "fontType".
        settingActivity.fontSizeText.setText(item1.getShowText());
        AppDataCache.getInstance().setFontType(fontType);
        // The value is saved in the same "config" preferences file that the other settings
        // listeners here write to.
        PreferenceHelper preferenceHelper = new PreferenceHelper(settingActivity.context, "config");
        preferenceHelper.putInt("fontType", fontType);
        // The result is handed back to WheelPickerDialog, and this callback always returns false.
        return false;
    }
}
