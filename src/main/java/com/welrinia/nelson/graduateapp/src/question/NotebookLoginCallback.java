/*
 * Receives the index chosen in the expired-VIP confirm dialog that NotebookClickListener shows,
 * and holds that listener as its owner.
 */
package com.welrinia.nelson.graduateapp.src.question;

import com.welrinia.nelson.graduateapp.config.AppConstants;
import com.welrinia.nelson.graduateapp.util.DialogHelper;

class NotebookLoginCallback implements DialogHelper.IntCallback {
    final NotebookClickListener owner;

    NotebookLoginCallback(NotebookClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onIndexSelected(int position) {
        int mode2 = AppConstants.sourceTypeTwo;
    }
}
