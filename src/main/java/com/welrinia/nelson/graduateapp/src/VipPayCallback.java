/*
 * Receives the index picked in a DialogHelper choice dialog and acts only when it equals
 * AppConstants.sourceTypeTwo; any other index does nothing. It then submits a VIP order through
 * the VipCenterActivity held by the VipPurchaseClickListener that created it. The order uses the
 * shop found for the activity's vipId and the activity's selectedExtra.
 */
package com.welrinia.nelson.graduateapp.src;

import com.welrinia.nelson.graduateapp.bean.ShopBean;
import com.welrinia.nelson.graduateapp.config.AppConstants;
import com.welrinia.nelson.graduateapp.util.DialogHelper;

class VipPayCallback implements DialogHelper.IntCallback {
    final VipPurchaseClickListener owner;
    VipPayCallback(VipPurchaseClickListener owner)
    {
        this.owner = owner;
    }
    @Override
    public void onIndexSelected(int position) {
        if (position == AppConstants.sourceTypeTwo) {
            // findShop must return a shop here, because its id and title are read without a null
            // check.
            ShopBean shop = owner.activity.findShop(owner.activity.vipId);
            // When is_give is 1, the give description and its URL go with the order; any other
            // value sends empty strings for both.
            if (owner.activity.selectedExtra.getIs_give() == 1) {
                owner.activity.submitOrder(shop.getId(), owner.activity.selectedExtra.getVip_extra_id(),
                        owner.activity.selectedExtra.getFee(),
                        owner.activity.selectedExtra.getGive_zz_vip_desc(),
                        owner.activity.selectedExtra.getGive_desc_url(),
                        shop.getTitle());
            } else {
                owner.activity.submitOrder(shop.getId(), owner.activity.selectedExtra.getVip_extra_id(),
                        owner.activity.selectedExtra.getFee(), "", "",
                        shop.getTitle());
            }
        }
    }
}
