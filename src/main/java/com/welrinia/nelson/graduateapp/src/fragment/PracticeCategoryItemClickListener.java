/*
 * Handles a tap in PracticeFragment's category list by setting the title, moving the pager and
 * dismissing the popup.
 */
package com.welrinia.nelson.graduateapp.src.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.welrinia.nelson.graduateapp.bean.CategoryBean;
import com.welrinia.nelson.graduateapp.util.ClickUtils;

class PracticeCategoryItemClickListener implements AdapterView.OnItemClickListener {
    final PracticeFragment practiceFragment;

    PracticeCategoryItemClickListener(final PracticeFragment practiceFragment) {
        this.practiceFragment = practiceFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // Rapid repeat taps are ignored.
        if (ClickUtils.isFastClick()) {
            return;
        }

        // The tapped position indexes both categories and the pager pages, so the two must share
        // one order. A null entry skips only the title update.
        CategoryBean category = practiceFragment.categories.get(position);
        if (category != null) {
            practiceFragment.titleText.setText(category.getCategory_name());
        }
        practiceFragment.viewPager.setCurrentItem(position);

        if (practiceFragment.categoryPopup != null) {
            practiceFragment.categoryPopup.onDismiss();
        }
    }
}
