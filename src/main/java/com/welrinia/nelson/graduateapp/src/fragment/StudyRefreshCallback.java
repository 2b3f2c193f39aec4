/*
 * Handles the reply to the carousel request. On success it refills the fragment's carouselList
 * from AppDataCache and rebuilds the banner. A failure leaves the current banner untouched.
 */
package com.welrinia.nelson.graduateapp.src.fragment;

import com.welrinia.nelson.graduateapp.manager.AppDataCache;
import com.welrinia.nelson.graduateapp.network.ResultCallback;

/**
 * 轮播图数据回调
 */
class StudyRefreshCallback implements ResultCallback {
    final StudyFragment studyFragment;

    StudyRefreshCallback(StudyFragment studyFragment) {
        this.studyFragment = studyFragment;
    }

    @Override
    public void onSuccess(String response, int code) {
        // Parses into the shared cache and reads the list back, as PastExamSelectCallback does.
        AppDataCache.getInstance().parseCarousels(response);
        studyFragment.carouselList = AppDataCache.getInstance().getCarousels();
        // Runs only after carouselList is replaced, so the banner is built from the new list.
        studyFragment.setupBanner();
    }

    @Override
    public void onFailure(String error) {
        // 失败时不处理
    }
}
