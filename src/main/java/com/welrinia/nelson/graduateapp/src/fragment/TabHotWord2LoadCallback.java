/*
 * Handles one page of hot word categories for TabHotWord2Fragment. It records the total, parses
 * the response and, if nothing is selected yet, selects the first item flagged as last. The page
 * replaces or extends both adapter and wordList, depending on whether pageNumber equals
 * audioSourceUk. The refresh or load-more indicator is ended on every path.
 */
package com.welrinia.nelson.graduateapp.src.fragment;

import com.welrinia.nelson.graduateapp.bean.HotWordCateBean;
import com.welrinia.nelson.graduateapp.config.AppConstants;
import com.welrinia.nelson.graduateapp.manager.AppDataCache;
import com.welrinia.nelson.graduateapp.network.ResultCallback;

import java.util.List;

// 结果回调：热词分类加载完成的回调
class TabHotWord2LoadCallback implements ResultCallback
{
    final TabHotWord2Fragment owner;

    TabHotWord2LoadCallback(TabHotWord2Fragment fragment)
    {
        owner = fragment;
    }


    @Override
    public void onSuccess(String response, int total)
    {
        owner.totalCount = total;
        List<HotWordCateBean> list = AppDataCache.getInstance().parseHotWordCategories(response);

        if (list != null)
        {
            // A selection is picked only while selectedIndex is -1, and the index counts from the
            // start of the whole list. For example, a match at i 3 gives 3 on the first page, or
            // 23 when 20 words are already loaded.
            if (-1 == owner.selectedIndex)
            {
                for (int i = 0; i < list.size(); i++)
                {
                    if (list.get(i).getIs_last() == AppConstants.resultOne)
                    {
                        owner.selectedIndex = (owner.pageNumber == AppConstants.audioSourceUk ? 0 : owner.wordList.size()) + i;
                        break;
                    }
                }
            }

            owner.loadedCount = owner.loadedCount + list.size();

            if (owner.pageNumber == AppConstants.audioSourceUk)
            {
                owner.refreshLayout.endRefreshing();
                owner.adapter.setData(list);
                // 如果是第一页，先清空数组
                owner.wordList.clear();
            }
            else
            {
                owner.refreshLayout.endLoadingMore();
                owner.adapter.addMoreData(list);
            }

            // This comes after the first-page clear, so on refresh wordList ends up holding
            // exactly this page.
            owner.wordList.addAll(list);
        }
        else
        {
            owner.refreshLayout.endLoadingMore();
            owner.refreshLayout.endRefreshing();
        }
    }

    @Override
    public void onFailure(String error)
    {
        if (owner.pageNumber == AppConstants.audioSourceUk)
        {
            owner.refreshLayout.endRefreshing();
        }
        else
        {
            owner.refreshLayout.endLoadingMore();
            // A failed load-more rolls pageNumber back, so the next attempt asks for the same page
            // again.
            owner.pageNumber--;
        }
    }
}
