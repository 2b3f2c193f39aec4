/*
 * Selects tab 3, the note tab, then restyles the tab bar and redraws the tab's content, in that
 * order.
 */
package com.welrinia.nelson.graduateapp.src.base;

import android.view.View;

/**
 * 笔记标签点击监听
 */
class NoteTabClickListener implements View.OnClickListener{
	// 练习主界面对象
	private final BaseAnswerActivity activity;

	NoteTabClickListener(final BaseAnswerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final View v) {

		activity.currentTab = 3;
		activity.refreshTabStyles();

		// 刷新标签对应的界面
		activity.refreshTabContent();
	}
}
