/*
 * Clears the search view's input field on click, ignoring any click that ClickUtils reports as a
 * fast repeat for the same view id.
 */
package com.welrinia.nelson.graduateapp.component;

import android.view.View;

import com.welrinia.nelson.graduateapp.util.ClickUtils;

class ClearTextClickListener implements View.OnClickListener {
    final SerachTextView searchView;

    ClearTextClickListener(SerachTextView searchView) {
        this.searchView = searchView;
    }

    @Override
    public void onClick(View view) {
        if(ClickUtils.isFastDoubleClick(view.getId())) {
            return;
        }

        searchView.searchInput.setText("");
    }
}
