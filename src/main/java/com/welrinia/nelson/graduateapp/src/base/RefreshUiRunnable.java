/*
 * Posted to the UI thread by LoadQuestionsRunnable, it redraws the whole page with
 * refreshAll(true) through the loader's activity.
 */
package com.welrinia.nelson.graduateapp.src.base;

/**
 * 刷新界面线程
 */
class RefreshUiRunnable implements Runnable {
	private final LoadQuestionsRunnable owner;

	RefreshUiRunnable(final LoadQuestionsRunnable owner) {
		this.owner = owner;
	}
	@Override
	public void run() {
		// 主线程通知数据更新
		owner.activity.refreshAll(true);
	}
}
