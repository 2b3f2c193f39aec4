/*
 * Runs a major search when the keyboard's search action is pressed: it stores the typed text as
 * the activity's keyword, rejects empty input with a toast, hides the keyboard and asks the
 * activity to load majors for that keyword.
 */
package com.welrinia.nelson.graduateapp.src;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.welrinia.nelson.graduateapp.R;
import com.welrinia.nelson.graduateapp.util.ClickUtils;
import com.welrinia.nelson.graduateapp.util.ToastUtils;

class ChooseMajorEditorActionListener implements TextView.OnEditorActionListener{
    final ChooseMajorActivity activity;

    ChooseMajorEditorActionListener(ChooseMajorActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Rapid repeats on the same view are ignored and reported as unhandled.
        if (ClickUtils.isFastClick(v.getId())) {
            return false;
        }
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            this.activity.keyword = v.getText().toString();
            if (TextUtils.isEmpty(this.activity.keyword)) {
                ToastUtils.showToast(this.activity, R.string.search_empty_info);
                return true;
            }
            this.activity.closeInputMethod(v);
            this.activity.loadMajors(3, 1547, this.activity.keyword);
        }
        return false;
    }
}
