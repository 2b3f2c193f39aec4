/*
 * Records each reply row's expanded or collapsed state in the activity's expandStates by row
 * position. The adapter passes that map back when it rebinds, so a recycled view shows the state
 * of the row it now holds.
 */
package com.welrinia.nelson.graduateapp.src.question;

import android.widget.TextView;

import com.dorvavan.ui.widget.ExpandableTextView;

/**
 * 展开状态
 *
 */
class ReplyExpandStateListener implements ExpandableTextView.ExpandStateListener {
    final ReplyListAdapter adapter;
    final int position;
    ReplyExpandStateListener(ReplyListAdapter adapter, int position){
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onExpandStateChanged(TextView textView, boolean isOpen) {
        adapter.activity.expandStates.put(this.position, isOpen);
    }

    @Override
    public void onExpandLayoutChanged(ExpandableTextView view, int state) {
    }
}
