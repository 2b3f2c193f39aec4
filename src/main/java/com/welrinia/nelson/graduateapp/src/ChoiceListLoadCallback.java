/*
 * Receives the answer-list response and stores the parsed answers on the activity. When parsing
 * yields a list, it builds the grid and then refreshes the count from that list.
 */
package com.welrinia.nelson.graduateapp.src;

import com.welrinia.nelson.graduateapp.manager.AppDataCache;
import com.welrinia.nelson.graduateapp.network.ResultCallback;

class ChoiceListLoadCallback implements ResultCallback {
    final ChoiceListActivity activity;

    ChoiceListLoadCallback(ChoiceListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String response, int code) {
        activity.answers = AppDataCache.getInstance().parseAnswers(response, code);
        // A null result leaves the screen untouched, and onFailure does nothing either.
        if (activity.answers != null) {
            activity.setupGrid();
            activity.updateCount();
        }
    }

    @Override
    public void onFailure(String rawResponse) {}
}
