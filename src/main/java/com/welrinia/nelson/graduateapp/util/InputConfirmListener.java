/*
 * Handles confirm in the input dialog in a fixed order: read the typed text, hide the keyboard,
 * close the dialog, then deliver the text to the caller's StringCallback.
 */
package com.welrinia.nelson.graduateapp.util;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

// input dialog: confirm; hides the keyboard and passes the text on as it is (empty too)
final class InputConfirmListener implements View.OnClickListener {
    final EditText editText;
    final Context context;
    final DialogHelper.StringCallback listener;

    InputConfirmListener(EditText editText, Context context, DialogHelper.StringCallback callback) {
        this.editText = editText;
        this.context = context;
        listener = callback;
    }

    @Override
    public void onClick(View view) {
        String text = editText.getText().toString();
        InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden through the field's window token, which is taken before
        // dismissDialog closes the window the field sits in.
        manager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        DialogHelper.dismissDialog();
        // With no callback, the typed text is simply dropped once the dialog is closed.
        if (listener != null) {
            listener.onSelected(text);
        }
    }
}
