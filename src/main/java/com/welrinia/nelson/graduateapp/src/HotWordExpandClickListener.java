/*
 * Expands one hot-word row. It sets that row's entry in the activity's selectedFlags to true,
 * hides the clicked view and shows the stored itemView.
 */
package com.welrinia.nelson.graduateapp.src;

import android.view.View;

/**
 * 展开词汇事件
 */
class HotWordExpandClickListener implements View.OnClickListener {

    final HotWordRecycleActivity.HotWordAdapter adapter;
    final int position;
    final View itemView;

    HotWordExpandClickListener(HotWordRecycleActivity.HotWordAdapter adapter, int position, View itemView) {
        this.adapter = adapter;
        this.position = position;
        this.itemView = itemView;
    }

    @Override
    public void onClick(View view) {
        //标记当前位置
        adapter.activity.selectedFlags.set(position, true);

        //改变显示词汇
        view.setVisibility(View.GONE);
        // The flag in selectedFlags records the expanded state for this row's position.
        itemView.setVisibility(View.VISIBLE);
    }
}
