/*
 * Opens FeedBackActivity for the question on screen, after a fast-click check and hiding the
 * keyboard.
 */
package com.welrinia.nelson.graduateapp.src.base;

import android.content.Intent;
import android.view.View;

import com.welrinia.nelson.graduateapp.R;
import com.welrinia.nelson.graduateapp.util.ClickUtils;
import com.welrinia.nelson.graduateapp.src.FeedBackActivity;

class FeedbackClickListener implements View.OnClickListener {
    final BaseAnswerActivity activity;
    FeedbackClickListener(BaseAnswerActivity activity) { this.activity = activity; }
    @Override
    public void onClick(View v) {
        if (ClickUtils.isFastClick(R.id.right_view)) return;
        activity.hideKeyboard();
        Intent intent = new Intent();
        intent.setClass(activity, FeedBackActivity.class);
        // The item id is sent under "system". The int question id is turned into a String by
        // concatenation, so 42 is sent as "42".
        intent.putExtra("system", activity.currentItemId);
        intent.putExtra("question_id", "" + activity.getQuestion(activity.currentIndex).getQuestionId());
        activity.startActivity(intent);
    }
}
