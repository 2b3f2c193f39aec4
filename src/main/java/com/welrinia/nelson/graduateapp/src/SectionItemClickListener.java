/*
 * Decides what a tap on a section row does. After a fast-click guard, a null-row check and a login
 * check, the section's is_free value and the activity's modeType select one of three actions:
 * reset the section, submit progress, or load its info. Paid sections also need a VIP check, and
 * which VIP kind is checked depends on the mode. Without that VIP, a confirm dialog shows and its
 * callback handles the choice.
 */
package com.welrinia.nelson.graduateapp.src;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.welrinia.nelson.graduateapp.R;
import com.welrinia.nelson.graduateapp.bean.SectionBean;
import com.welrinia.nelson.graduateapp.config.AppConstants;
import com.welrinia.nelson.graduateapp.manager.AppDataCache;
import com.welrinia.nelson.graduateapp.manager.UserDataManager;
import com.welrinia.nelson.graduateapp.util.ClickUtils;
import com.welrinia.nelson.graduateapp.util.DialogHelper;

class SectionItemClickListener implements AdapterView.OnItemClickListener {

    final SectionListActivity activity;

    SectionItemClickListener(SectionListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {

        if (ClickUtils.isFastClick()) {
            return;
        }
        // The row is read through listView.getItemAtPosition; a position that yields null ends the
        // tap.
        SectionBean section = (SectionBean) activity.listView.getItemAtPosition(position);
        if (section == null) {
            return;
        }
        // Login is checked after the null check, so tapping a null row never opens login.
        if (!UserDataManager.getInstance().isLoggedIn()) {
            Intent intent = new Intent(activity.context, LoginActivity.class);
            intent.putExtra("mDestinationActivity", AppConstants.requestCodeSelect);
            activity.startActivity(intent);
            return;
        }
        // An is_free value equal to defaultTabIndex counts as free here; any other value takes the
        // paid path.
        if (section.getIs_free() != AppConstants.defaultTabIndex) {//if this section requires payment
            // A negative modeType leads to resetSection. Zero or above leads to submitting
            // progress or loading info.
            if (activity.modeType < 0) {
                // The negative mode checks VIP kind tabIndexFirst, while the other mode checks
                // tabIndexThird. So holding one kind can unlock one mode and not the other.
                if (!UserDataManager.getInstance().hasVip(AppConstants.tabIndexFirst)) {
                    String hint = activity.context.getString(R.string.hint_exercise_unavailable);
                    DialogHelper.showConfirmDialog(activity.context, hint, 0, 0, new VipResultCallback(this));

                } else {
                    activity.resetSection(section);
                }
            } else {
                if (UserDataManager.getInstance().hasVip(AppConstants.tabIndexThird)) {
                    // When getExamLearnType equals AppConstants.resultNone, the section progress
                    // is submitted with 3 first. Otherwise the mode section loads directly.
                    if (AppDataCache.getInstance().getExamLearnType() == AppConstants.resultNone) {
                        activity.submitSectionProgress(section, 3);
                    } else {
                        activity.loadSectionInfo(section);
                    }
                } else {
                    String hint = activity.context.getString(R.string.hint_exercise_needvip);
                    DialogHelper.showConfirmDialog(activity.context, hint, 0, 0, new VipDialogCallback(this));
                }
            }
        } else {
            // Free sections take the same two routes as paid ones, without the VIP gate.
            if (activity.modeType < 0) {
                activity.resetSection(section);
            } else {
                if (AppDataCache.getInstance().getExamLearnType() == AppConstants.resultNone) {
                    activity.submitSectionProgress(section, 3);
                } else {
                    activity.loadSectionInfo(section);
                }
            }
        }
    }
}
