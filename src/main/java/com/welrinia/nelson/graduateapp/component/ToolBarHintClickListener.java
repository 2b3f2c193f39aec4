/*
 * Shows a short toast with fixed text, using the toolbar's context, each time the view is clicked.
 */
package com.welrinia.nelson.graduateapp.component;

import android.view.View;
import android.widget.Toast;

class ToolBarHintClickListener implements View.OnClickListener {
    private final CustomToolBar toolBar;

    ToolBarHintClickListener(CustomToolBar toolBar) {
        this.toolBar = toolBar;
    }

    @Override
    public void onClick(View view) {
        Toast.makeText(toolBar.getContext(), "匿名内部内方式", Toast.LENGTH_SHORT).show();
    }
}
