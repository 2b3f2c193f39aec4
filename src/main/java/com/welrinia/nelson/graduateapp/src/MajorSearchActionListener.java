/*
 * Runs a major search when the keyboard's search action fires in ChooseCurMajorActivity: it stores
 * the typed text as the activity's keyword, rejects an empty keyword with a toast, hides the
 * keyboard and calls loadMajors with the current mode, a major ID of 0 and the keyword.
 */
package com.welrinia.nelson.graduateapp.src;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.welrinia.nelson.graduateapp.R;
import com.welrinia.nelson.graduateapp.util.ClickUtils;
import com.welrinia.nelson.graduateapp.util.ToastUtils;

/**
 * 搜索专业的事件处理
 *
 */
class MajorSearchActionListener implements TextView.OnEditorActionListener {
    // 所属的Activity
    final ChooseCurMajorActivity activity;
    /**
     * 构造方法
     * @param activity 实例
     */
    MajorSearchActionListener(ChooseCurMajorActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if(ClickUtils.isFastClick(v.getId())){
            return false;
        }
        if(actionId == EditorInfo.IME_ACTION_SEARCH){
            activity.keyword = v.getText().toString();
            if(TextUtils.isEmpty(activity.keyword)){
                ToastUtils.showToast(activity, R.string.major_search_keyword_required);
                // Returning true marks the action as handled; the other paths return false so the
                // editor's default handling still runs.
                return true;
            }
            activity.closeInputMethod(v);
            activity.loadMajors(activity.mode,0,activity.keyword);
        }
        return false;
    }
}
