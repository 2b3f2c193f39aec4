// Replacement for the JSC wheel library's WheelItem, which SettingActivity and FontTypeCallback
// use: a wheel item with a fixed text.
package com.dorvavan.jsc.wheel.base;

public class WheelItem implements BasePickModel {
    private final String mShowText;

    public WheelItem(String showText) {
        mShowText = showText;
    }

    @Override
    public String getShowText() {
        return mShowText;
    }
}
