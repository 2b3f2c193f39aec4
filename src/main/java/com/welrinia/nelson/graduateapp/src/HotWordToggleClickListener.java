/*
 * Collapses one hot word row: it clears the row's entry in the activity's selectedFlags, hides
 * layoutSentence and shows layoutGone.
 */
package com.welrinia.nelson.graduateapp.src;

import android.view.View;

class HotWordToggleClickListener implements View.OnClickListener {

    final HotWordRecycleActivity.HotWordAdapter holder;
    final int position;
    final View layoutSentence;
    final View layoutGone;


    HotWordToggleClickListener(HotWordRecycleActivity.HotWordAdapter view, int i, View linearLayout, View gone) {
        this.holder = view;
        this.position = i;
        this.layoutSentence = linearLayout;
        this.layoutGone = gone;
    }

    @Override
    public void onClick(View view) {
        // The collapsed state is kept by position in the activity, apart from these views, while
        // the visibility change below goes to the views directly.
        holder.activity.selectedFlags.set(position, false);
        layoutSentence.setVisibility(View.GONE);
        layoutGone.setVisibility(View.VISIBLE);
    }
}
