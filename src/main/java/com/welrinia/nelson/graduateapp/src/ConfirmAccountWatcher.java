/*
 * Mirror of AccountWatcher with the roles swapped. WithdrawalActivity attaches it to accountInput,
 * so s is the account text and confirmAccountInput is the side it compares against. With both
 * watchers in place, editing either field re-checks whether the button may be clicked.
 */
package com.welrinia.nelson.graduateapp.src;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.welrinia.nelson.graduateapp.R;

class ConfirmAccountWatcher implements TextWatcher {

    final WithdrawalActivity activity;

    ConfirmAccountWatcher(WithdrawalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {

    }

    @Override
    public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
        if (TextUtils.isEmpty(s)) {
            activity.disableSubmitButton();
            return;
        }
        // Trimming makes "abc" and " abc " compare equal, but case still matters because equals is
        // used.
        String inputOne = s.toString().trim();
        String inputTwo = activity.confirmAccountInput.getText().toString().trim();
        //the button is enabled only when both entries are filled in and equal
        if (!TextUtils.isEmpty(inputOne) && !TextUtils.isEmpty(inputTwo)) {
            if (!inputOne.equals(inputTwo)) {
                activity.disableSubmitButton();
            } else {
                // This path sets clickable and the background directly. The matching disable goes
                // through disableSubmitButton, which only acts while the button is clickable.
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
