/*
 * Opens the answer screen for the question tapped in ExamChoiceListActivity's grid. Fast repeat
 * taps are dropped. Otherwise ExamAnswer2Activity starts for a result with request code 1, getting
 * the activity's title, college and year ids, the tapped position as the start index, and a mode
 * taken from the cached exam learn type.
 */
package com.welrinia.nelson.graduateapp.src;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.welrinia.nelson.graduateapp.config.AppConstants;
import com.welrinia.nelson.graduateapp.manager.AppDataCache;
import com.welrinia.nelson.graduateapp.src.base.AnswerConstants;
import com.welrinia.nelson.graduateapp.src.question.ExamAnswer2Activity;
import com.welrinia.nelson.graduateapp.util.ClickUtils;

class ExamChoiceItemClickListener implements AdapterView.OnItemClickListener {
    final ExamChoiceListActivity activity;
    ExamChoiceItemClickListener(ExamChoiceListActivity activity)
    {
        this.activity = activity;
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // 跳转到答题界面
        if (ClickUtils.isFastDoubleClick()) {
            return;// 双击事件不再处理
        }
        Intent intent = new Intent(activity, ExamAnswer2Activity.class);
        intent.putExtra("title", activity.title);
        AppDataCache cache = AppDataCache.getInstance();
        // noCategoryMode only when the cached type equals AppConstants.resultNone; any other value
        // gives categoryMode.
        if (AppConstants.resultNone == cache.getExamLearnType()) {
            intent.putExtra("mode",
                    AnswerConstants.noCategoryMode);
        } else {
            intent.putExtra("mode",
                    AnswerConstants.categoryMode);
        }
        intent.putExtra("collegeId", activity.collegeId);
        intent.putExtra("yearId", activity.yearId);
        // A zero-based index into the activity's question list: position 0 is the button labelled
        // "1".
        intent.putExtra("index", position);
        activity.startActivityForResult(intent, 1);
    }
}
