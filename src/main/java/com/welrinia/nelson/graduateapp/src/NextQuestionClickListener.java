/*
 * Advances the daily answer screen to the next question. When the loaded questions run out, it
 * fetches another page instead. The 300 ms debounce is keyed to the next-question button id.
 */
package com.welrinia.nelson.graduateapp.src;

import android.view.View;

import com.welrinia.nelson.graduateapp.R;
import com.welrinia.nelson.graduateapp.util.ClickUtils;

class NextQuestionClickListener implements View.OnClickListener {

    final DailyAnswerFragmentActivity activity;

    NextQuestionClickListener(DailyAnswerFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

        if (ClickUtils.isFastClick(R.id.btn_next_question, 300L)) {
            return;
        }
        // isFavorite is reset before moving, so the next question starts unfavorited in the
        // activity's state.
        activity.isFavorite = false;
        activity.currentIndex++;
        // Example: with 10 questions loaded and 25 in total, moving to index 10 bumps
        // requestOffset and requests more. If currentIndex equals questionCount and also equals
        // totalCount, showQuestion is called instead.
        if (activity.currentIndex == activity.questionCount && activity.currentIndex != activity.totalCount) {
            activity.requestOffset++;
            activity.requestQuestions();
        } else {
            activity.showQuestion();
        }
    }
}
