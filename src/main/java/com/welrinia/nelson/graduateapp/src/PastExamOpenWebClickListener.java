/*
 * Opens the first experience post of the past-exam list in WebViewActivity, passing its url and
 * title.
 */
package com.welrinia.nelson.graduateapp.src;

import android.content.Intent;
import android.view.View;

class PastExamOpenWebClickListener implements View.OnClickListener{
    final PastExamListActivity activity;

    PastExamOpenWebClickListener(PastExamListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // When postList is null or empty the tap does nothing. Only the entry at index 0 is ever
        // opened.
        if (activity.postList != null && activity.postList.size() > 0) {
            Intent intent = new Intent();
            intent.setClass(activity, WebViewActivity.class);
            intent.putExtra("url", activity.postList.get(0).getUrl());
            intent.putExtra("title", activity.postList.get(0).getTitle());
            activity.startActivity(intent);
        }
    }
}
