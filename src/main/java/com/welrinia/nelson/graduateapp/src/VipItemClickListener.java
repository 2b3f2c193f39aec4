/*
 * Passes the coupon index picked in a dialog to VipCenterActivity.selectCoupon through
 * VipPurchaseClickListener2. The pick is dropped when ClickUtils.isFastClick returns true for that
 * same index.
 */
package com.welrinia.nelson.graduateapp.src;

import com.welrinia.nelson.graduateapp.util.ClickUtils;
import com.welrinia.nelson.graduateapp.util.DialogHelper;

class VipItemClickListener implements DialogHelper.IntCallback {
		final VipPurchaseClickListener2 presenter;

		VipItemClickListener(VipPurchaseClickListener2 presenter){
			this.presenter = presenter;
		}
		@Override
		public void onIndexSelected(int selection) {
			if (ClickUtils.isFastClick(selection))
				return;
			presenter.activity.selectCoupon(selection);
		}
	}
