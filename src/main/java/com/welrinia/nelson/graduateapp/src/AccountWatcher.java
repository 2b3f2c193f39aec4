/*
 * Enables the withdrawal submit button only while both account fields hold the same trimmed,
 * non-empty text, and disables it in every other case. WithdrawalActivity attaches this watcher to
 * confirmAccountInput, so s is the confirm field's new text and the other side is read from
 * accountInput.
 */
package com.welrinia.nelson.graduateapp.src;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.welrinia.nelson.graduateapp.R;

class AccountWatcher implements TextWatcher {

    final WithdrawalActivity activity;

    AccountWatcher(WithdrawalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {

    }

    @Override
    public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
        // Empty new text disables the button at once, without reading the other field.
        if (TextUtils.isEmpty(s)) {
            activity.disableSubmitButton();
            return;
        }
        String entryOne = activity.accountInput.getText().toString().trim();
        String entryTwo = s.toString().trim();
        if (!TextUtils.isEmpty(entryOne) && !TextUtils.isEmpty(entryTwo)) {
            if (!entryOne.equals(entryTwo)) {
                activity.disableSubmitButton();
            } else {
                // Enabling is done directly here rather than through an activity helper. For
                // example, "abc " and "abc" trim to equal strings, so the button turns on.
                activity.submitButton.setClickable(true);
                activity.submitButton.setBackgroundResource(R.drawable.bg_button_normal);
            }
        } else {
            activity.disableSubmitButton();
        }
    }

    @Override
    public void afterTextChanged(final Editable s) {

    }
}
