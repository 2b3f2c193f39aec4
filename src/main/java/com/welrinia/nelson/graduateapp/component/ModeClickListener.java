/*
 * Moves the highlighted row of a SelectableCouponAdapter to the position captured when the row was
 * bound, ignoring fast clicks and taps on the row that is already selected.
 */
package com.welrinia.nelson.graduateapp.component;

import android.view.View;

import com.welrinia.nelson.graduateapp.util.ClickUtils;

class ModeClickListener implements View.OnClickListener {
    private final SelectableCouponAdapter adapter;
    private final int position;

    ModeClickListener(SelectableCouponAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (ClickUtils.isFastClick())
            return;

        // 若点击当前已选，返回
        if (adapter.selectedIndex == position)
            return;

        // 若点击未选中状态下的，则更新
        adapter.selectedIndex = position;
        // Rebinds every row, so the old row switches to the off drawables and the new one to the
        // on drawables; going from 0 to 2 turns row 0 off and row 2 on.
        adapter.notifyDataSetChanged();
    }
}
