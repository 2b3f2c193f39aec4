/*
 * Returns the chosen major to the caller of Major3ListActivity. On click it puts the bean's
 * major_id and title into an Intent, sets that Intent as an OK result and finishes the activity.
 */
package com.welrinia.nelson.graduateapp.src;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.welrinia.nelson.graduateapp.bean.MajorBean;
import com.welrinia.nelson.graduateapp.util.ClickUtils;

class MajorItemClickListener2 implements View.OnClickListener {
		final Major3ListActivity.MajorAdapter adapter;
		final MajorBean bean;

			MajorItemClickListener2(Major3ListActivity.MajorAdapter majorAdapter, MajorBean majorBean) {
				adapter = majorAdapter;
				bean = majorBean;
			}

			@Override
			public void onClick(View view) {
		// This fast-click check is not keyed to a view id.
		if (ClickUtils.isFastClick()) {
			return;
		}
		Intent intent = new Intent();
		intent.putExtra("major_id", bean.getMajor_id());
		intent.putExtra("title", bean.getTitle());
		adapter.activity.setResult(Activity.RESULT_OK, intent);
		adapter.activity.finish();
	}
}
