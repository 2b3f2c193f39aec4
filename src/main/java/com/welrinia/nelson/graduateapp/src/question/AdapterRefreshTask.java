/*
 * Runs on the UI thread once a like change has succeeded. It redraws either just the like count or
 * the whole reply list, depending on the toggle task's flag.
 */
package com.welrinia.nelson.graduateapp.src.question;

class AdapterRefreshTask implements Runnable {
    final LikeToggleTask owner;

    AdapterRefreshTask(LikeToggleTask liketoggletask) {
        owner = liketoggletask;
    }

    @Override
    public void run() {
        if (owner.needsRefresh) {
            owner.activity.updateLikeCount();
        } else {
            owner.activity.adapter.notifyDataSetChanged();
        }
    }
}
