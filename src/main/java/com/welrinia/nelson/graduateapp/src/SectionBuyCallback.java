/*
 * Handles the question data returned for a section. Once AppDataCache parses the json, a result
 * from source 0 shows a hint and any other source opens the section held by this callback. A parse
 * failure or a network failure leaves the screen as it is.
 */
package com.welrinia.nelson.graduateapp.src;

import com.welrinia.nelson.graduateapp.R;
import com.welrinia.nelson.graduateapp.bean.SectionBean;
import com.welrinia.nelson.graduateapp.manager.AppDataCache;
import com.welrinia.nelson.graduateapp.network.ResultCallback;
import com.welrinia.nelson.graduateapp.util.ToastUtils;

class SectionBuyCallback implements ResultCallback {

    /**
     * The section is captured when the callback is built, so the response opens the row that was
     * tapped.
     */
    final SectionBean section;
    final SectionListActivity activity;

    SectionBuyCallback(SectionListActivity activity, SectionBean section) {
        this.activity = activity;
        this.section = section;
    }

    @Override
    public void onSuccess(final String json, final int source) {
        if (AppDataCache.getInstance().parseQuestions(json, source)) {
            if (source == 0) {
                ToastUtils.showToastById(activity.context, R.string.hint_question_cache_load);
            } else {
                activity.openSection(section);
            }
        }
    }

    @Override
    public void onFailure(final String message) {

    }
}
