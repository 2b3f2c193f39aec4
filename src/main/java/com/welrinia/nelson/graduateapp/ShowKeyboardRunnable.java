/*
 * Gives the given view input focus and asks the input method manager to show the soft keyboard for
 * it. Being a Runnable, it can be posted to run later.
 */
package com.welrinia.nelson.graduateapp;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class ShowKeyboardRunnable implements Runnable {
    final BaseActivity activity;
    final View view;

    ShowKeyboardRunnable(BaseActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void run() {
        // Focus comes first because showSoftInput acts on the view that currently has input focus.
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // getSystemService can return null, in which case the keyboard request is skipped.
        if (imm != null) {
            imm.showSoftInput(view, 0);
        }
    }
}
