/*
 * Runs a school search from the keyboard: it stores the typed text as the activity's keyword,
 * rejects an empty keyword with a toast, then hides the keyboard and loads schools with resultNone
 * and 0.
 */
package com.welrinia.nelson.graduateapp.src;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.TextView;

import com.welrinia.nelson.graduateapp.R;
import com.welrinia.nelson.graduateapp.config.AppConstants;
import com.welrinia.nelson.graduateapp.util.ClickUtils;
import com.welrinia.nelson.graduateapp.util.ToastUtils;

class ChooseSchoolSearchEditorListener implements TextView.OnEditorActionListener
{
    final ChooseSchoolActivity activity;

    ChooseSchoolSearchEditorListener(ChooseSchoolActivity activity) { this.activity = activity; }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // A repeat event on the same view id returns false without searching, leaving the event to
        // default handling.
        if (ClickUtils.isRepeatClick(textView.getId()))
            return false;

        // Action id 3 is EditorInfo.IME_ACTION_SEARCH; every other action falls through to return
        // false.
        if (actionId == 3) {
            activity.keyword = textView.getText().toString();
            if (TextUtils.isEmpty(activity.keyword)) {
                ToastUtils.showToast(activity, R.string.search_keyword_empty);
                return true;
            }
            activity.closeInputMethod(textView);
            activity.loadSchools(AppConstants.resultNone, 0);
        }
        return false;
    }
}
