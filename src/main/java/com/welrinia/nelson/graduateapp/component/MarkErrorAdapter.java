/*
 * Binds mark-error entries into the same item_text_cate row layout that the hot word categories
 * use, showing only each entry's title; a null model leaves the row untouched.
 */
package com.welrinia.nelson.graduateapp.component;

import android.content.Context;

import cn.bingoogolapple.baseadapter.BGAAdapterViewAdapter;
import cn.bingoogolapple.baseadapter.BGAViewHolderHelper;

import com.welrinia.nelson.graduateapp.R;
import com.welrinia.nelson.graduateapp.bean.MarkErrorFatherBean;

/**
 * MarkErrorAdapter
 * Mark Error
 */

public class MarkErrorAdapter extends BGAAdapterViewAdapter<MarkErrorFatherBean> {

    public MarkErrorAdapter(Context mContext) {
        super(mContext, R.layout.item_text_cate);
    }

    @Override
    protected void setItemChildListener(BGAViewHolderHelper viewHolder) {
        super.setItemChildListener(viewHolder);
    }

    @Override
    protected void fillData(BGAViewHolderHelper viewHolder, int position, MarkErrorFatherBean model) {
        if (model == null)
            return;
        // 获取单元数据
        viewHolder.setText(R.id.cate_title, model.getTitle());
    }
}
