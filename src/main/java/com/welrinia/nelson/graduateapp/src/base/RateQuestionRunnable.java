/*
 * Submits a star rating for the question at a fixed index through matchesIndex. Only when that
 * succeeds is the rating stored on the local question; a failure shows a message and leaves the
 * star unchanged.
 */
package com.welrinia.nelson.graduateapp.src.base;

import com.welrinia.nelson.graduateapp.src.base.listitem.BaseQuestion;

/**
 * 评级提交线程
 */
class RateQuestionRunnable implements Runnable {
	// 练习主界面对象
	private final BaseAnswerActivity activity;
	// 索引
	private final int index;
	// 评星数
	private final int rating;

	RateQuestionRunnable(final BaseAnswerActivity activity, final int index, final int rating) {
		this.activity = activity;
		this.index = index;
		this.rating = rating;
	}

	@Override
	public void run() {

		final BaseQuestion question = activity.getQuestion(index);
		if (!activity.matchesIndex(question.getQuestionId() + "",rating)) {
			activity.showMessage("评星失败");
		} else {
			question.setStar(rating);
		}
	}
}
