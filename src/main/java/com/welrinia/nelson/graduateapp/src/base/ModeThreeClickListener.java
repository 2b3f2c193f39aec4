package com.welrinia.nelson.graduateapp.src.base;

import android.view.View;

/**
 * 模式三点击监听
 */
class ModeThreeClickListener implements View.OnClickListener{
	// 练习主界面对象
	private final BaseAnswerActivity activity;

	ModeThreeClickListener(final BaseAnswerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final View v) {

		// currentTab must be set first, since the refreshes below render from it.
		activity.currentTab = 3;
		activity.refreshTabStyles();

		// 刷新标签对应的界面
		activity.refreshTabContent();
	}
}
