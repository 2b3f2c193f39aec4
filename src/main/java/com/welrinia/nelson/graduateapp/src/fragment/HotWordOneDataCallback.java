/*
 * Handles one page of hot-word categories for TabHotWord1Fragment, parsed through AppDataCache. On
 * success it may choose the initial selection. It then replaces or appends the adapter data and
 * mirrors that data in wordList, which HotWordOneItemClickListener indexes by row. A null parse
 * stops both indicators.
 */
package com.welrinia.nelson.graduateapp.src.fragment;

import com.welrinia.nelson.graduateapp.bean.HotWordCateBean;
import com.welrinia.nelson.graduateapp.config.AppConstants;
import com.welrinia.nelson.graduateapp.manager.AppDataCache;
import com.welrinia.nelson.graduateapp.network.ResultCallback;

import java.util.List;

class HotWordOneDataCallback implements ResultCallback {
    final TabHotWord1Fragment fragment;
    HotWordOneDataCallback(TabHotWord1Fragment tabHotWord1Fragment) {
        this.fragment = tabHotWord1Fragment;
    }

    @Override
    public void onSuccess(String result, int totalCount) {
        this.fragment.totalCount = totalCount;
        List<HotWordCateBean> monthList = AppDataCache.getInstance().parseHotWordCategories(result);
        if (monthList != null) {
            // A selectedIndex of -1 means nothing is selected yet. The first category whose
            // is_last equals resultOne becomes selected, offset on later pages by the items
            // already in wordList, which is read before this page is appended. Example: 20 items
            // held and a match at i = 3 gives 23.
            if (-1 == this.fragment.selectedIndex) {
                for (int i = 0; i < monthList.size(); ++i) {
                    if (monthList.get(i).getIs_last() == AppConstants.resultOne) {
                        this.fragment.selectedIndex = (fragment.pageNumber == AppConstants.audioSourceUk ? 0 : this.fragment.wordList.size()) + i;
                        break;
                    }
                }
            }
            this.fragment.loadedCount = this.fragment.loadedCount + monthList.size();
            if (fragment.pageNumber == AppConstants.audioSourceUk) {
                this.fragment.refreshLayout.endRefreshing();
                this.fragment.adapter.setData(monthList);
                // Cleared between setData and addAll, so a first-page load leaves wordList holding
                // just this page.
                this.fragment.wordList.clear();
            } else {
                this.fragment.refreshLayout.endLoadingMore();
                this.fragment.adapter.addMoreData(monthList);
            }
            this.fragment.wordList.addAll(monthList);
        } else {
            this.fragment.refreshLayout.endLoadingMore();
            this.fragment.refreshLayout.endRefreshing();
        }
    }

    @Override
    public void onFailure(String error) {
        // After a later page, rolls the page back so the next load requests the same page again.
        if (this.fragment.pageNumber > 1) {
            this.fragment.pageNumber--;
        }
        this.fragment.refreshLayout.endLoadingMore();
        this.fragment.refreshLayout.endRefreshing();
    }
}
