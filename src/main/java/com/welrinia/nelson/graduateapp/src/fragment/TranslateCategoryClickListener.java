/*
 * Handles taps on the category search entry of TranslateFragment. Quick repeat taps are dropped
 * and signed-out users go to login. Members, checked with hasVip for tabIndexThird, go to
 * CategorySearchActivity. Everyone else gets a confirm dialog answered by VipDialogCallback.
 */
package com.welrinia.nelson.graduateapp.src.fragment;

import android.content.Intent;
import android.view.View;

import com.welrinia.nelson.graduateapp.MyApplication;
import com.welrinia.nelson.graduateapp.R;
import com.welrinia.nelson.graduateapp.config.AppConstants;
import com.welrinia.nelson.graduateapp.util.ClickUtils;
import com.welrinia.nelson.graduateapp.util.DialogHelper;
import com.welrinia.nelson.graduateapp.manager.UserDataManager;
import com.welrinia.nelson.graduateapp.src.CategorySearchActivity;
import com.welrinia.nelson.graduateapp.src.LoginActivity;

// 分类同步搜索点击
class TranslateCategoryClickListener implements View.OnClickListener
{
    final TranslateFragment owner;

    TranslateCategoryClickListener(TranslateFragment fragment)
    {
        owner = fragment;
    }


    @Override
    public void onClick(View v)
    {
        // The repeat guard is keyed on the category search view's id.
        if (ClickUtils.isFastDoubleClick(R.id.category_search_view) == true)
        {
            return;
        }

        if (UserDataManager.getInstance().isLoggedIn() == false)
        {
            Intent intent = new Intent(owner.getContext(), LoginActivity.class);
            // The login screen gets requestCodeSelect as its destination value.
            intent.putExtra("mDestinationActivity", AppConstants.requestCodeSelect);
            owner.startActivity(intent);
            return;
        }

        // Membership here is tested through hasVip with tabIndexThird, not through getVipStatus as
        // in HotWordCategoryClickListener.
        if (UserDataManager.getInstance().hasVip(AppConstants.tabIndexThird) == true)
        {
            // 有会员，进入分类搜索
            int netState = MyApplication.getInstance().getAdCount();
            // The mode extra depends on getAdCount: 0 gives questionTypeFifteen and any other
            // count gives questionTypeFourteen.
            Intent categoryResultIntent = new Intent(owner.getContext(), CategorySearchActivity.class);
            if (netState == 0)
            {
                categoryResultIntent.putExtra("modeType", AppConstants.questionTypeFifteen);
            }
            else
            {
                categoryResultIntent.putExtra("modeType", AppConstants.questionTypeFourteen);
            }

            owner.startActivity(categoryResultIntent);
        }
        else
        {
            // 没有会员，显示开通会员提醒
            DialogHelper.showConfirmDialog(owner.getContext(), owner.getString(R.string.tip_need_vip_category), 0, 0, new VipDialogCallback(this));
        }
    }
}
