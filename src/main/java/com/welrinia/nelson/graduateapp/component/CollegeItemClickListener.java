/*
 * Handles a tap on a college row. It can stop early on a fast repeat tap and sends logged-out
 * users to the login screen. Otherwise it moves the selection mark to this college and, when
 * SignUtils reports the network as available, opens the past exam list for it. The listener reads
 * and writes the owning adapter's context, selectedCollege and modeType directly, so the two share
 * selection state.
 */
package com.welrinia.nelson.graduateapp.component;

import android.content.Intent;
import android.view.View;

import com.welrinia.nelson.graduateapp.R;
import com.welrinia.nelson.graduateapp.bean.CollegeBean;
import com.welrinia.nelson.graduateapp.config.AppConstants;
import com.welrinia.nelson.graduateapp.util.ClickUtils;
import com.welrinia.nelson.graduateapp.util.SignUtils;
import com.welrinia.nelson.graduateapp.util.ToastUtils;
import com.welrinia.nelson.graduateapp.manager.UserDataManager;
import com.welrinia.nelson.graduateapp.src.LoginActivity;
import com.welrinia.nelson.graduateapp.src.PastExamListActivity;

class CollegeItemClickListener implements View.OnClickListener {
    private final CollegeExpandableAdapter owner;
    private final CollegeBean college;

    CollegeItemClickListener(CollegeExpandableAdapter owner, CollegeBean college) {
        this.owner = owner;
        this.college = college;
    }

    @Override
    public void onClick(View view) {
        // 按钮防误触
        if (ClickUtils.isFastClick(view.getId(), 1000L))
            return;
        // 判断登陆状态
        if (!UserDataManager.getInstance().isLoggedIn()) {
            // The login screen gets requestCodeSelect under "mDestinationActivity"; the selection
            // is left unchanged for a logged-out tap.
            Intent intent = new Intent(owner.context, LoginActivity.class);
            intent.putExtra("mDestinationActivity", AppConstants.requestCodeSelect);
            owner.context.startActivity(intent);
            return;
        }

        // 选择套数
        if (owner.selectedCollege != null)
            owner.selectedCollege.setIs_last(AppConstants.resultNone);
        // Clears the flag on the previous pick before setting this one, so the old pick loses its
        // mark; notifyDataSetChanged then rebinds the rows so the check moves.
        college.setIs_last(AppConstants.resultOne);
        owner.selectedCollege = college;
        owner.notifyDataSetChanged();

        // 判断网络是否正常
        if (!SignUtils.isNetworkAvailable()) {
            // The selection change above stays even when this check fails; only navigation is
            // skipped, and a hint is shown instead.
            ToastUtils.show(owner.context, R.string.network_unavailable_hint);
            return;
        }

        // 判断模式
        if (owner.modeType == AppConstants.questionTypeTwo) {
            // questionTypeTwo opens the list with the college id and name only; questionTypeTen
            // also passes modeType set to questionTypeTen; any other mode stops after the
            // selection change.
            Intent intent = new Intent(owner.context, PastExamListActivity.class);
            intent.putExtra("collegeId", college.getColl_id());
            intent.putExtra("collegeName", college.getColl_name());
            owner.context.startActivity(intent);
        } else if (owner.modeType == AppConstants.questionTypeTen) {
            Intent intent = new Intent(owner.context, PastExamListActivity.class);
            intent.putExtra("collegeId", college.getColl_id());
            intent.putExtra("collegeName", college.getColl_name());
            intent.putExtra("modeType", AppConstants.questionTypeTen);
            owner.context.startActivity(intent);
        }
    }
}
