/*
 * Item click listener for the comment list whose handler is empty; taps are handled by the
 * listeners CommentAdapter sets on each row's views.
 */
package com.welrinia.nelson.graduateapp.src.fragment;

import android.view.View;
import android.widget.AdapterView;

// 列表项点击监听器：点击时不做处理
class CommentItemClickListener implements AdapterView.OnItemClickListener
{
    final CommentFragment owner;

    CommentItemClickListener(CommentFragment fragment)
    {
        owner = fragment;
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
    }
}
