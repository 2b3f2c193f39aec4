/*
 * Receives hot-word data for NoteListActivity. Once AppDataCache accepts the json, it either shows
 * a cache-load hint or opens a hot-word screen carrying the title. Nothing happens when the cache
 * rejects the json or when the request fails.
 */
package com.welrinia.nelson.graduateapp.src;

import android.content.Intent;

import com.welrinia.nelson.graduateapp.R;
import com.welrinia.nelson.graduateapp.config.AppConstants;
import com.welrinia.nelson.graduateapp.manager.AppDataCache;
import com.welrinia.nelson.graduateapp.network.ResultCallback;
import com.welrinia.nelson.graduateapp.util.ToastUtils;

class NoteSaveCallback implements ResultCallback {

    final String title;
    final NoteListActivity activity;

    NoteSaveCallback(NoteListActivity activity, String title) {
        this.activity = activity;
        this.title = title;
    }

    @Override
    public void onSuccess(final String json, final int source) {
        if (AppDataCache.getInstance().setHotWords(json, source)) {
            // For source 0 only the cache-load hint shows; any other source opens a screen.
            if (source == 0) {
                ToastUtils.showToastById(activity.context, R.string.hint_cache_load);
            } else {
                Intent intent = null;
                // categoryId picks the screen: stateError opens HotWordActivity and stateEmpty
                // opens HotWordRecycleActivity.
                if (activity.categoryId == AppConstants.stateError) {
                    intent = new Intent(activity.context, HotWordActivity.class);
                } else if (activity.categoryId == AppConstants.stateEmpty) {
                    intent = new Intent(activity.context, HotWordRecycleActivity.class);
                }
                intent.putExtra("title", title);
                activity.startActivity(intent);
            }
        }
    }

    @Override
    public void onFailure(final String message) {

    }
}
