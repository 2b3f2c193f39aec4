/*
 * Closes whichever dialog DialogHelper showed last, without any callback.
 */
package com.welrinia.nelson.graduateapp.util;

import android.view.View;

final class DismissClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            DialogHelper.dismissDialog();
        }
    }
