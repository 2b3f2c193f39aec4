/*
 * Flips the display language on each click. English (2) becomes both (3), and any other value,
 * both or none included, becomes English; the page then redraws.
 */
package com.welrinia.nelson.graduateapp.src.base;

import android.view.View;

/**
 * 切换语言点击监听
 */
class ToggleFlagClickListener implements View.OnClickListener {
	// 练习主界面对象
	private final BaseAnswerActivity activity;

	ToggleFlagClickListener(final BaseAnswerActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(final View v) {

		if (activity.currentLanguage == AnswerConstants.languageEnglish) {
			activity.currentLanguage = AnswerConstants.languageBoth;
		} else {
			activity.currentLanguage = AnswerConstants.languageEnglish;
		}

		// 刷新显示区域
		activity.refreshAll(false);
	}
}
