/*
 * Runnable that marks the splash data as loaded and asks SplashActivity to move on via jumpToNext.
 */
package com.welrinia.nelson.graduateapp;

class SplashReadyTask implements Runnable {
	final SplashActivity activity;

	SplashReadyTask(SplashActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.dataLoaded = true;
		activity.jumpToNext();
	}
}
