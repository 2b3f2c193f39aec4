/*
 * Runnable that has the owning FavoriteToggleTask's activity redraw its collect button through
 * refreshCollectButton.
 */
package com.welrinia.nelson.graduateapp.src.base;

/** Runnable 用于刷新UI */
class ActivityRefreshRunnable implements Runnable {
    final FavoriteToggleTask owner;
    ActivityRefreshRunnable(FavoriteToggleTask owner) { this.owner = owner; }
    @Override
    public void run() {
        owner.activity.refreshCollectButton();
    }
}
