/*
 * Toggles whether all hot-word rows are expanded. It swaps the arrow icon and the label text,
 * resets the per-row flags when collapsing, and rebinds the list.
 */
package com.welrinia.nelson.graduateapp.src;

import android.view.View;

import com.welrinia.nelson.graduateapp.R;

/**
 * 词汇展开点击
 */
class HotWordRecycleToggleClickListener implements View.OnClickListener {

    final HotWordRecycleActivity activity;

    HotWordRecycleToggleClickListener(HotWordRecycleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.allExpanded) {
            activity.allExpanded = false;
            activity.expandIcon.setImageResource(R.drawable.draw_arrow_down_small);
            activity.expandText.setText(R.string.question_count_expand);

            //收起所有
            activity.initExpandFlags();
        } else {
            activity.allExpanded = true;
            activity.expandIcon.setImageResource(R.drawable.draw_arrow_up_small);
            activity.expandText.setText(R.string.question_count_collapse);
        }

        // Setting the same adapter again makes the list rebind every row, so the rows pick up the
        // new allExpanded state.
        activity.wordList.setAdapter(activity.adapter);
    }
}
