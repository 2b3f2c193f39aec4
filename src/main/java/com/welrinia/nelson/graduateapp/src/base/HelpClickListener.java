/*
 * Reloads all exercise data on the activity when clicked; this listener changes no other state
 * itself.
 */
package com.welrinia.nelson.graduateapp.src.base;

import android.view.View;

/**
 * 重新加载数据点击监听
 */
class HelpClickListener implements View.OnClickListener{
	// 练习主界面对象
	private final BaseAnswerActivity activity;

	HelpClickListener(final BaseAnswerActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(final View v) {
		activity.reloadData();
	}
}
