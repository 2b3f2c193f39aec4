/*
 * Selects tab 1, the explanation tab, then restyles the tab bar and redraws the content. The
 * restyle runs after currentTab changes, so the new tab is the one highlighted.
 */
package com.welrinia.nelson.graduateapp.src.base;

import android.view.View;

/**
 * 解析标签点击监听
 */
class ExplainTabClickListener implements View.OnClickListener{
	// 练习主界面对象
	private final BaseAnswerActivity activity;

	ExplainTabClickListener(final BaseAnswerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final View v) {

		activity.currentTab = 1;
		activity.refreshTabStyles();

		// 刷新标签对应的界面
		activity.refreshTabContent();
	}
}
