/*
 * Plays the pronunciation for one answer row: after a fast-click check on the tapped view's id, a
 * tap hands the row's icon and question to the adapter's playPronounce.
 */
package com.welrinia.nelson.graduateapp.src;

import android.view.View;
import android.widget.ImageView;

import com.welrinia.nelson.graduateapp.bean.QuestionBean;
import com.welrinia.nelson.graduateapp.util.ClickUtils;

class AnswerImageClickListener implements View.OnClickListener {

    final AnswerListActivity.AnswerAdapter adapter;
    final ImageView icon;
    final QuestionBean question;


    AnswerImageClickListener(AnswerListActivity.AnswerAdapter answerAdapter, ImageView view, QuestionBean data) {
        this.adapter = answerAdapter;
        this.icon = view;
        this.question = data;
    }

    @Override
    public void onClick(View view) {
        if (ClickUtils.isFastClick(view.getId())) {
            return;
        }
        // The icon captured at construction is passed, not the tapped view, so the animation runs
        // on that icon.
        adapter.playPronounce(icon, question);
    }
}
