/*
 * Shows a fixed common-problems layout. The only behaviour wired up is a ComProblemBackListener on
 * the toolbar, bound to this activity.
 */
package com.welrinia.nelson.graduateapp.src;

import android.os.Bundle;

import com.welrinia.nelson.graduateapp.BaseActivity;
import com.welrinia.nelson.graduateapp.R;
import com.welrinia.nelson.graduateapp.component.CustomToolBar;

public class ComProblemActivity extends BaseActivity {

	private CustomToolBar toolBar;// 顶部标题栏

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_commission_problem);
		// This must follow setContentView, because findViewById only searches the inflated layout.
		toolBar = (CustomToolBar) findViewById(R.id.toolbar_common_problem);
		toolBar.setOnClickListener(new ComProblemBackListener(this));
	}

}
