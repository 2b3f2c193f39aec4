package com.welrinia.nelson.graduateapp.src.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welrinia.nelson.graduateapp.R;
import com.example.zhouwei.library.c_2;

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
        c_2.a_2 builder = new c_2.a_2(practiceFragment.getContext());
        builder.a(popContent);
        builder.a(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        builder.a(true);
        builder.b(true);
        builder.a(new PopupDismissListener(this));

        // ========== 展示 ==========
        c_2 popup = builder.a();
        popup.a(practiceFragment.categorySwitcher, 0, 30);

        // Each click builds a new popup and replaces this reference.
        practiceFragment.popupWindow = popup;
    }
}
