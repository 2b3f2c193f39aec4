/*
 * Checks whether the current question still has a record and reports the outcome to the user as a
 * text message.
 */
package com.welrinia.nelson.graduateapp.src.base;

import com.welrinia.nelson.graduateapp.src.base.listitem.BaseQuestion;

/**
 * 删除答案运行线程
 */
class DeleteAnswerRunnable implements Runnable{
	// 练习主界面对象
	private final BaseAnswerActivity activity;

	DeleteAnswerRunnable(final BaseAnswerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {

		final BaseQuestion question = activity.getQuestion(activity.currentIndex);
		// The question id is turned into a string by concatenation. A true result reports success
		// and a false result reports failure.
		if (!activity.hasRecord(question.getQuestionId() + "")) {
			activity.showMessage("删除失败");
		} else {
			activity.showMessage("删除成功");
		}
	}
}
