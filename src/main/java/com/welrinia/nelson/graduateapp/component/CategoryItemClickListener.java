/*
 * Makes three checks on a category-row tap, in this order: a repeated tap, login, then network.
 * Only when all pass does it start SectionListActivity with the category id and mode extras. The
 * owner adapter supplies the context for every intent and toast.
 */
package com.welrinia.nelson.graduateapp.component;

import android.content.Intent;
import android.view.View;

import com.welrinia.nelson.graduateapp.R;
import com.welrinia.nelson.graduateapp.bean.CategoryBean;
import com.welrinia.nelson.graduateapp.config.AppConstants;
import com.welrinia.nelson.graduateapp.manager.UserDataManager;
import com.welrinia.nelson.graduateapp.src.LoginActivity;
import com.welrinia.nelson.graduateapp.src.SectionListActivity;
import com.welrinia.nelson.graduateapp.util.ClickUtils;
import com.welrinia.nelson.graduateapp.util.SignUtils;
import com.welrinia.nelson.graduateapp.util.ToastUtils;

/**
 * Click handler for one category row of the translation practice list: it opens the category's
 * sections in translation mode (questionTypeEleven), the twin of CollegeItemClickListener.
 */
class CategoryItemClickListener implements View.OnClickListener {
    /**
     * The adapter whose context starts each intent and shows each toast here.
     */
    private final CategoryExpandableAdapter owner;
    /**
     * The row this listener was built for; when it is null, every tap does nothing.
     */
    private final CategoryBean category;

    CategoryItemClickListener(CategoryExpandableAdapter owner, CategoryBean category) {
        this.owner = owner;
        this.category = category;
    }

    @Override
    public void onClick(View view) {
        // 按钮防误触
        if (category == null || ClickUtils.isFastClick(view.getId(), 1000L))
            return;
        // 判断登陆状态
        if (!UserDataManager.getInstance().isLoggedIn()) {
            // When the user is not logged in, this opens LoginActivity with requestCodeSelect as
            // the destination extra and drops the tap; the section list is not opened from here.
            Intent intent = new Intent(owner.context, LoginActivity.class);
            intent.putExtra("mDestinationActivity", AppConstants.requestCodeSelect);
            owner.context.startActivity(intent);
            return;
        }
        // 判断网络是否正常
        if (!SignUtils.isNetworkAvailable()) {
            // Comes after the login check, so a user who is both logged out and offline sees the
            // login screen, not this toast.
            ToastUtils.show(owner.context, R.string.network_unavailable_hint);
            return;
        }
        Intent intent = new Intent(owner.context, SectionListActivity.class);
        intent.putExtra("categoryId", category.getCategory_id());
        intent.putExtra("modeType", AppConstants.questionTypeEleven);
        owner.context.startActivity(intent);
    }
}
