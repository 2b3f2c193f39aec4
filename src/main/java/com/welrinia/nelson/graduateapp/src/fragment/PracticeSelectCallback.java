/*
 * Handles the category sort response. AppDataCache parses it, and a negative status stops
 * processing. Otherwise the fragment takes the cached categories, uses the callback's second
 * argument as categoryCount, and shows them. Failures are ignored.
 */
package com.welrinia.nelson.graduateapp.src.fragment;

import com.welrinia.nelson.graduateapp.manager.AppDataCache;
import com.welrinia.nelson.graduateapp.network.ResultCallback;

/**
 * 练习分类加载回调
 */
class PracticeSelectCallback implements ResultCallback {
    final PracticeFragment practiceFragment;
    final AppDataCache dataManager;

    PracticeSelectCallback(PracticeFragment practiceFragment, AppDataCache dataManager) {
        this.practiceFragment = practiceFragment;
        this.dataManager = dataManager;
    }

    @Override
    public void onSuccess(String response, int resultLength) {
        int netStatus = dataManager.parseLastCategorySort(response, resultLength);
        if (netStatus < 0) return;
        practiceFragment.categories = dataManager.getCategories();
        // categoryCount comes from the callback argument, not from the list size, and
        // PracticePageListener uses it to bound page positions.
        practiceFragment.categoryCount = resultLength;
        practiceFragment.showCategories();
    }

    @Override
    public void onFailure(String error) {
        // 失败时不处理
    }
}
