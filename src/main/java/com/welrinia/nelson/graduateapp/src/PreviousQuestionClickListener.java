/*
 * Steps the daily answer screen back one question: currentIndex drops by one, the favourite flag
 * is cleared, and the activity shows the question at the new index.
 */
package com.welrinia.nelson.graduateapp.src;

import android.view.View;

class PreviousQuestionClickListener implements View.OnClickListener {

    final DailyAnswerFragmentActivity activity;

    PreviousQuestionClickListener(DailyAnswerFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.currentIndex--;
        activity.isFavorite = false;
        activity.showQuestion();
    }
}
