/*
 * Forwards an index picked in a dialog to the host fragment's shareToPlatform, reaching the
 * fragment through the MineFragmentClickListener that created this object, and skips the call when
 * ClickUtils.isFastClickAt reports that index.
 */
package com.welrinia.nelson.graduateapp.src.fragment;

import com.welrinia.nelson.graduateapp.util.ClickUtils;
import com.welrinia.nelson.graduateapp.util.DialogHelper;

class CacheClearListener implements DialogHelper.IntCallback {
    /**
     * Set once by the constructor and read at selection time to reach the fragment.
     */
    final MineFragmentClickListener owner;

    /**
     * 构造函数
     *
     * @param owner MineFragmentClickListener实例，用于访问宿主碎片
     */
    CacheClearListener(MineFragmentClickListener owner) {
        this.owner = owner;
    }

    /**
     * 弹窗选项回调，将选中的索引交给宿主碎片处理
     *
     * @param position 选中的索引
     */
    @Override
    public void onIndexSelected(int position) {
        // 防止快速连续点击
        if (ClickUtils.isFastClickAt(position)) {
            // Returning drops the selection; nothing is queued or retried.
            return;
        }
        owner.fragment.shareToPlatform(position);
    }
}
