/*
 * Routes the favorite button by the activity's favoriteType. favoriteOn (1) loads the explanation
 * in the background, and any other value saves the answer instead.
 */
package com.welrinia.nelson.graduateapp.src.base;

import android.view.View;

/**
 * 收藏按钮点击监听
 */
class CollectClickListener implements View.OnClickListener {
	// 练习主界面对象
	private final BaseAnswerActivity activity;

	CollectClickListener(final BaseAnswerActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(final View v) {

		if (activity.favoriteType == AnswerConstants.favoriteOn) {
			activity.loadExplainInBackground();
		} else {
			activity.saveAnswerInBackground();
		}
	}
}
