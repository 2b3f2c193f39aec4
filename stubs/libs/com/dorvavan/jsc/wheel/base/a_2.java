// Replacement for the JSC wheel library (WheelItem), under the obfuscated name SettingActivity and
// FontTypeCallback use: a wheel item with a fixed text.
package com.dorvavan.jsc.wheel.base;

public class a_2 implements BasePickModel {
    private final String mShowText;

    public a_2(String showText) {
        mShowText = showText;
    }

    @Override
    public String getShowText() {
        return mShowText;
    }
}
