/*
 * Handles the exam-choice question response. When AppDataCache parses the JSON successfully, the
 * activity's list is pointed at the cached questions, progress is updated and the adapter
 * refreshed. A failed parse with status 0 shows an empty-data toast, and request failures are
 * ignored.
 */
package com.welrinia.nelson.graduateapp.src;

import com.welrinia.nelson.graduateapp.R;
import com.welrinia.nelson.graduateapp.manager.AppDataCache;
import com.welrinia.nelson.graduateapp.network.ResultCallback;
import com.welrinia.nelson.graduateapp.util.ToastUtils;

/**
 * ExamChoiceListActivity 数据请求回调监听器
 */
class ExamChoiceListener implements ResultCallback {
    final ExamChoiceListActivity activity;

    ExamChoiceListener(ExamChoiceListActivity examChoiceListActivity) {
        this.activity = examChoiceListActivity;
    }

    @Override
    public void onSuccess(String json, int status) {
        //解析服务端返回的的json字符串是否成功
        boolean preJudge = AppDataCache.getInstance().parseEquestionsDefault(json, status);
        //解析成功
        if (preJudge) {
            //取出缓存列表
            activity.questions = AppDataCache.getInstance().getEquestions();
            // updateProgress runs after questions has been reassigned and before the adapter is
            // refreshed.
            activity.updateProgress();
            activity.adapter.notifyDataSetChanged();
        //	解析失败，提示用户，列表数据为空
        } else if (status == 0) {
            ToastUtils.show(activity.context, R.string.empty_data);
        }
    }

    @Override
    public void onFailure(String errorMsg) {

    }
}
