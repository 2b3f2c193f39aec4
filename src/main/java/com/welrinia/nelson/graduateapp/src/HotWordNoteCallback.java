/*
 * Runs after a note on a hot word is submitted. It shows a success toast and writes the activity's
 * content into each cached HotWordBean whose id equals noteId. It then sets the ad-shown flag,
 * hides the keyboard and closes NotebookActivity. On failure nothing changes.
 */
package com.welrinia.nelson.graduateapp.src;

import com.welrinia.nelson.graduateapp.MyApplication;
import com.welrinia.nelson.graduateapp.R;
import com.welrinia.nelson.graduateapp.bean.HotWordBean;
import com.welrinia.nelson.graduateapp.manager.AppDataCache;
import com.welrinia.nelson.graduateapp.network.ResultCallback;
import com.welrinia.nelson.graduateapp.util.ToastUtils;

import java.util.List;

/**
 * 笔记提交回调
 */
class HotWordNoteCallback implements ResultCallback {

    final NotebookActivity activity;

    HotWordNoteCallback(NotebookActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String body, int allPages) {
        //提交成功
        ToastUtils.show(activity.context, R.string.note_put_success);

        //更新缓存
        List<HotWordBean> arrayList = AppDataCache.getInstance().getHotWords();
        int size = arrayList.size();
        HotWordBean bean;
        for (int i = 0; i < size; i++) {
            bean = arrayList.get(i);
            // Hot words are matched on getId rather than a question id. Null entries are skipped,
            // and every bean with the same id is updated.
            if (bean != null && activity.noteId == bean.getId()) {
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
