/*
 * Dialog callback for the clear or reset choice. Only the index equal to
 * AppConstants.sourceTypeTwo reloads data, and only when it is not a fast repeat on the reset
 * button id. The reload runs in the background through the owning ClearClickListener's activity.
 */
package com.welrinia.nelson.graduateapp.src.base;

import com.welrinia.nelson.graduateapp.R;
import com.welrinia.nelson.graduateapp.config.AppConstants;
import com.welrinia.nelson.graduateapp.util.ClickUtils;
import com.welrinia.nelson.graduateapp.util.DialogHelper;

/**
 * 对话框选择回调
 */
class VoiceSettingListener implements DialogHelper.IntCallback{

	private final ClearClickListener owner;

	VoiceSettingListener(final ClearClickListener owner) {
		this.owner = owner;
	}
	@Override
	public void onIndexSelected(final int index) {

		int selection = index;

		// Any other index does nothing, so dismissing or choosing another option leaves the
		// current answers as they are.
		if (selection == AppConstants.sourceTypeTwo) {
			if (ClickUtils.isFastClick(R.id.btnReset)) {
				return;
			}

			// 重新加载数据
			owner.activity.loadDataInBackground();
		}
	}
}
