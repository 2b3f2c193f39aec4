/*
 * Turns a question-list response into an opened answer screen. onSuccess first has AppDataCache
 * parse the raw string and status code, and only if parsing succeeds does it build an Intent for
 * the activity that matches adapter.mode. The fields hold the ids and titles of the tapped row,
 * fixed at construction, and are copied into the Intent extras. Every branch sets tab_type and
 * mode to the mark-error constants and index to 0. A parse failure in any branch, or a mode that
 * no branch handles, ends in the generic toast instead of navigation.
 */
package com.welrinia.nelson.graduateapp.component;

import android.content.Intent;

import com.welrinia.nelson.graduateapp.R;
import com.welrinia.nelson.graduateapp.config.AppConstants;
import com.welrinia.nelson.graduateapp.manager.AppDataCache;
import com.welrinia.nelson.graduateapp.network.ResultCallback;
import com.welrinia.nelson.graduateapp.src.base.AnswerConstants;
import com.welrinia.nelson.graduateapp.src.question.DailyAnswer2Activity;
import com.welrinia.nelson.graduateapp.src.question.ExamAnswer2Activity;
import com.welrinia.nelson.graduateapp.src.question.ExerciseAnswer2Activity;
import com.welrinia.nelson.graduateapp.src.question.TranslateExamAnswer2Activity;
import com.welrinia.nelson.graduateapp.src.question.TranslateExerciseAnswer2Activity;
import com.welrinia.nelson.graduateapp.util.ToastUtils;

/**
 * Handles the result of a query started by MarkErrorListAdapter.loadQuestions. adapter.mode picks
 * both the parser and the answer activity. Modes stateIdle and stateRetry use
 * parseEquestionsDefault with collegeId/yearId extras. stateLoading and stateCancelled use
 * parseQuestions with category_id/section_id. stateSuccess opens DailyAnswer2Activity keyed by
 * date.
 */
class AnswerLaunchCallback implements ResultCallback {
    /**
     * Child row title; loadQuestions passes its questionType argument here, and it becomes the
     * title extra, or the date extra in stateSuccess.
     */
    final String label;
    /**
     * Receives the father id from the collegeId argument of loadQuestions.
     */
    final int categoryId;
    /**
     * Receives the child id from the yearId argument of loadQuestions.
     */
    final int sectionId;
    /**
     * Father title, used as the prefix of the combined title in the category/section and date
     * branches.
     */
    final String categoryTitle;
    /**
     * Supplies the mode that picks the branch, and the Context used for intents and toasts.
     */
    final MarkErrorListAdapter adapter;

    /**
     *
     * @param categoryId is collegeId or category_id
     * @param sectionId is yearId or section_id
     * @param categoryTitle 标题前缀
     */
    AnswerLaunchCallback(MarkErrorListAdapter adapter, String label, int categoryId, int sectionId, String categoryTitle) {
        this.adapter = adapter;
        this.label = label;
        this.categoryId = categoryId;
        this.sectionId = sectionId;
        this.categoryTitle = categoryTitle;
    }

    @Override
    public void onSuccess(String string, int code) {
        // Stays false if adapter.mode matches none of the five branches, which sends control to
        // the generic toast at the end.
        boolean readCacheSuccess = false;
        Intent intent = null;


        if (adapter.mode == AppConstants.stateIdle) {
            readCacheSuccess = AppDataCache.getInstance().parseEquestionsDefault(string,
                    code);

            if (readCacheSuccess) {
                intent = new Intent(adapter.context, ExamAnswer2Activity.class);
                intent.putExtra("tab_type", AnswerConstants.MARK_ERROR_TAB);
                intent.putExtra("title", label);
                intent.putExtra("mode", AnswerConstants.MARK_ERROR_MODE);
                intent.putExtra("collegeId", categoryId);
                intent.putExtra("yearId", sectionId);
                intent.putExtra("index", 0);//跳转到哪一道题开始做
            }else {
                // With code 0 the network-error toast shows, and then the generic toast below also
                // shows, because readCacheSuccess is still false.
                if(code == 0) {
                    ToastUtils.show(adapter.context, R.string.network_connect_error);
                }
            }

        } else if (adapter.mode == AppConstants.stateLoading) {
            readCacheSuccess = AppDataCache.getInstance().parseQuestions(string, code);
            if (readCacheSuccess) {
                intent = new Intent(adapter.context, ExerciseAnswer2Activity.class);
                intent.putExtra("category_id", categoryId);
                intent.putExtra("section_id", sectionId);
                // The title joins prefix and label with one space, e.g. categoryTitle "Unit 1" and
                // label "Reading" give "Unit 1 Reading".
                intent.putExtra("title", categoryTitle+ " " + label);
                intent.putExtra("tab_type", AnswerConstants.MARK_ERROR_TAB);
                intent.putExtra("mode", AnswerConstants.MARK_ERROR_MODE);
                intent.putExtra("index", 0);//跳转到哪一道题开始做

            }
        } else if (adapter.mode == AppConstants.stateSuccess) {
            readCacheSuccess = AppDataCache.getInstance().parseQuestions(string, code);
            if (readCacheSuccess) {
                intent = new Intent(adapter.context, DailyAnswer2Activity.class);
                // In this mode loadQuestions queried with the child title as identity, so the same
                // label is passed on as the date.
                intent.putExtra("date", label);
                intent.putExtra("tab_type", AnswerConstants.MARK_ERROR_TAB);
                intent.putExtra("title", categoryTitle + " " + label);
                intent.putExtra("mode", AnswerConstants.MARK_ERROR_MODE);
                intent.putExtra("index", 0);//跳转到哪一道题开始做
            }
        }else if(adapter.mode == AppConstants.stateRetry) {
            readCacheSuccess = AppDataCache.getInstance().parseEquestionsDefault(string,
                    code);

            if (readCacheSuccess) {
                intent = new Intent(adapter.context, TranslateExamAnswer2Activity.class);
                intent.putExtra("collegeId", categoryId);
                intent.putExtra("yearId", sectionId);

                // Unlike the category/section branches, this title is the label alone, without the
                // categoryTitle prefix.
                intent.putExtra("title", label);
                intent.putExtra("tab_type", AnswerConstants.MARK_ERROR_TAB);
                intent.putExtra("mode", AnswerConstants.MARK_ERROR_MODE);
                intent.putExtra("index", 0);//跳转到哪一道题开始做
            }else {
                if(code == 0) {
                    ToastUtils.show(adapter.context, R.string.network_connect_error);
                }
            }

        }else if(adapter.mode == AppConstants.stateCancelled) {
            readCacheSuccess = AppDataCache.getInstance().parseQuestions(string, code);
            if (readCacheSuccess) {
                intent = new Intent(adapter.context, TranslateExerciseAnswer2Activity.class);
                intent.putExtra("category_id", categoryId);
                intent.putExtra("section_id", sectionId);

                intent.putExtra("title", categoryTitle + " " + label);
                intent.putExtra("mode", AnswerConstants.MARK_ERROR_MODE);
                intent.putExtra("tab_type", AnswerConstants.MARK_ERROR_TAB);
                intent.putExtra("index", 0);//跳转到哪一道题开始做

            }
        }


        // intent is non-null exactly when readCacheSuccess is true, because each branch creates it
        // only inside its success block.
        if(readCacheSuccess) {
            adapter.context.startActivity(intent);
        }else {
            ToastUtils.show(adapter.context, "题目列表数据好像有问题。");
        }
    }

    /**
     * A failure reported here shows no message and opens nothing from this callback.
     */
    @Override
    public void onFailure(String string) {

    }
}
