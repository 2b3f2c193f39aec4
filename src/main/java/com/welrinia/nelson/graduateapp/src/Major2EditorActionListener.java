/*
 * Starts the Major2 search when the keyboard's search action fires. Empty input shows a hint
 * toast; otherwise the keyboard is hidden and majors load in mode resultTwo from 0.
 */
package com.welrinia.nelson.graduateapp.src;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.welrinia.nelson.graduateapp.R;
import com.welrinia.nelson.graduateapp.config.AppConstants;
import com.welrinia.nelson.graduateapp.util.ClickUtils;
import com.welrinia.nelson.graduateapp.util.ToastUtils;

class Major2EditorActionListener implements TextView.OnEditorActionListener {
    final Major2ListActivity activity;

    Major2EditorActionListener(Major2ListActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // A repeat returns false, so the editor's default handling still runs.
        if (ClickUtils.isRepeatClick(v.getId())) {
            return false;
        }

        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            if (TextUtils.isEmpty(activity.searchEdit.getText().toString())) {
                ToastUtils.showToast(activity.context, R.string.coll_name_input_hint_error);
                // Returning true consumes the action, so nothing else handles it.
                return true;
            }
            activity.hideSoftKeyboard();
            activity.loadMajors(AppConstants.resultTwo, 0);
        }
        // The search path also returns false, so the default editor handling still runs after
        // loading starts.
        return false;
    }
}
