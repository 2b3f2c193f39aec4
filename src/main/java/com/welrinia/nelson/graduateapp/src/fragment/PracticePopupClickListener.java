/*
 * Opens the category picker. It switches the back icon to its up state, inflates the category list
 * layout and lets the fragment fill it. It then shows the list as a full-width drop-down below
 * categorySwitcher. The popup is stored on the fragment, and PopupDismissListener restores the
 * icon when it closes.
 */
package com.welrinia.nelson.graduateapp.src.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welrinia.nelson.graduateapp.R;
import com.example.zhouwei.library.CustomPopWindow;

/**
 * 弹层分类选择入口
 */
class PracticePopupClickListener implements View.OnClickListener {
    final PracticeFragment practiceFragment;

    PracticePopupClickListener(PracticeFragment practiceFragment) { this.practiceFragment = practiceFragment; }

    @Override
    public void onClick(View view) {
        // 切换为展开图标
        practiceFragment.backIcon.setBackgroundResource(R.drawable.select_context_type_icon_up);
        // ========== 布局加载 ==========
        View popContent = LayoutInflater.from(practiceFragment.getContext()).inflate(R.layout.category_list_layout, null);

        // ========== 设置分类列表 ==========
        practiceFragment.populateCategoryList(popContent);

        // ========== 弹层配置 ==========
        CustomPopWindow.PopupWindowBuilder builder = new CustomPopWindow.PopupWindowBuilder(practiceFragment.getContext());
        builder.setView(popContent);
        builder.size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        builder.setFocusable(true);
        builder.setOutsideTouchable(true);
        builder.setOnDissmissListener(new PopupDismissListener(this));

        // ========== 展示 ==========
        CustomPopWindow popup = builder.create();
        // Shown 30 pixels below the switcher's bottom edge with no horizontal offset.
        popup.showAsDropDown(practiceFragment.categorySwitcher, 0, 30);

        practiceFragment.popupWindow = popup;
    }
}
