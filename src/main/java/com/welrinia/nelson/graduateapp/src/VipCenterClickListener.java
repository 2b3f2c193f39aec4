/*
 * Handles clicks on the VIP center's feature rows by showing a dialog with the matching
 * description.
 */
package com.welrinia.nelson.graduateapp.src;

import android.view.View;

import com.welrinia.nelson.graduateapp.R;
import com.welrinia.nelson.graduateapp.config.AppConstants;
import com.welrinia.nelson.graduateapp.util.ClickUtils;
import com.welrinia.nelson.graduateapp.util.DialogHelper;

class VipCenterClickListener implements View.OnClickListener {
	final VipCenterActivity activity;
	
	VipCenterClickListener(VipCenterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		int viewId = v.getId();
		// A repeated quick click on the same view is dropped.
		boolean btnClick = ClickUtils.isFastClickOnView(viewId);
		if(btnClick) {
			return;
		}

		// Views not in the switch keep this starting value. The listed cases set 0 or a string
		// resource id, neither of which is negative.
		int msgId = AppConstants.invalidTokenCode;
		switch (viewId) {
			case R.id.featureLayout1:
				msgId = 0;
				break;
			case R.id.featureLayout2:
				msgId = R.string.vip_year_desc;
				break;
			case R.id.featureLayout3:
				msgId = R.string.two_vip_year_desc;
				break;
			case R.id.featureLayout4:
				msgId = R.string.three_vip_year_desc;
				break;
		}

		if (msgId < 0) {
			return;
		}

		String desc = null;
		// 0 marks the first feature, whose text comes from the shop entry for the activity's vipId
		// instead of from a string resource.
		if (msgId == 0) {
			desc = activity.findShop(activity.vipId).getDesc();
		} else {
			desc = activity.getResources().getString(msgId);
		}

		int okText = R.string.notice_dialog_ok;
		int status = 8;

		DialogHelper.showMessageDialog(activity.context, desc, okText, status, null);
	}
}
