/*
 * Daily answer screen over the marked questions for the base class's date, shown with the
 * single-question hint type. fetchQuestion wraps each page from the marked-daily API in an
 * AnswerPageResult, and closing reports RESULT_OK.
 */
package com.welrinia.nelson.graduateapp.src.question;

import com.welrinia.nelson.graduateapp.api.EquestionListResult;
import com.welrinia.nelson.graduateapp.api.QuestionApi;
import com.welrinia.nelson.graduateapp.src.base.AnswerConstants;
import com.welrinia.nelson.graduateapp.src.base.AnswerPageResult;
import com.welrinia.nelson.graduateapp.src.base.DailyBaseAnswerActivity;
import com.welrinia.nelson.graduateapp.src.base.listitem.BaseQuestion;

import java.util.ArrayList;

public class DailyAnswerMarkActivity extends DailyBaseAnswerActivity {
	@Override
	public void closeActivity() {
		setResult(RESULT_OK);
		super.closeActivity();
	}

	@Override
	protected void loadQuestions() {
		super.loadQuestions();
		favoriteType = AnswerConstants.FAVORITE_TYPE_SUB_PAGE;
		// noteType is not set here, so it stays as the base setup left it.
		hintType = AnswerConstants.HINT_TYPE_SINGLE;
	}

	@Override
	public AnswerPageResult fetchQuestion(int from) {
		QuestionApi questionApi = new QuestionApi();
		// A failed request returns codeNone without a total or items; on success the server total
		// is set even when the conversion gives null items.
		EquestionListResult result = questionApi.getMarkedDailyQuestions(date, from);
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
			return pageResult;
		}
		else{
			AnswerPageResult pageResult = new AnswerPageResult();
			pageResult.setCode(AnswerPageResult.codeNone);
			return  pageResult;
		}
	}

}
