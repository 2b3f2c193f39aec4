/*
 * Selects one option in one of the three smart-option groups. A tap's view id identifies both the
 * group and the position within it. The matching bean's value is stored in questionType,
 * sourceType or questionNum, and that tab is highlighted while the rest of its group is reset.
 * currentIndex holds the last tapped id across all groups.
 */
package com.welrinia.nelson.graduateapp.src;

import android.view.View;
import android.widget.TextView;

import com.welrinia.nelson.graduateapp.R;
import com.welrinia.nelson.graduateapp.util.ClickUtils;

class SmartOptionTabClickListener implements View.OnClickListener {
    SmartOptionTabClickListener(final SmartOpitionListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        final int id = v.getId();
        // Throttled per tapped id.
        if (ClickUtils.isFastDoubleClick(id)) return;
        // Re-tapping the last tapped tab returns here. Since currentIndex holds one id for all
        // groups, tapping a group-one tab again after a group-two tab reruns its loop with the
        // same result.
        if (id == activity.currentIndex) return;

        activity.currentIndex = id;

        // View ids below 200 are question types, 200-399 sources, 400 and up question counts
        if (id < 200) {
            // The bounds come from firstCount, so firstViews and firstBeans must each hold at
            // least that many entries, in the same order.
            for (int i = 0; i < activity.firstCount; i++) {
                TextView tv = activity.firstViews.get(i);
                if (tv != null) {
                    if (id == i) {
                        activity.questionType = activity.firstBeans.get(i).getQuestion_num();
                        tv.setBackgroundResource(R.drawable.smart_option_tab_b_selected);
                        tv.setTextColor(activity.getResources().getColor(R.color.white));
                    } else {
                        tv.setBackgroundResource(R.drawable.smart_option_tab_b);
                        tv.setTextColor(activity.getResources().getColor(R.color.text_title_color));
                    }
                }
            }
        } else if (id < 400) {
            for (int i = 0; i < activity.secondCount; i++) {
                TextView tv = activity.secondViews.get(i);
                if (tv != null) {
                    // The position is the id minus 200; for example, id 203 selects index 3 and
                    // stores that bean's value in sourceType.
                    if (id - 200 == i) {
                        activity.sourceType = activity.secondBeans.get(i).getQuestion_num();
                        tv.setBackgroundResource(R.drawable.smart_option_tab_b_selected);
                        tv.setTextColor(activity.getResources().getColor(R.color.white));
                    } else {
                        tv.setBackgroundResource(R.drawable.smart_option_tab_b);
                        tv.setTextColor(activity.getResources().getColor(R.color.text_title_color));
                    }
                }
            }
        } else {
            for (int i = 0; i < activity.thirdCount; i++) {
                TextView tv = activity.thirdViews.get(i);
                if (tv != null) {
                    // The position is the id minus 400, so id 400 selects the first count option.
                    if (id - 400 == i) {
                        activity.questionNum = activity.thirdBeans.get(i).getQuestion_num();
                        tv.setBackgroundResource(R.drawable.smart_option_tab_b_selected);
                        tv.setTextColor(activity.getResources().getColor(R.color.white));
                    } else {
                        tv.setBackgroundResource(R.drawable.smart_option_tab_b);
                        tv.setTextColor(activity.getResources().getColor(R.color.text_title_color));
                    }
                }
            }
        }
    }

    final SmartOpitionListActivity activity;
}
