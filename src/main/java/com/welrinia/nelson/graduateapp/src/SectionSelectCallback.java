/*
 * Handles the questions fetched for a chosen section. It parses them into AppDataCache and opens
 * that section only when parsing reports data; otherwise, and on failure, nothing happens.
 */
package com.welrinia.nelson.graduateapp.src;

import com.welrinia.nelson.graduateapp.bean.SectionBean;
import com.welrinia.nelson.graduateapp.manager.AppDataCache;
import com.welrinia.nelson.graduateapp.network.ResultCallback;

/**
 * 专项练习试题回调
 */
class SectionSelectCallback implements ResultCallback {

    final SectionListActivity activity;
    final SectionBean bean;

    SectionSelectCallback(SectionListActivity activity, SectionBean bean) {
        this.activity = activity;
        this.bean = bean;
    }

    @Override
    public void onSuccess(String body, int allPages) {
        Boolean hasData = AppDataCache.getInstance().parseQuestions(body, allPages);
        if (hasData) {
            activity.openSection(bean);
        }
    }

    @Override
    public void onFailure(String msg) {

    }
}
