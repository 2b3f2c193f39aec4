/*
 * Moves the activity to the previous question on click. All navigation rules live in prevQuestion.
 */
package com.welrinia.nelson.graduateapp.src.base;

import android.view.View;

/**
 * 上一题点击监听
 */
class PrevClickListener implements View.OnClickListener{
	// 练习主界面对象
	private final BaseAnswerActivity activity;

	PrevClickListener(final BaseAnswerActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(final View v) {

		activity.prevQuestion();
	}
}
