/*
 * Starts a major search from the keyboard's search action (id 3, EditorInfo.IME_ACTION_SEARCH). An
 * empty search box shows a toast and consumes the action; otherwise the keyboard is hidden and
 * loadMajors runs with request type resultTwo and 0.
 */
package com.welrinia.nelson.graduateapp.src;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.TextView;

import com.welrinia.nelson.graduateapp.R;
import com.welrinia.nelson.graduateapp.config.AppConstants;
import com.welrinia.nelson.graduateapp.util.ClickUtils;
import com.welrinia.nelson.graduateapp.util.ToastUtils;

class Major1SearchEditorListener implements TextView.OnEditorActionListener
{
    final Major1ListActivity activity;

    Major1SearchEditorListener(Major1ListActivity activity) {  this.activity = activity; }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent)
    {
        // A repeat event on the same view returns false without searching, leaving default
        // handling.
        if (ClickUtils.isRepeatClick(textView.getId()))
            return false;
        if (actionId == 3)
        {
            if (TextUtils.isEmpty(this.activity.searchEdit.getText().toString()))
            {
                ToastUtils.showToast(this.activity.context, R.string.search_keyword_empty);
                return true;
            }
            this.activity.hideSoftKeyboard();
            this.activity.loadMajors(AppConstants.resultTwo, 0);
        }
        return false;
    }
}
