/*
 * Binds month entries into item_daily_month rows through the BGA base adapter and sets only each
 * row's month title; the child-listener hook just defers to the base class.
 */
package com.welrinia.nelson.graduateapp.component;

import android.content.Context;

import cn.bingoogolapple.baseadapter.BGAAdapterViewAdapter;
import cn.bingoogolapple.baseadapter.BGAViewHolderHelper;

import com.welrinia.nelson.graduateapp.R;
import com.welrinia.nelson.graduateapp.bean.DailyMonthBean;

/**
 * DailyMonthAdapter
 * 月份列表
 */

public class DailyMonthAdapter extends BGAAdapterViewAdapter<DailyMonthBean> {

    public DailyMonthAdapter(Context mContext) {
        super(mContext, R.layout.item_daily_month);
    }

    @Override
    protected void setItemChildListener(BGAViewHolderHelper viewHolder) {
        super.setItemChildListener(viewHolder);
    }

    @Override
    protected void fillData(BGAViewHolderHelper viewHolder, int position, DailyMonthBean model) {
        // A null model leaves the row as it was, including any text from a recycled row.
        if (model == null) {
            return;
        }
        // 获取单元数据
        viewHolder.setText(R.id.daily_month_title, model.getMonth_title());
    }
}
