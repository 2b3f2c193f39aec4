/*
 * Handles the college list response. When AppDataCache parses it successfully, the fragment's
 * header is refreshed, the college adapter is bound and skipReload is cleared. A false result or a
 * JSON error leaves the fragment as it was.
 */
package com.welrinia.nelson.graduateapp.src.fragment;

import org.json.JSONException;

import com.welrinia.nelson.graduateapp.manager.AppDataCache;
import com.welrinia.nelson.graduateapp.network.ResultCallback;

// 结果回调：大学专业列表加载的回调
class TabTranslate1LoadCallback implements ResultCallback
{
    final TabTranslate1Fragment owner;

    TabTranslate1LoadCallback(TabTranslate1Fragment fragment)
    {
        owner = fragment;
    }


    @Override
    public void onSuccess(String response, int callCount)
    {
        AppDataCache cache = AppDataCache.getInstance();
        try
        {
            if (cache.parseCollegeFathers(response) == true)
            {
                // 顶部刷新，和列表绑定数据
                owner.refreshHeader(cache);
                owner.bindCollegeAdapter(cache);
                owner.skipReload = false;
            }
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Request failures are ignored, so skipReload and the list stay unchanged.
     */
    @Override
    public void onFailure(String error)
    {
    }
}
