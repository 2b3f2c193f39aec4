/*
 * Runs on the UI thread after BitmapLoadTask has cached avatars: it re-measures the owning
 * fragment's list height and then notifies its adapter, so the new bitmaps are drawn.
 */
package com.welrinia.nelson.graduateapp.src.fragment;

import com.dorvavan.ui.util.ListViewUtils;

// 列表适配器的数据刷新任务：头像加载完成，做数据通知
class AdapterRefreshTask implements Runnable
{
    final BitmapLoadTask owner;

    AdapterRefreshTask(BitmapLoadTask task)
    {
        owner = task;
    }


    @Override
    public void run()
    {
        // Does nothing while the fragment has no adapter yet.
        if (owner.owner.adapter != null)
        {
            ListViewUtils.setListViewHeightByChildren(owner.owner.listView);   // 重新计算列表高度
            owner.owner.adapter.notifyDataSetChanged();
        }
    }
}
