/*
 * Adapts the activity's feedBacks list to a ListView, reading that list afresh on each call. Each
 * row shows either the official reply and its time or the user's own question and its creation
 * time. The item's status chooses which.
 */
package com.welrinia.nelson.graduateapp.src;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.welrinia.nelson.graduateapp.R;
import com.welrinia.nelson.graduateapp.bean.FeedBackBean;

class FeedBackListAdapter extends BaseAdapter {
    final FeedBackFunctionListActivity activity;
    FeedBackListAdapter(FeedBackFunctionListActivity activity){
        this.activity = activity;
    }
    @Override
    public int getCount() {
        return activity.feedBacks.size();
    }

    @Override
    public Object getItem(int i) {
        return activity.feedBacks.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A recycled row is reused as is, and every field below is rewritten so nothing from a
        // previous item stays visible. Inflating with a null parent means the list's layout
        // parameters are not applied to the row root.
        if (view == null)
            view = LayoutInflater.from(activity).inflate(R.layout.feedback_question_layout, null);
        TextView title_text = view.findViewById(R.id.title);
        title_text.setText("功能反馈");
        TextView question = view.findViewById(R.id.question);
        Button status = view.findViewById(R.id.status);
        TextView content = view.findViewById(R.id.content);
        // Status 1 selects the solved styling and the reply content. Any other status, including
        // unknown values, falls back to the pending styling and the user's original content.
        if (1 == activity.feedBacks.get(i).getStatus()) {
            question.setText("官方回复：");
            status.setText("已解决");
            status.setTextColor(activity.getResources().getColor(R.color.g_main_red_li));
            status.setBackground(activity.getDrawable(R.drawable.feedback_btn_solved_bg));
            content.setText(activity.feedBacks.get(i).getReply_content());
        } else {
            question.setText("我的问题：");
            status.setText("待解决");
            status.setTextColor(activity.getResources().getColor(R.color.invite_other));
            status.setBackground(activity.getDrawable(R.drawable.feedback_btn_unsolved_bg));
            content.setText(activity.feedBacks.get(i).getContent());
        }
        title_text = view.findViewById(R.id.msg_title);
        title_text.setText("功能反馈");
        title_text = view.findViewById(com.welrinia.nelson.graduateapp.R.id.time);
        // The same status test picks the reply time for status 1 and the creation time otherwise,
        // so the time always matches the content shown above.
        if (1 == activity.feedBacks.get(i).getStatus()) {
            title_text.setText(activity.feedBacks.get(i).getReply_time());
        } else {
            title_text.setText(activity.feedBacks.get(i).getCreate_time());
        }
        return view;
    }
}
