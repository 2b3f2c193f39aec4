/*
 * Runs after a question note is saved, with the same steps as the submit callback. It shows a
 * toast, updates each cached QuestionBean whose question id equals noteId, sets the ad-shown flag,
 * hides the keyboard and finishes NotebookActivity. A failed save has no effect.
 */
package com.welrinia.nelson.graduateapp.src;

import com.welrinia.nelson.graduateapp.MyApplication;
import com.welrinia.nelson.graduateapp.R;
import com.welrinia.nelson.graduateapp.bean.QuestionBean;
import com.welrinia.nelson.graduateapp.manager.AppDataCache;
import com.welrinia.nelson.graduateapp.network.ResultCallback;
import com.welrinia.nelson.graduateapp.util.ToastUtils;

import java.util.List;

/**
 * 笔记保存回调
 */
class QuestionNoteSaveCallback implements ResultCallback {

    final NotebookActivity activity;

    QuestionNoteSaveCallback(NotebookActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String body, int allPages) {
        //提交成功
        ToastUtils.show(activity.context, R.string.note_put_success);

        //更新缓存
        List<QuestionBean> arrayList = AppDataCache.getInstance().getQuestions();
        int size = arrayList.size();
        QuestionBean bean;
        for (int i = 0; i < size; i++) {
            bean = arrayList.get(i);
            // The bean is changed in place inside the cache's own list, so views that read the
            // cache see the new note after this activity finishes.
            if (bean != null && activity.noteId == bean.getQuestion_id()) {
                bean.setNote_content(activity.content);
            }
        }

        //返回上级
        MyApplication.getInstance().setAdShown(true);
        activity.hideSoftInput();
        activity.finish();
    }

    @Override
    public void onFailure(String msg) {

    }
}
