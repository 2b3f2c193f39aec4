/*
 * Opens the exercise set for a tapped date in the daily date list. Repeated fast taps are dropped.
 * The tapped row's date and title are passed to one of two answer screens, and the activity's
 * modeType decides which one opens.
 */
package com.welrinia.nelson.graduateapp.src;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.welrinia.nelson.graduateapp.bean.DailyDateBean;
import com.welrinia.nelson.graduateapp.config.AppConstants;
import com.welrinia.nelson.graduateapp.src.base.AnswerConstants;
import com.welrinia.nelson.graduateapp.src.question.DailyAnswer2Activity;
import com.welrinia.nelson.graduateapp.src.question.DailyAnswerMarkActivity;
import com.welrinia.nelson.graduateapp.util.ClickUtils;

/**
 * 习题日期列表点击
 */
class DailyDateItemClickListener implements AdapterView.OnItemClickListener {

    final DailyDateListActivity activity;

    DailyDateItemClickListener(DailyDateListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        //屏蔽短时间内的重复点击
        if (ClickUtils.isFastClick(-1)) {
            return;
        }

        //取得对应习题数据
        DailyDateBean bean = activity.dateList.get(position);

        // A modeType of resultNone opens DailyAnswer2Activity in modeDaily; any other modeType
        // opens DailyAnswerMarkActivity in modeMark. Both get index 0, which is the index passed
        // to the answer screen.
        if (activity.modeType == AppConstants.resultNone) {
            Intent intent = new Intent(activity, DailyAnswer2Activity.class);
            intent.putExtra("date", bean.getExercise_date());
            intent.putExtra("title", bean.getExercise_date_title());
            intent.putExtra("mode", AnswerConstants.modeDaily);
            intent.putExtra("index", 0);
            activity.startActivity(intent);
        } else {
            Intent intent = new Intent(activity, DailyAnswerMarkActivity.class);
            intent.putExtra("date", bean.getExercise_date());
            intent.putExtra("title", bean.getExercise_date_title());
            intent.putExtra("mode", AnswerConstants.modeMark);
            intent.putExtra("index", 0);
            activity.startActivity(intent);
        }
    }
}
