/*
 * Binds hot word categories into item_text_cate rows. Each row shows the category name, in the
 * selected colour when its is_last flag equals resultOne and in the normal colour otherwise.
 */
package com.welrinia.nelson.graduateapp.component;

import android.content.Context;

import cn.bingoogolapple.baseadapter.BGAAdapterViewAdapter;
import cn.bingoogolapple.baseadapter.BGAViewHolderHelper;

import com.welrinia.nelson.graduateapp.R;
import com.welrinia.nelson.graduateapp.bean.HotWordCateBean;
import com.welrinia.nelson.graduateapp.config.AppConstants;

/**
 * HotWordCateAdapter
 * 热点分类
 */

public class HotWordCateAdapter extends BGAAdapterViewAdapter<HotWordCateBean> {

    public HotWordCateAdapter(Context mContext) {
        super(mContext, R.layout.item_text_cate);
    }

    @Override
    protected void setItemChildListener(BGAViewHolderHelper viewHolder) {
        super.setItemChildListener(viewHolder);
    }

    @Override
    protected void fillData(BGAViewHolderHelper viewHolder, int position, HotWordCateBean model) {
        if (model == null)
            return;
        // 默认颜色
        int textColor = R.color.hot_word_cate_text;
        // The colour is chosen and applied on every bind, so a recycled row never keeps the
        // selected colour from the category it showed before.
        if (model.getIs_last() == AppConstants.resultOne) {
            // 选中
            textColor = R.color.hot_word_cate_selected;
        }
        // 获取单元数据
        viewHolder.setText(R.id.cate_title, model.getHot_word_cate());
        // Passes a colour resource id for the helper to resolve, not a colour value.
        viewHolder.setTextColorRes(R.id.cate_title, textColor);
    }
}
