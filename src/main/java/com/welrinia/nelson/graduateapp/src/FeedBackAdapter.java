/*
 * Feeds a list view with feedback rows read directly from the activity's feedBacks list. getView
 * reuses rows and fills in the title, a status button and its label, the detail text, the category
 * label and the time. The status decides both the texts and the colours. The adapter keeps no
 * state of its own, so it always shows whatever list the activity holds at the time of the call.
 */
package com.welrinia.nelson.graduateapp.src;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.welrinia.nelson.graduateapp.R;

class FeedBackAdapter extends BaseAdapter {
    /**
     * Every method reads activity.feedBacks at call time, so the next call reads a list the
     * activity has swapped in.
     */
    final FeedBackListActivity activity;

    FeedBackAdapter(FeedBackListActivity activity) {
        this.activity = activity;
    }

    /**
     * Reads activity.feedBacks directly, so that list must be non-null whenever the adapter is
     * attached.
     */
    @Override
    public int getCount() {
        return activity.feedBacks.size();
    }

    @Override
    public Object getItem(int position) {
        return activity.feedBacks.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so ids shift when items are inserted before a row.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are reused, so every field below is set on both branches to overwrite the previous
        // item's text and colours.
        if (convertView == null) {
            // Inflated without a parent.
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_feed_back, null);
        }
        TextView textView;
        textView = (TextView) convertView.findViewById(R.id.title);
        textView.setText(activity.feedBacks.get(position).getQuestion_title());
        TextView desTextView = (TextView) convertView.findViewById(R.id.fd_status_desc);
        // The cast requires fd_status in item_feed_back to be a Button.
        Button status = (Button) convertView.findViewById(R.id.fd_status);
        TextView detail = (TextView) convertView.findViewById(R.id.detail);

        // Status 1 means resolved and shows the official reply. Any other value shows the user's
        // own question.
        if (1 == activity.feedBacks.get(position).getStatus()) {
            desTextView.setText("官方回复：");
            status.setText("已解决");
            status.setTextColor(activity.getResources().getColor(R.color.fd_status_text_lv));
            status.setBackground(activity.getDrawable(R.drawable.btn_green_gray_shape));
            detail.setText(activity.feedBacks.get(position).getReply_content());
        } else {
            desTextView.setText("我的问题：");
            status.setText("待解决");
            status.setTextColor(activity.getResources().getColor(R.color.fd_status_text));
            status.setBackground(activity.getDrawable(R.drawable.btn_red_gray_shape));
            detail.setText(activity.feedBacks.get(position).getContent());
        }

        TextView typeTextView = (TextView) convertView.findViewById(R.id.type);
        // Codes 1–5, 7 and 8 map to labels. Other values, 6 included, clear the label.
        int system = activity.feedBacks.get(position).getSystem();
        if (system == 1) {
            typeTextView.setText("百科真题");
        } else if (system == 2) {
            typeTextView.setText("百科习题");
        } else if (system == 3) {
            typeTextView.setText("357真题");
        } else if (system == 4) {
            typeTextView.setText("357习题");
        } else if (system == 5) {
            typeTextView.setText("每日一练");
        } else if (system == 7) {
            typeTextView.setText("张三热词");
        } else if (system == 8) {
            typeTextView.setText("日报热词");
        } else {
            typeTextView.setText("");
        }

        // This is the same R class as the import, written out in full.
        TextView timeTextView = (TextView) convertView.findViewById(com.welrinia.nelson.graduateapp.R.id.time);
        // Resolved items show the reply time; the rest show when they were created.
        if (1 == activity.feedBacks.get(position).getStatus()) {
            timeTextView.setText(activity.feedBacks.get(position).getReply_time());
        } else {
            timeTextView.setText(activity.feedBacks.get(position).getCreate_time());
        }
        return convertView;
    }
}
