/*
 * On click, opens VipCenterActivity's coupon dialog. It does nothing on a fast repeat or when the
 * coupon list is null or empty. The chosen index comes back through VipItemClickListener.
 */
package com.welrinia.nelson.graduateapp.src;

import android.view.View;

import com.welrinia.nelson.graduateapp.util.ClickUtils;
import com.welrinia.nelson.graduateapp.util.DialogHelper;

class VipPurchaseClickListener2 implements View.OnClickListener{
		final VipCenterActivity activity;

		VipPurchaseClickListener2(VipCenterActivity activity){
			this.activity = activity;
		}

			@Override
			public void onClick(View view) {
		if (ClickUtils.isFastClick()) {
			return;
		}
		if (activity.coupons == null || activity.coupons.size() == 0) {
			return;
		}
		DialogHelper.showCouponDialog(activity.context, activity.coupons, new VipItemClickListener(this));
	}
}
