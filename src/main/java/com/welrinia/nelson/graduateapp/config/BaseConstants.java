package com.welrinia.nelson.graduateapp.config;

/**
 * 智能组题页面常量。questionTypeSix/Seven/Ten/Eleven 与 captionTextSize 沿用 AppConstants 中的同名常量。
 */
public class BaseConstants extends AppConstants {
    /**
     * Start value of an unchosen selection; SmartOptionClickListener treats invalidTokenCode as
     * "nothing chosen yet".
     */
    public static int defaultValue = invalidTokenCode;
}
