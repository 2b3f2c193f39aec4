/*
 * Opens the detail screen for a tapped search result, choosing the target activity from the search
 * screen's modeType. Every branch passes the tapped position as the index extra. The two hot-word
 * screens get modeType in place of a mode, and the daily-practice branch alone also forwards the
 * search text.
 */
package com.welrinia.nelson.graduateapp.src;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.welrinia.nelson.graduateapp.config.AppConstants;
import com.welrinia.nelson.graduateapp.src.base.AnswerConstants;
import com.welrinia.nelson.graduateapp.src.question.DailyAnswerSearchActivity;
import com.welrinia.nelson.graduateapp.src.question.ExamAnswer2Activity;
import com.welrinia.nelson.graduateapp.src.question.ExerciseAnswer2Activity;
import com.welrinia.nelson.graduateapp.src.question.TranslateExamAnswer2Activity;
import com.welrinia.nelson.graduateapp.src.question.TranslateExerciseAnswer2Activity;
import com.welrinia.nelson.graduateapp.util.ClickUtils;

class SearchResultItemClickListener implements AdapterView.OnItemClickListener {
    final SearchListActivity activity;

    SearchResultItemClickListener(SearchListActivity searchListActivity) {
        activity = searchListActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View v, int position, long id) {
        // Taps that ClickUtils reports as too fast are ignored, so one tap opens one screen.
        if (ClickUtils.isFastClick()) {
            return;
        }
        Intent intent;
        // Both translate branches forward the search screen's own title together with modeDefault.
        if (activity.modeType == AppConstants.questionTypeFifteen) {
            intent = new Intent(activity.context, TranslateExamAnswer2Activity.class);
            intent.putExtra("title", activity.title);
            intent.putExtra("index", position);
            intent.putExtra("mode", AnswerConstants.modeDefault);
            // These first branches start the screen through activity.context, and the later ones
            // through the activity itself.
            activity.context.startActivity(intent);
        } else if (activity.modeType == AppConstants.questionTypeFourteen) {
            intent = new Intent(activity.context, TranslateExerciseAnswer2Activity.class);
            intent.putExtra("title", activity.title);
            intent.putExtra("index", position);
            intent.putExtra("mode", AnswerConstants.modeDefault);
            activity.context.startActivity(intent);
        } else if (activity.modeType == AppConstants.questionTypeSixteen) {
            // A fixed title is sent here, not activity.title.
            intent = new Intent(activity.context, HotWordRecycleActivity.class);
            intent.putExtra("title", "微博热词搜索详情");
            intent.putExtra("index", position);
            intent.putExtra("modeType", activity.modeType);
            activity.context.startActivity(intent);
        } else if(activity.modeType == AppConstants.questionTypeSeventeen){
            // No title extra is sent here; HotWordActivity gets only index and modeType.
            intent = new Intent(activity.context, HotWordActivity.class);
            intent.putExtra("index", position);
            intent.putExtra("modeType", activity.modeType);
            activity.context.startActivity(intent);
        } else if (activity.modeType == AppConstants.questionTypeEighteen) {
            // The exam, daily-practice and fallback branches use fixed titles together with
            // modeDefault.
            intent = new Intent(activity.context, ExamAnswer2Activity.class);
            intent.putExtra("title", "真题搜索结果");
            intent.putExtra("mode", AnswerConstants.modeDefault);
            intent.putExtra("index", position);
            activity.startActivity(intent);
        } else if (activity.modeType == AppConstants.questionTypeTwentyOne) {
            intent = new Intent(activity.context, DailyAnswerSearchActivity.class);
            intent.putExtra("title", "每日一练搜索结果");
            intent.putExtra("mode", AnswerConstants.modeDefault);
            intent.putExtra("index", position);
            // searchStr is forwarded only here.
            intent.putExtra("search", activity.searchStr);
            activity.startActivity(intent);
        } else {
            // Fallback for every modeType not matched above, including unknown values.
            intent = new Intent(activity.context, ExerciseAnswer2Activity.class);
            intent.putExtra("title", "习题搜索结果");
            intent.putExtra("mode", AnswerConstants.modeDefault);
            intent.putExtra("index", position);
            activity.startActivity(intent);
        }
    }
}
