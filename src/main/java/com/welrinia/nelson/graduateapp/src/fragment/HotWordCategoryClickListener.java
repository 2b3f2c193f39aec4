/*
 * Handles taps on the hot word category search entry. Quick repeat taps are dropped and signed-out
 * users go to login. When getVipStatus equals pageModeOne, a confirm dialog handled by
 * HotWordVipDialogCallback is shown. In every other case CategorySearchActivity opens.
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
class HotWordCategoryClickListener implements View.OnClickListener
{
    final HotWordFragment owner;

    HotWordCategoryClickListener(HotWordFragment fragment)
    {
        owner = fragment;
    }


    @Override
    public void onClick(View v)
    {
        // The repeat guard is keyed on the category search view's id.
        if (ClickUtils.isFastDoubleClick(R.id.hot_category_search_view) == true)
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

        if (UserDataManager.getInstance().getVipStatus() == AppConstants.pageModeOne)
        {
            // 没有会员，显示开通会员提醒
            DialogHelper.showConfirmDialog(owner.getContext(), owner.getString(R.string.tip_need_vip_hot_word), 0, 0, new HotWordVipDialogCallback(this));
            return;
        }

        // 有会员，进入分类搜索
        int netStat = MyApplication.getInstance().getNetState();
        // The mode extra depends on getNetState: 0 gives questionTypeSixteen and any other value
        // gives questionTypeSeventeen.
        Intent categoryResultIntent = new Intent(owner.getContext(), CategorySearchActivity.class);
        if (netStat == 0)
        {
            categoryResultIntent.putExtra("modeType", AppConstants.questionTypeSixteen);
        }
        else
        {
            categoryResultIntent.putExtra("modeType", AppConstants.questionTypeSeventeen);
        }

        owner.startActivity(categoryResultIntent);
    }
}
