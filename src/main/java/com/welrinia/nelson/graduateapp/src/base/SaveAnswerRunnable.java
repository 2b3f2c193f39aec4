package com.welrinia.nelson.graduateapp.src.base;

import com.welrinia.nelson.graduateapp.api.ApiResult;
import com.welrinia.nelson.graduateapp.src.base.listitem.BaseQuestion;

/**
 * Adds the question at currentIndex to the favorites (favoriteType FAVORITE_ADD). Adding is one
 * way: on success the question is marked in the favorited list and the collect button is hidden.
 */
class SaveAnswerRunnable implements Runnable {
	// 练习主界面对象
	private final BaseAnswerActivity activity;

	SaveAnswerRunnable(final BaseAnswerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		final int index = activity.currentIndex;
		final BaseQuestion question = activity.getQuestion(index);
		if (question == null) {
			return;
		}
		ApiResult result = activity.getAnswerRecord("" + question.getQuestionId());
		if (result.isSuccess()) {
			question.setIsFavorite(1);
			activity.favorited.set(index, true);
			// 刷新收藏按钮状态
			activity.runOnUiThread(new CollectRefreshRunnable(activity));
			activity.showMessage("收藏成功");
		} else if (result.getMessage() != null && !"".equals(result.getMessage())) {
			activity.showMessage(result.getMessage());
		} else {
			activity.showMessage("收藏失败");
		}
	}
}
