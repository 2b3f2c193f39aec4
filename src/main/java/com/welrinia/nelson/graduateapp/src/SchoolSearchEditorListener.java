/*
 * Triggers SchoolListActivity.search from the keyboard's search action (id 3,
 * EditorInfo.IME_ACTION_SEARCH) once the search box holds text, hiding the keyboard first.
 */
package com.welrinia.nelson.graduateapp.src;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.TextView;

import com.welrinia.nelson.graduateapp.R;
import com.welrinia.nelson.graduateapp.util.ClickUtils;
import com.welrinia.nelson.graduateapp.util.ToastUtils;

class SchoolSearchEditorListener implements TextView.OnEditorActionListener
{
    final SchoolListActivity activity;

    SchoolSearchEditorListener(SchoolListActivity activity) { this.activity = activity; }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent)
    {
        if (ClickUtils.isRepeatClick(textView.getId()))
            return false;
        if (actionId == 3)
        {
            // An empty box shows a toast and returns true, which consumes the action without
            // searching; a repeat event has already returned false above.
            if (TextUtils.isEmpty(this.activity.searchEdit.getText().toString()))
            {
                ToastUtils.showToast(this.activity.context, R.string.search_keyword_empty);
                return true;
            }
            this.activity.hideInputMethod();
            this.activity.search();
        }
        return false;
    }
}
