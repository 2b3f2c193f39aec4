/*
 * Calls refreshCollectButton on the FavoriteToggleTask's activity after a successful unfavorite.
 */
package com.welrinia.nelson.graduateapp.src.base;

class RefreshTask implements Runnable {
    final FavoriteToggleTask outer;

    RefreshTask(FavoriteToggleTask task) {
        this.outer = task;
    }

    @Override
    public void run() {
        outer.activity.refreshCollectButton();
    }
}
