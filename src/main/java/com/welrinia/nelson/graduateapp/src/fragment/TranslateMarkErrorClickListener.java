/*
 * Opens MarkErrorListActivity after three gates, taken in order. Quick repeat taps are dropped, a
 * missing network shows the load_failed toast, and signed-out users go to login. The mode extra
 * then depends on MyApplication's getAdCount.
 */
package com.welrinia.nelson.graduateapp.src.fragment;

import android.content.Intent;
import android.view.View;

import com.welrinia.nelson.graduateapp.MyApplication;
import com.welrinia.nelson.graduateapp.R;
import com.welrinia.nelson.graduateapp.config.AppConstants;
import com.welrinia.nelson.graduateapp.util.ClickUtils;
import com.welrinia.nelson.graduateapp.util.SignUtils;
import com.welrinia.nelson.graduateapp.util.ToastUtils;
import com.welrinia.nelson.graduateapp.manager.UserDataManager;
import com.welrinia.nelson.graduateapp.src.LoginActivity;
import com.welrinia.nelson.graduateapp.src.MarkErrorListActivity;

// 错题列表点击
class TranslateMarkErrorClickListener implements View.OnClickListener
{
    final TranslateFragment owner;

    TranslateMarkErrorClickListener(TranslateFragment fragment)
    {
        owner = fragment;
    }


    @Override
    public void onClick(View v)
    {
        // The repeat guard is keyed on the tapped view's own id.
        if (ClickUtils.isFastDoubleClick(v.getId()) == true)
        {
            return;
        }

        // The network is checked before login, so a signed-out user who is offline sees the toast,
        // not the login screen.
        if (SignUtils.isNetworkAvailable() == false)
        {
            // 显示网络异常
            ToastUtils.show(owner.getContext(), R.string.load_failed);
            return;
        }


        if (UserDataManager.getInstance().isLoggedIn() == false)
        {
            Intent accountIntent = new Intent(owner.getContext(), LoginActivity.class);
            // The login screen gets requestCodeSelect as its destination value.
            accountIntent.putExtra("mDestinationActivity", AppConstants.requestCodeSelect);
            owner.startActivity(accountIntent);
            return;
        }

        // A count of 0 selects questionTypeTwelve; any other count selects questionTypeThirteen.
        int netStat = MyApplication.getInstance().getAdCount();
        Intent markErrorIntent = new Intent(owner.getContext(), MarkErrorListActivity.class);
        if (netStat == 0)
        {
            markErrorIntent.putExtra("modeType", AppConstants.questionTypeTwelve);
        }
        else
        {
            markErrorIntent.putExtra("modeType", AppConstants.questionTypeThirteen);
        }

        owner.startActivity(markErrorIntent);
    }
}
