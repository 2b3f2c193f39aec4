/*
 * Background Runnable that sleeps two seconds, then finishes the given SplashActivity on the UI
 * thread via FinishActivityTask; an interrupt skips the finish.
 */
package com.welrinia.nelson.graduateapp;

class DelayedFinishTask implements Runnable {
	final SplashActivity activity;

	DelayedFinishTask(SplashActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			Thread.sleep(2000);
			activity.runOnUiThread(new FinishActivityTask(this));
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

}
