/*
 * Buy button on the VIP center. After the repeat-click guard, it requires a chosen VIP kind and
 * price option and logs a VIPSelect analytics event. It then asks for confirmation when the user
 * already holds that VIP, or submits an order straight away.
 */
package com.welrinia.nelson.graduateapp.src;

import android.view.View;

import com.welrinia.nelson.graduateapp.R;
import com.welrinia.nelson.graduateapp.bean.ShopBean;
import com.welrinia.nelson.graduateapp.config.AppConstants;
import com.welrinia.nelson.graduateapp.manager.UserDataManager;
import com.welrinia.nelson.graduateapp.util.ClickUtils;
import com.welrinia.nelson.graduateapp.util.DialogHelper;
import com.welrinia.nelson.graduateapp.util.ToastUtils;
import com.umeng.analytics.MobclickAgent;

class VipPurchaseClickListener implements View.OnClickListener {
    final VipCenterActivity activity;

    VipPurchaseClickListener(VipCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (ClickUtils.isRepeatClick(view.getId())) {
            return;
        }

        // A negative id means nothing has been selected yet; each check stops with its own hint
        // toast.
        if (activity.vipId < 0) {
            ToastUtils.showToast(activity.context, R.string.choose_vip_matrial);
            return;
        }

        if (activity.vipExtraId < 0) {
            ToastUtils.showToast(activity.context, R.string.choose_vip_price);
            return;
        }

        MobclickAgent.onEvent(activity.context, "VIPSelect");

        if (UserDataManager.getInstance().hasVip(activity.vipId)) {
            // Picks the confirmation text by vipId: tabIndexFirst gives confirm_zzmath_vip,
            // tabIndexSecond gives confirm_english_vip, and any other id gives
            // confirm_politics_vip.
            int message = activity.vipId == AppConstants.tabIndexFirst ? R.string.confirm_zzmath_vip : activity.vipId == AppConstants.tabIndexSecond ? R.string.confirm_english_vip : R.string.confirm_politics_vip;
            DialogHelper.showConfirmDialog(activity.context, activity.context.getString(message), R.string.dialog_title, R.string.has_vip_button_text, new VipPayCallback(this));
        } else {
            ShopBean shopBean = activity.findShop(activity.vipId);
            // Only an option with is_give 1 sends its gift description and link; otherwise both
            // are sent as empty strings, while the shop id, extra id, fee and title are the same.
            if (activity.selectedExtra.getIs_give() == 1) {
                activity.submitOrder(shopBean.getId(), activity.selectedExtra.getVip_extra_id(), activity.selectedExtra.getFee(), activity.selectedExtra.getGive_zz_vip_desc(), activity.selectedExtra.getGive_desc_url(), shopBean.getTitle());
            } else {
                activity.submitOrder(shopBean.getId(), activity.selectedExtra.getVip_extra_id(), activity.selectedExtra.getFee(), "", "", shopBean.getTitle());
            }
        }
    }
}
