/*
 * Handles the editor action of the province search field. Rapid repeats are dropped and an empty
 * query shows a hint toast. Otherwise the keyboard is hidden and loadAreaList runs with resultNone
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

class ProvinceSearchListener implements TextView.OnEditorActionListener {
    final ProvinceListActivity activity;

    ProvinceSearchListener(ProvinceListActivity provinceListActivity) {
        activity = provinceListActivity;
    }

    @Override
    public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        if (ClickUtils.isFastClick(textView.getId())) {
            return false;
        }
        // Only action code 3 leads to a search. The empty case returns true and consumes the
        // event, while every other path returns false so default handling still runs.
        if (i == 3) {
            ProvinceListActivity provinceListActivity = activity;
            if (TextUtils.isEmpty(provinceListActivity.searchInput.getText().toString())) {
                ToastUtils.showToast(activity.context, R.string.search_college_hint);
                return true;
            }
            // Hides the soft keyboard before the search request.
            activity.hideSoftKeyboard();
            activity.loadAreaList(AppConstants.resultNone, 0);
        }
        return false;
    }
}
