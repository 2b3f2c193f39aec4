/*
 * Receives the button index chosen in a dialog and submits progress for the stored section,
 * passing that index as the second argument. The same index is also the key given to the
 * fast-click check.
 */
package com.welrinia.nelson.graduateapp.src;

import com.welrinia.nelson.graduateapp.bean.SectionBean;
import com.welrinia.nelson.graduateapp.util.ClickUtils;
import com.welrinia.nelson.graduateapp.util.DialogHelper;

class SectionPurchaseCallback implements DialogHelper.IntCallback {

    final SectionBean section;
    final SectionListActivity activity;

    SectionPurchaseCallback(SectionListActivity activity, SectionBean section) {
        this.activity = activity;
        this.section = section;
    }

    @Override
    public void onIndexSelected(int index) {
        if (ClickUtils.isFastClick(index)) {
            return;
        }
        activity.submitSectionProgress(section, index);
    }
}
