/*
 * Callback for a hot-word request started from TabHotWord1Fragment. On success it hands the result
 * and total to AppDataCache.setHotWords. Only when that call returns true does it open
 * HotWordRecycleActivity with the title given at construction. Failures change nothing.
 */
package com.welrinia.nelson.graduateapp.src.fragment;

import android.content.Intent;

import com.welrinia.nelson.graduateapp.manager.AppDataCache;
import com.welrinia.nelson.graduateapp.network.ResultCallback;
import com.welrinia.nelson.graduateapp.src.HotWordRecycleActivity;

class HotWordCallback implements ResultCallback {
    final TabHotWord1Fragment fragment;
    final String title;
    HotWordCallback(TabHotWord1Fragment tabHotWord1Fragment, String title) {
        this.fragment = tabHotWord1Fragment;
        this.title = title;
    }

    @Override
    public void onSuccess(String result, int totalSize) {
        if (AppDataCache.getInstance().setHotWords(result, totalSize)) {
            Intent intent = new Intent(fragment.getContext(), HotWordRecycleActivity.class);
            intent.putExtra("title", title);
            fragment.startActivity(intent);
        }
    }

    @Override
    public void onFailure(String error) {
    }
}
