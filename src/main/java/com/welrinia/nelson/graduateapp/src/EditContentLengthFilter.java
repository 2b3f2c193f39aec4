/*
 * Input filter that caps the edit screen's content field at max characters and keeps a reference
 * to the activity alongside.
 */
package com.welrinia.nelson.graduateapp.src;

import android.text.InputFilter;

class EditContentLengthFilter extends InputFilter.LengthFilter {
    final EditActivity activity;

    EditContentLengthFilter(EditActivity activity, int max) {
        super(max);
        this.activity = activity;
    }
}
