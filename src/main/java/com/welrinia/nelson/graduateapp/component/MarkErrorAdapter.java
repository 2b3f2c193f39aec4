package com.welrinia.nelson.graduateapp.component;

import android.content.Context;

import cn.bingoogolapple.baseadapter.a_2;
import cn.bingoogolapple.baseadapter.r;

import com.welrinia.nelson.graduateapp.bean.MarkErrorFatherBean;

/**
 * MarkErrorAdapter
 * Mark Error
 */

public class MarkErrorAdapter extends a_2<MarkErrorFatherBean> {

    /**
     * Only getTitle is read from each model. The item layout is the same one HotWordCateAdapter
     * uses.
     */
    public MarkErrorAdapter(Context mContext) {
        super(mContext, 2131493050);
    }

    @Override
    protected void a(r viewHolder) {
        super.a(viewHolder);
    }

    @Override
    protected void a(r viewHolder, int position, MarkErrorFatherBean model) {
        // A null model returns early, so the recycled item keeps its earlier content.
        if (model == null)
            return;
        // 获取单元数据
        viewHolder.a(2131297303, model.getTitle());
    }
}
