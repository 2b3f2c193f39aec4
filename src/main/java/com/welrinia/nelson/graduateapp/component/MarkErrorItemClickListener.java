/*
 * Handles taps on a child row of MarkErrorListAdapter, bound to that row's father and child beans.
 * A tap that ClickUtils treats as a repeat is dropped. Otherwise a logged-out user goes to
 * LoginActivity, and a logged-in user with a network connection gets the question query through
 * adapter.loadQuestions. Without a network connection, only a toast shows.
 */
package com.welrinia.nelson.graduateapp.component;

import android.content.Intent;
import android.view.View;

import com.welrinia.nelson.graduateapp.R;
import com.welrinia.nelson.graduateapp.bean.MarkErrorChildBean;
import com.welrinia.nelson.graduateapp.bean.MarkErrorFatherBean;
import com.welrinia.nelson.graduateapp.config.AppConstants;
import com.welrinia.nelson.graduateapp.manager.UserDataManager;
import com.welrinia.nelson.graduateapp.src.LoginActivity;
import com.welrinia.nelson.graduateapp.util.ClickUtils;
import com.welrinia.nelson.graduateapp.util.SignUtils;
import com.welrinia.nelson.graduateapp.util.ToastUtils;

class MarkErrorItemClickListener implements View.OnClickListener {
    final MarkErrorListAdapter adapter;
    final MarkErrorFatherBean father;
    final MarkErrorChildBean child;

    MarkErrorItemClickListener(MarkErrorListAdapter adapter, MarkErrorFatherBean father, MarkErrorChildBean child) {
        this.adapter = adapter;
        this.father = father;
        this.child = child;
    }

    @Override
    public void onClick(View view) {
        if(ClickUtils.isFastDoubleClick(view.getId(), 1000)) {
            return;
        }

        // The login intent carries requestCodeSelect as mDestinationActivity, and no query is
        // started on this path.
        if(!UserDataManager.getInstance().isLoggedIn()) {
            Intent loginIntent = new Intent(adapter.context, LoginActivity.class);
            loginIntent.putExtra("mDestinationActivity",  AppConstants.requestCodeSelect);
            adapter.context.startActivity(loginIntent);
        }else if(SignUtils.isNetworkAvailable()) {
            // Father id, child id, father title and child title map to collegeId, yearId, title
            // and questionType in that order.
            adapter.loadQuestions(father.getFatherId(), child.getChildId(), father.getTitle(), child.getTitle());

        }else {
            ToastUtils.show(adapter.context, R.string.network_error);
        }

    }
}
