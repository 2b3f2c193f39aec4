/*
 * Handles the category response: it is parsed together with callCount into AppDataCache, and only
 * when that succeeds is the fragment's adapter bound and skipReload cleared.
 */
package com.welrinia.nelson.graduateapp.src.fragment;

import org.json.JSONException;

import com.welrinia.nelson.graduateapp.manager.AppDataCache;
import com.welrinia.nelson.graduateapp.network.ResultCallback;

// 结果回调：分类数据加载的回调
class TabTranslate2LoadCallback implements ResultCallback
{
    final TabTranslate2Fragment owner;

    TabTranslate2LoadCallback(TabTranslate2Fragment fragment)
    {
        owner = fragment;
    }


    @Override
    public void onSuccess(String response, int callCount)
    {
        AppDataCache cache = AppDataCache.getInstance();

        try
        {
            if (cache.parseCategoryFathers(response, callCount) == true)
            {
                owner.bindAdapter(cache);
            }
            else
            {
                // A false parse returns before skipReload is touched, so it keeps its previous
                // value.
                return;
            }

            owner.skipReload = false;
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Request failures are ignored.
     */
    @Override
    public void onFailure(String error)
    {
    }
}
