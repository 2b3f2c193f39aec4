package com.welrinia.nelson.graduateapp.src.base;

/**
 * Posted to the UI thread by SaveAnswerRunnable to redraw the collect button.
 */
class CollectRefreshRunnable implements Runnable {
	private final BaseAnswerActivity activity;

	CollectRefreshRunnable(final BaseAnswerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.refreshCollectButton();
	}
}
