/*
 * Opens DailyDateListActivity for a tapped month on TabDaily2Fragment. Fast repeat taps are
 * ignored, and logged-out users are sent to LoginActivity instead.
 */
package com.welrinia.nelson.graduateapp.src.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.welrinia.nelson.graduateapp.bean.DailyMonthBean;
import com.welrinia.nelson.graduateapp.config.AppConstants;
import com.welrinia.nelson.graduateapp.util.ClickUtils;
import com.welrinia.nelson.graduateapp.manager.UserDataManager;
import com.welrinia.nelson.graduateapp.src.DailyDateListActivity;
import com.welrinia.nelson.graduateapp.src.LoginActivity;

class DailyTwoItemClickListener implements AdapterView.OnItemClickListener {
    final TabDaily2Fragment fragment;
    DailyTwoItemClickListener(TabDaily2Fragment tabDaily2Fragment) {
        this.fragment = tabDaily2Fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        if (ClickUtils.isFastClick()) {
            return;
        }
        if (!UserDataManager.getInstance().isLoggedIn()) {
            Intent intent = new Intent(this.fragment.getContext(), LoginActivity.class);
            // The login screen gets this destination extra, and the tap ends here without opening
            // the month.
            intent.putExtra("mDestinationActivity", AppConstants.requestCodeSelect);
            this.fragment.startActivity(intent);
            return;
        }
        // position indexes dailyList, which DailyTwoDataCallback keeps aligned with the adapter
        // rows.
        DailyMonthBean monthBean = this.fragment.dailyList.get(position);
        if (monthBean != null) {
            Intent intent = new Intent(this.fragment.getContext(), DailyDateListActivity.class);
            intent.putExtra("month", monthBean.getMonth());
            // modeType resultOne separates this tab's request from DailyOneItemClickListener,
            // which sends resultNone.
            intent.putExtra("modeType", AppConstants.resultOne);
            this.fragment.startActivity(intent);
        }
    }
}
