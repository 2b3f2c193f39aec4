/*
 * Forwards a tap on a practice pager item to the adapter's openSection, using the position fixed
 * at construction.
 */
package com.welrinia.nelson.graduateapp.src.fragment;

import android.view.View;

import com.welrinia.nelson.graduateapp.R;
import com.welrinia.nelson.graduateapp.util.ClickUtils;

class PracticePagerItemClickListener implements View.OnClickListener {
    final PracticeFragment.PracticePagerAdapter pagerAdapter;
    final int position;

    PracticePagerItemClickListener(final PracticeFragment.PracticePagerAdapter pagerAdapter,
            final int position) {
        this.pagerAdapter = pagerAdapter;
        this.position = position;

    }

    @Override
    public void onClick(View v) {
        // 过滤多次点击
        if (ClickUtils.isFastClick(R.id.practice_pager_item)) {
            // The throttle key is the fixed id practice_pager_item, not the tapped view's id, so
            // all pager items share one check.
            return;
        }

        pagerAdapter.openSection(position);

    }
}
