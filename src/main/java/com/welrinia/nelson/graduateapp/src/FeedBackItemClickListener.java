/*
 * Opens the detail screen for a tapped feedback row, copying that entry's system, status, question
 * id, content, reply and contact into the intent.
 */
package com.welrinia.nelson.graduateapp.src;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class FeedBackItemClickListener implements AdapterView.OnItemClickListener {
    final FeedBackFunctionListActivity activity;

    FeedBackItemClickListener(FeedBackFunctionListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        intent.setClass(activity, FeedBackDetailActivity.class);
        // position indexes feedBacks directly, so that list must stay in step with what the
        // adapter shows, or the lookup picks the wrong entry or throws.
        intent.putExtra("system", activity.feedBacks.get(position).getSystem());
        intent.putExtra("status", activity.feedBacks.get(position).getStatus());
        intent.putExtra("question_id", activity.feedBacks.get(position).getQuestion_id());
        intent.putExtra("content", activity.feedBacks.get(position).getContent());
        intent.putExtra("reply", activity.feedBacks.get(position).getReply_content());
        intent.putExtra("contact", activity.feedBacks.get(position).getContact());
        activity.startActivity(intent);
    }
}
