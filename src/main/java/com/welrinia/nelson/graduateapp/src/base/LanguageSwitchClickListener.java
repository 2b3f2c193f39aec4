package com.welrinia.nelson.graduateapp.src.base;

import android.view.View;

/**
 * 中英切换点击监听
 */
class LanguageSwitchClickListener implements View.OnClickListener {
	// 练习主界面对象
	private final BaseAnswerActivity activity;

	LanguageSwitchClickListener(final BaseAnswerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final View v) {

		// refreshTranslateButton has already picked English or Chinese by question type; each
		// click switches to the other one.
		if (activity.currentLanguage == AnswerConstants.LANGUAGE_ENGLISH) {
			activity.currentLanguage = AnswerConstants.LANGUAGE_CHINESE;
		} else {
			activity.currentLanguage = AnswerConstants.LANGUAGE_ENGLISH;
		}

		// 刷新显示区域
		activity.refreshAll(false);
	}
}
