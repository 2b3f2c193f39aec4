/*
 * Fetches questions page by page, starting at page 1, into a freshly reset list on the activity.
 * It stops on a failed or empty page, or once the list holds the reported total. The first good
 * page builds the per-question answer, user-answer and favorite lists and sets ready. After each
 * page that reaches currentIndex, it dismisses the loading dialog and posts a UI refresh.
 */
package com.welrinia.nelson.graduateapp.src.base;

import com.welrinia.nelson.graduateapp.R;

import java.util.ArrayList;

/**
 * 加载题目内容线程
 */
class LoadQuestionsRunnable implements Runnable{
	// 练习主界面对象
	final BaseAnswerActivity activity;

	LoadQuestionsRunnable(final BaseAnswerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {

		// 重置全局数据
		activity.questionCount = 0;
		activity.questions = new ArrayList<>();
		int page = 1;
		do {
			// 获取一页题目列表
			final AnswerPageResult result = activity.fetchQuestion(page);
			// A zero or negative total is treated as no questions, and any other failure shows the
			// load-error string. Either way, paging ends.
			if (!result.isSuccess() || result.getItems() == null || (result.getItems().size() <= 0) || result.getTotal() <= 0) {
				if (result.getTotal() <= 0) {
					activity.onNoQuestions();
				} else {
					// 显示错误提示
					activity.showMessageById(R.string.failed_load_dataset);
				}

				break;
			}

			// The total from the latest page replaces the earlier count, and that page's items are
			// appended after the ones already loaded.
			activity.questionCount = result.getTotal();
			activity.questions.addAll(result.getItems());

			if (activity.questionCount <= 0) {
				activity.onNoQuestions();

				break;
			} else if (page == 1) {
				// 初始化答案列表
				activity.initAnswerList();
				// 初始化用户答案列表
				activity.initUserAnswers();
				// 初始化收藏状态列表
				activity.initFavoriteStates();
				// 更改准备好标志
				activity.ready = true;
			}

			// 判断当前显示索引是否越界
			if (activity.currentIndex < activity.questions.size()) {
				// 隐藏加载进度条
				if ((activity.progressDialog != null) && activity.progressDialog.isShowing()) {
					activity.progressDialog.dismiss();
				}

				// Refresh is posted to the UI thread because this loop runs off it. The index
				// check keeps the page from drawing a question that has not arrived yet.
				activity.runOnUiThread(new RefreshUiRunnable(LoadQuestionsRunnable.this));
			}

			// 加载结束
			if (activity.questions.size() >= activity.questionCount) {
				break;
			}

			// 读取下一页
			page++;
		} while (true);

		// When nothing was loaded, no refresh ever dismissed the dialog, so it is closed here.
		if ((activity.getQuestionCount() <= 0)) {
			if ((activity.progressDialog != null) && activity.progressDialog.isShowing()) {
				activity.progressDialog.dismiss();
			}
		}
	}
}
