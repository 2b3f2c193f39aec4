/*
 * Selects tab 2, the comment tab, restyles the tab bar and redraws the tab area. It then asks the
 * comment fragment, when one exists, to reload its comments.
 */
package com.welrinia.nelson.graduateapp.src.base;

import android.view.View;

/**
 * 评论标签点击监听
 */
class CommentTabClickListener implements View.OnClickListener{

	// 练习主界面对象
	private final BaseAnswerActivity activity;

	CommentTabClickListener(final BaseAnswerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final View v) {

		activity.currentTab = 2;
		activity.refreshTabStyles();

		// 刷新标签对应的界面
		activity.refreshTabContent();

		// 加载评论
		if (activity.commentFragment != null) {
			activity.commentFragment.forceLoad();
		}
	}
}
