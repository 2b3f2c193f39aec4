package com.welrinia.nelson.graduateapp.src.base;

/**
 * Posted by BaseAnswerActivity.onNoQuestions so the no-data message and the close run on the
 * UI thread.
 */
class NoDataRunnable implements Runnable {
	// 练习主界面对象
	private final BaseAnswerActivity activity;

	NoDataRunnable(final BaseAnswerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.onNoData();
	}
}
