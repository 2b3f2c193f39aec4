/*
 * A click listener for a CustomToolBar that holds the toolbar and does nothing when clicked.
 */
package com.welrinia.nelson.graduateapp.component;

import android.view.View;

class ToolBarNoOpClickListenerTwo implements View.OnClickListener {
    private final CustomToolBar toolBar;

    ToolBarNoOpClickListenerTwo(CustomToolBar toolBar) {
        this.toolBar = toolBar;
    }

    @Override
    public void onClick(View v) {
        // void.
    }
}
