package com.welrinia.nelson.graduateapp.component;

import android.content.Context;

import cn.bingoogolapple.baseadapter.a_2;
import cn.bingoogolapple.baseadapter.r;

import com.welrinia.nelson.graduateapp.bean.HotWordCateBean;
import com.welrinia.nelson.graduateapp.config.AppConstants;

/**
 * HotWordCateAdapter
 * 热点分类
 */

public class HotWordCateAdapter extends a_2<HotWordCateBean> {

    public HotWordCateAdapter(Context mContext) {
        super(mContext, 2131493050);
    }

    @Override
    protected void a(r viewHolder) {
        super.a(viewHolder);
    }

    @Override
    protected void a(r viewHolder, int position, HotWordCateBean model) {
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
        viewHolder.a(2131297303, model.getHot_word_cate());
        viewHolder.b(2131297303, textColor);
    }
}
