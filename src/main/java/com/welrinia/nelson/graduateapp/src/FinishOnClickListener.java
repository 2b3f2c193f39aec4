/*
 * Closes the Major3ListActivity on click, unless ClickUtils.isFastClick returns true for this
 * view's id.
 */
package com.welrinia.nelson.graduateapp.src;

import android.view.View;

import com.welrinia.nelson.graduateapp.util.ClickUtils;

class FinishOnClickListener implements View.OnClickListener{
			final Major3ListActivity activity;

			FinishOnClickListener(Major3ListActivity activity){
				this.activity = activity;
			}

			@Override
			public void onClick(View view) {
		if (ClickUtils.isFastClick(view.getId())) {
			return;
		}
		activity.finish();
	}
}
