/*
 * Input filter that caps the edit screen's title field at the given maximum length using
 * InputFilter.LengthFilter.
 */
package com.welrinia.nelson.graduateapp.src;

import android.text.InputFilter;

class EditTitleLengthFilter extends InputFilter.LengthFilter {
    final EditActivity activity;
    EditTitleLengthFilter(EditActivity activity, int max) {
        super(max);
        this.activity = activity;
    }
}
