/*
 * Forwards a rating-bar change to sendAnswerResult for the current question, unless it comes too
 * fast after the last one on the rating bar id.
 */
package com.welrinia.nelson.graduateapp.src.base;

import com.welrinia.nelson.graduateapp.R;
import com.welrinia.nelson.graduateapp.component.MyRatingBar;
import com.welrinia.nelson.graduateapp.util.ClickUtils;

/**
 * 星级评定监听
 */
class RatingListener implements MyRatingBar.RatingChangeListener{
	// 练习主界面对象
	private final BaseAnswerActivity activity;

	RatingListener(final BaseAnswerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRatingChanged(final float number, final int choice) {
		// 防抖
		if (ClickUtils.isFastClick(R.id.rtbRating)) {
			return;
		}

		// The float rating is truncated toward zero, so 3.5 is sent as 3.
		activity.sendAnswerResult(activity.currentIndex, (int) number);
	}
}
