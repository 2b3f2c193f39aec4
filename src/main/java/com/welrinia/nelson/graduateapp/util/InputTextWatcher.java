/*
 * Keeps a counter view in step with the input field by writing the field's current length after
 * every edit. Typing, deleting and pasting all update it the same way.
 */
package com.welrinia.nelson.graduateapp.util;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

// input dialog: shows the number of characters typed
final class InputTextWatcher implements TextWatcher {
    final TextView countView;

    InputTextWatcher(TextView countView) {
        this.countView = countView;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Counts UTF-16 chars, so a single emoji may add two to the count.
        countView.setText(String.valueOf(s.length()));
    }
}
