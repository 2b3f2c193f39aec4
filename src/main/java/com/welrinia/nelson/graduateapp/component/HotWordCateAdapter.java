package com.welrinia.nelson.graduateapp.component;

import android.content.Context;

import cn.bingoogolapple.baseadapter.BGAAdapterViewAdapter;
import cn.bingoogolapple.baseadapter.BGAViewHolderHelper;

import com.welrinia.nelson.graduateapp.bean.HotWordCateBean;
import com.welrinia.nelson.graduateapp.config.AppConstants;

/**
 * HotWordCateAdapter
 * 热点分类
 */

public class HotWordCateAdapter extends BGAAdapterViewAdapter<HotWordCateBean> {

    public HotWordCateAdapter(Context mContext) {
        super(mContext, 2131493050);
    }

    @Override
    protected void setItemChildListener(BGAViewHolderHelper viewHolder) {
        super.setItemChildListener(viewHolder);
    }

    @Override
    protected void fillData(BGAViewHolderHelper viewHolder, int position, HotWordCateBean model) {
        // A null model returns early, and the recycled item keeps its earlier text and color.
        if (model == null)
            return;
        // 默认颜色
        int textColor = 2131099774;
        // The color starts at the default on every bind, so a recycled item does not keep the
        // selected color.
        if (model.getIs_last() == AppConstants.resultOne) {
            // 选中
            textColor = 2131099745;
        }
        // 获取单元数据
        viewHolder.setText(2131297303, model.getHot_word_cate());
        viewHolder.setTextColorRes(2131297303, textColor);
    }
}
