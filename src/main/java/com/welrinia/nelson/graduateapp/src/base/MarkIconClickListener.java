/*
 * On a click that is not a fast repeat, takes the current question's correct-answer string from
 * the page subclass and passes it, with the mark icon view, to loadImageAsync.
 */
package com.welrinia.nelson.graduateapp.src.base;

import android.view.View;

import com.welrinia.nelson.graduateapp.src.base.listitem.BaseQuestion;
import com.welrinia.nelson.graduateapp.util.ClickUtils;

/**
 * 朗读按钮点击监听（播放正确答案的语音）
 */
class MarkIconClickListener implements View.OnClickListener{
	// 练习主界面对象
	private final BaseAnswerActivity activity;

	/**
	 * 构造函数
	 */
	MarkIconClickListener(final BaseAnswerActivity activity) {
		this.activity = activity;
	}

	/**
	 * 点击处理
	 */
	@Override
	public void onClick(final View v) {
		// 检查是否连续点击
		if (ClickUtils.isFastClick(v.getId())) {
			return;
		}

		// 获取题目对象
		final BaseQuestion question = activity.getQuestion(activity.currentIndex);
		// 读取（正确）答案字符串
		final String answer = activity.getCorrectAnswer(question);

		// On the translate pages this string is the question title for type 2, the explanation for
		// type 1, and empty otherwise.
		activity.loadImageAsync(activity.markIcon, answer);
	}
}
