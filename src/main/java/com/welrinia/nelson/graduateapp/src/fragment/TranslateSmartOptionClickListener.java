/*
 * Opens SmartOpitionListActivity for signed-in users, after dropping taps that ClickUtils reports
 * as a quick repeat on the same view id. Signed-out users go to login with requestCodeSelect as
 * the destination. No membership or network check is made here.
 */
package com.welrinia.nelson.graduateapp.src.fragment;

import android.content.Intent;
import android.view.View;

import com.welrinia.nelson.graduateapp.MyApplication;
import com.welrinia.nelson.graduateapp.config.AppConstants;
import com.welrinia.nelson.graduateapp.util.ClickUtils;
import com.welrinia.nelson.graduateapp.manager.UserDataManager;
import com.welrinia.nelson.graduateapp.src.LoginActivity;
import com.welrinia.nelson.graduateapp.src.SmartOpitionListActivity;

// 智能解析点击
class TranslateSmartOptionClickListener implements View.OnClickListener
{
    final TranslateFragment owner;

    TranslateSmartOptionClickListener(TranslateFragment fragment)
    {
        owner = fragment;
    }


    @Override
    public void onClick(View v)
    {
        if (ClickUtils.isFastDoubleClick(v.getId()) == true)
        {
            return;
        }

        if (UserDataManager.getInstance().isLoggedIn() == false)
        {
            Intent intent = new Intent(owner.getContext(), LoginActivity.class);
            // Once login has started the click ends; the smart option screen opens only on a later
            // tap.
            intent.putExtra("mDestinationActivity", AppConstants.requestCodeSelect);
            owner.startActivity(intent);
            return;
        }

        // The mode extra follows getAdCount: 0 gives questionTypeTen and any other value gives
        // questionTypeEleven.
        int netStat = MyApplication.getInstance().getAdCount();
        Intent smartIntent = new Intent(owner.getContext(), SmartOpitionListActivity.class);
        if (netStat == 0)
        {
            smartIntent.putExtra("modeType", AppConstants.questionTypeTen);
        }
        else
        {
            smartIntent.putExtra("modeType", AppConstants.questionTypeEleven);
        }

        owner.startActivity(smartIntent);
    }
}
