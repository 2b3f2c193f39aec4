/*
 * Always returns true, which tells ExpandableListView the click is handled. A group's expanded
 * state therefore changes only when the fragment sets it in code.
 */
package com.welrinia.nelson.graduateapp.src.fragment;

import android.view.View;
import android.widget.ExpandableListView;

/**
 * 分组点击监听器 – 消费分组点击，分组不随点击展开或收起
 */
class PastExamGroupClickListener implements ExpandableListView.OnGroupClickListener {
    final PastExamFragment pastExamFragment;

    PastExamGroupClickListener(PastExamFragment pastExamFragment) { this.pastExamFragment = pastExamFragment; }

    @Override
    public boolean onGroupClick(ExpandableListView expandableListView, View view, int i, long l) {
        return true; // 返回 true 表示消费此次点击，不展开分组
    }
}
