/*
 * Selects a tapped hot-word category on TabHotWord2Fragment and loads its words. After skipping
 * fast repeat taps and sending logged-out users to login, it marks the tapped item resultOne and
 * unmarks the previous one. It then records the new index, refreshes the adapter and calls
 * loadWordsByCate with the item's id and name.
 */
package com.welrinia.nelson.graduateapp.src.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.welrinia.nelson.graduateapp.bean.HotWordCateBean;
import com.welrinia.nelson.graduateapp.config.AppConstants;
import com.welrinia.nelson.graduateapp.util.ClickUtils;
import com.welrinia.nelson.graduateapp.manager.UserDataManager;
import com.welrinia.nelson.graduateapp.src.LoginActivity;

class HotWordTwoItemClickListener implements AdapterView.OnItemClickListener {
    final TabHotWord2Fragment fragment;
    HotWordTwoItemClickListener(TabHotWord2Fragment tabHotWord2Fragment) {
        this.fragment = tabHotWord2Fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        if (ClickUtils.isFastClick()) {
            return;
        }
        if (!UserDataManager.getInstance().isLoggedIn()) {
            Intent intent = new Intent(this.fragment.getContext(), LoginActivity.class);
            intent.putExtra("mDestinationActivity", AppConstants.requestCodeSelect);
            this.fragment.startActivity(intent);
            return;
        }
        // Taps on a null list or beyond its end are dropped, so get cannot throw.
        if (fragment.wordList == null || fragment.wordList.size() <= position) {
            return;
        }
        HotWordCateBean cateBean = fragment.wordList.get(position);
        if (cateBean == null) {
            return;
        }
        // Marking here and clearing the old index below leaves one item marked resultOne. The old
        // index is range-checked because the list may have changed size since it was recorded.
        cateBean.setIs_last(AppConstants.resultOne);
        // the previous selection is cleared only when another item was tapped
        if (fragment.selectedIndex >= 0 && fragment.selectedIndex < fragment.wordList.size()
                && fragment.selectedIndex != position) {
            fragment.wordList.get(fragment.selectedIndex).setIs_last(AppConstants.resultNone);
        }
        fragment.selectedIndex = position;
        // A single notify redraws both affected rows.
        this.fragment.adapter.notifyDataSetChanged();
        int cateId = cateBean.getId();
        String catename = cateBean.getHot_word_cate();
        this.fragment.loadWordsByCate(cateId, catename);
    }
}
