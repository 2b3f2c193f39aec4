/*
 * Clears the major search box when its clear button is tapped, unless ClickUtils reports a repeat
 * click on the same view id, in which case nothing happens.
 */
package com.welrinia.nelson.graduateapp.src;

import android.view.View;

import com.welrinia.nelson.graduateapp.util.ClickUtils;

class Major1ClearClickListener implements View.OnClickListener
{
    final Major1ListActivity activity;

    Major1ClearClickListener(Major1ListActivity activity) { this.activity = activity; }

    @Override
    public void onClick(View view)
    {
        if (ClickUtils.isRepeatClick(view.getId()))
            return;

        activity.searchEdit.setText("");
    }
}
