/*
 * Collapses one hot-word row. It clears that row's entry in the activity's selectedFlags, hides
 * the clicked view and shows the stored itemView.
 */
package com.welrinia.nelson.graduateapp.src;

import android.view.View;

/**
 * 收起词汇事件
 */
class HotWordCollapseClickListener implements View.OnClickListener {

    final HotWordRecycleActivity.HotWordAdapter adapter;
    final int position;
    final View itemView;

    HotWordCollapseClickListener(HotWordRecycleActivity.HotWordAdapter adapter, int position, View itemView) {
        this.adapter = adapter;
        this.position = position;
        this.itemView = itemView;
    }

    @Override
    public void onClick(View view) {
        //清除当前位置的标记
        adapter.activity.selectedFlags.set(position, false);

        //恢复显示词汇
        view.setVisibility(View.GONE);
        // position is fixed when the listener is built, so it always clears that same index of
        // selectedFlags.
        itemView.setVisibility(View.VISIBLE);
    }
}
