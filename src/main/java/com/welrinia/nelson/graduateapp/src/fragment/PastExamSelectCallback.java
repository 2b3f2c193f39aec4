/*
 * On a successful carousel request, parses the response into the shared AppDataCache, copies the
 * carousel list into the fragment, and rebuilds the banner from it. A failure leaves the current
 * banner untouched.
 */
package com.welrinia.nelson.graduateapp.src.fragment;

import com.welrinia.nelson.graduateapp.manager.AppDataCache;
import com.welrinia.nelson.graduateapp.network.ResultCallback;

/**
 * 轮播图数据回调
 */
class PastExamSelectCallback implements ResultCallback {
    final PastExamFragment pastExamFragment;

    PastExamSelectCallback(PastExamFragment pastExamFragment) {
        this.pastExamFragment = pastExamFragment;
    }

    @Override
    public void onSuccess(String response, int code) {
        AppDataCache.getInstance().parseCarousels(response);
        pastExamFragment.carousels = AppDataCache.getInstance().getCarousels();
        pastExamFragment.setupBanner();
    }

    @Override
    public void onFailure(String error) {
        // 失败时不处理
    }
}
