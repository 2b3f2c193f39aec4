/*
 * Handles the result of a hot word request: on success the response and total go into
 * AppDataCache, and HotWordActivity opens only if that store reports success.
 */
package com.welrinia.nelson.graduateapp.src.fragment;

import android.content.Intent;

import com.welrinia.nelson.graduateapp.manager.AppDataCache;
import com.welrinia.nelson.graduateapp.network.ResultCallback;
import com.welrinia.nelson.graduateapp.src.HotWordActivity;

// 结果回调：打开词组详情API请求完成的回调，点击题目打开词组详情
class HotWordOpenCallback implements ResultCallback
{
    final TabHotWord2Fragment fragment;
    final String keyword;

    HotWordOpenCallback(TabHotWord2Fragment fragment, String keyword)
    {
        this.fragment = fragment;
        this.keyword = keyword;
    }


    @Override
    public void onSuccess(String response, int total)
    {
        boolean success = AppDataCache.getInstance().setHotWords(response, total);
        if (true == success)
        {
            // 跳转到关键词列表，打开词组详情
            Intent intent = new Intent(this.fragment.getContext(), HotWordActivity.class);
            // The keyword given at construction becomes the title extra.
            intent.putExtra("title", keyword);
            this.fragment.startActivity(intent);
        }
    }

    /**
     * Failures are ignored; nothing is shown and no screen opens.
     */
    @Override
    public void onFailure(String error)
    {

    }
}
