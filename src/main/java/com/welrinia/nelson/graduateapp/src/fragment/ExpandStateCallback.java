/*
 * Created per row by CommentAdapter; it writes that row's expand state and changed line count back
 * into the fragment's selectedItems and itemParentIds, keyed by position.
 */
package com.welrinia.nelson.graduateapp.src.fragment;

import android.widget.TextView;

import com.dorvavan.ui.widget.ExpandableTextView;

// 展开收起事件回调：点击展开收起事件
class ExpandStateCallback implements ExpandableTextView.ExpandStateListener
{
    final CommentAdapter adapter;
    final int position;

    ExpandStateCallback(CommentAdapter commentAdapter, int pos)
    {
        adapter = commentAdapter;
        position = pos;
    }

    // 展开状态变化时记录该位置的展开状态
    @Override
    public void onExpandStateChanged(TextView textView, boolean isExpanded)
    {
        adapter.owner.selectedItems.put(position, isExpanded);
    }


    // 行数变化时记录到对应位置
    @Override
    public void onExpandLayoutChanged(
            ExpandableTextView expandableTextView,
            int lineChangedCount)
    {
        // This position comes from the view's Integer tag, set by CommentAdapter, not from the
        // position field.
        int postion = (Integer)expandableTextView.getTag();
        adapter.owner.itemParentIds.set(postion, lineChangedCount);
    }
}
