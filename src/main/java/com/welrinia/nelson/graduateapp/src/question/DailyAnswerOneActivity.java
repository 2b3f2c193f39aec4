/*
 * Daily answer screen for one question named by the launching intent, as opened from
 * CommentsActivity. loadQuestions reads the question id, the from value and the tab type from the
 * intent, and fetchQuestion then asks the API for that one question by id, ignoring the page
 * offset it is given.
 */
package com.welrinia.nelson.graduateapp.src.question;

import com.welrinia.nelson.graduateapp.api.EquestionListResult;
import com.welrinia.nelson.graduateapp.api.QuestionApi;
import com.welrinia.nelson.graduateapp.src.base.AnswerConstants;
import com.welrinia.nelson.graduateapp.src.base.AnswerPageResult;
import com.welrinia.nelson.graduateapp.src.base.DailyBaseAnswerActivity;
import com.welrinia.nelson.graduateapp.src.base.listitem.BaseQuestion;

import java.util.ArrayList;

public class DailyAnswerOneActivity extends DailyBaseAnswerActivity {
	private String questionId;
	/**
	 * Value of the "from" extra, 0 when it is absent; CommentsActivity passes 1.
	 */
	private int fromSource;

	@Override
	public void closeActivity() {
		setResult(RESULT_OK);
		super.closeActivity();
	}

	@Override
	protected void loadQuestions() {
		super.loadQuestions();
		favoriteType = AnswerConstants.FAVORITE_TYPE_SUB_PAGE;
		hintType = AnswerConstants.HINT_TYPE_SINGLE;
		// tab_type falls back to TAB_TYPE_DEFAULT when the intent lacks it.
		tabType = getIntent().getIntExtra("tab_type", AnswerConstants.TAB_TYPE_DEFAULT);
		questionId = getIntent().getStringExtra("question_id");
		fromSource = getIntent().getIntExtra("from", 0);
	}

	@Override
	public AnswerPageResult fetchQuestion(int from) {
		QuestionApi questionApi = new QuestionApi();
		EquestionListResult result = questionApi.getDailyQuestionById(questionId,fromSource);
		if (result.isSuccess()){
			AnswerPageResult pageResult = new AnswerPageResult();
			pageResult.setCode(AnswerPageResult.codeSuccess);
			pageResult.setTotal(result.getTotal());
			ArrayList<BaseQuestion> items = toEquestionItems(result.getQuestions());
			if (items != null) {
				pageResult.setItems(items);
			}
			else{
				pageResult.setItems(null);
			}
			// A successful load already sets RESULT_OK, so the launching screen sees OK however
			// this one is left.
			setResult(RESULT_OK);
			return pageResult;
		}
		else{
			AnswerPageResult pageResult = new AnswerPageResult();
			pageResult.setCode(AnswerPageResult.codeNone);
			return  pageResult;
		}
	}
}
