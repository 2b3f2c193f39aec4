/*
 * Opens FeedBackDetailActivity for a tapped feedback row, passing the fields of the matching entry
 * in the activity's feedBacks list as intent extras.
 */
package com.welrinia.nelson.graduateapp.src;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.welrinia.nelson.graduateapp.bean.FeedBackBean;

class FeedBackItemClickListener2 implements AdapterView.OnItemClickListener {
    final FeedBackListActivity activity;
    FeedBackItemClickListener2(FeedBackListActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        intent.setClass(this.activity, FeedBackDetailActivity.class);
        // The row position indexes feedBacks directly, so the list must be in the same order as
        // the rows shown; the extra named reply carries getReply_content rather than a field of
        // that name.
        intent.putExtra("system", this.activity.feedBacks.get(position).getSystem());
        intent.putExtra("status", this.activity.feedBacks.get(position).getStatus());
        intent.putExtra("question_id", this.activity.feedBacks.get(position).getQuestion_id());
        intent.putExtra("content", this.activity.feedBacks.get(position).getContent());
        intent.putExtra("reply", this.activity.feedBacks.get(position).getReply_content());
        intent.putExtra("contact", this.activity.feedBacks.get(position).getContact());
        this.activity.startActivity(intent);
    }
}
