/*
 * Asks for logout confirmation: it shows a dialog with the confirm_exit text and exit_login and
 * cancel buttons, and DialogConfirmCallback handles the choice.
 */
package com.welrinia.nelson.graduateapp.src;

import android.view.View;

import com.welrinia.nelson.graduateapp.R;
import com.welrinia.nelson.graduateapp.util.DialogHelper;

class SettingClickListener implements View.OnClickListener {

    final SettingActivity activity;


    SettingClickListener(SettingActivity reference) {
        this.activity = reference;
    }

    @Override
    public void onClick(View view) {
        DialogHelper.showConfirmDialogRes(activity.context, R.string.confirm_exit, R.string.exit_login,
                R.string.cancel, new DialogConfirmCallback(this));
    }
}
