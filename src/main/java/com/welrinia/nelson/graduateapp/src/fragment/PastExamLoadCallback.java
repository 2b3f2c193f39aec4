/*
 * Network callback for the college list. On success it parses the response into the shared
 * AppDataCache. Only if parsing reports success does it show the selected college and the college
 * list and clear refreshPending. Failures and JSON errors leave the fragment and the flag as they
 * were.
 */
package com.welrinia.nelson.graduateapp.src.fragment;

import com.welrinia.nelson.graduateapp.manager.AppDataCache;
import com.welrinia.nelson.graduateapp.network.ResultCallback;

import org.json.JSONException;

/**
 * 院校数据加载回调
 */
class PastExamLoadCallback implements ResultCallback {
    final PastExamFragment pastExamFragment;
    final AppDataCache dataManager;

    PastExamLoadCallback(PastExamFragment pastExamFragment, AppDataCache dataManager) {
        this.pastExamFragment = pastExamFragment;
        this.dataManager = dataManager;
    }

    @Override
    public void onSuccess(String response, int code) {
        try {
            if (dataManager.parseCollegeFathers(response)) {
                pastExamFragment.showSelectedCollege(dataManager);
                pastExamFragment.showCollegeList(dataManager);
                pastExamFragment.refreshPending = false;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(String error) {
        // 失败时不处理
    }
}
