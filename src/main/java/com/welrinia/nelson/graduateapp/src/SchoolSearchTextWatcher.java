/*
 * Filters the school list again on every text change by passing the whole current text to
 * filterColleges; the before and after hooks are empty.
 */
package com.welrinia.nelson.graduateapp.src;

import android.text.Editable;
import android.text.TextWatcher;

class SchoolSearchTextWatcher implements TextWatcher {
    final SchoolStudySearchActivity activity;

    SchoolSearchTextWatcher(SchoolStudySearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        activity.filterColleges(s.toString());
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
