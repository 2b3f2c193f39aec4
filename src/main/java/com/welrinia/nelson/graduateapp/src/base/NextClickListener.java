/*
 * Moves the activity to the next question on click. All navigation rules live in nextQuestion.
 */
package com.welrinia.nelson.graduateapp.src.base;

import android.view.View;

/**
 * 下一题点击监听
 */
class NextClickListener implements View.OnClickListener{
	// 练习主界面对象
	private final BaseAnswerActivity activity;

	NextClickListener(final BaseAnswerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final View v) {

		activity.nextQuestion();
	}
}
