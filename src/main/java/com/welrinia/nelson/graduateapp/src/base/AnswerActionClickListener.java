/*
 * Handles the answer-action button for the current question. It may load the explanation, may wipe
 * a cleared answer's stored input, then flips the answer mode and redraws. All the state it reads
 * and writes lives on the shared activity, indexed by currentIndex.
 */
package com.welrinia.nelson.graduateapp.src.base;

import android.view.View;

/**
 * 答案按钮点击监听（查看解析/提交答案/关闭解析）
 */
class AnswerActionClickListener implements View.OnClickListener{
	// 练习主界面对象
	private final BaseAnswerActivity activity;

	AnswerActionClickListener(final BaseAnswerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final View v) {

		// The state is read before toggleAnswerMode runs. A multiple-choice question, type 10 on
		// the translate pages, loads its explanation only while its state is answerDone (1).
		if (activity.isMultipleChoice(activity.questions.get(activity.currentIndex).getQuestionType())
				&& ((int) activity.answerStates.get(activity.currentIndex)) == AnswerConstants.answerDone) {
			activity.loadExplanation(activity.questions.get(activity.currentIndex));
		}

		// 已清除状态下重置用户答案
		if (activity.answerStates.get(activity.currentIndex).intValue() == AnswerConstants.answerCleared) {
			// Both the chosen option and the typed answer are emptied, so the cleared question
			// starts blank after the mode flips.
			activity.userChoices.set(activity.currentIndex, "");
			activity.fillAnswers.set(activity.currentIndex, "");
		}

		// 切换答案模式
		activity.toggleAnswerMode();

		// 刷新显示区域
		activity.refreshAll(false);
	}
}
