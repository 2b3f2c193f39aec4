/*
 * Creates a new loading dialog and shows it, storing it in progressDialog so LoadQuestionsRunnable
 * can dismiss it later.
 */
package com.welrinia.nelson.graduateapp.src.base;

import com.dorvavan.ui.dialog.LoadingDialog;

/**
 * 进度条加载对话框线程
 */
class ProgressDialogRunnable implements Runnable{
	// 练习主界面对象
	private final BaseAnswerActivity activity;

	ProgressDialogRunnable(final BaseAnswerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {

		// 新建并显示加载对话框
		activity.progressDialog = new LoadingDialog(activity, false);
		activity.progressDialog.show();
	}
}
