/*
 * Daily practice answer screen that pages through the questions for the date held by
 * DailyBaseAnswerActivity, using the daily-list hint and the daily note types. fetchQuestion wraps
 * each API result in an AnswerPageResult, and closing always reports RESULT_OK to the caller.
 */
package com.welrinia.nelson.graduateapp.src.question;

import com.welrinia.nelson.graduateapp.api.EquestionListResult;
import com.welrinia.nelson.graduateapp.api.QuestionApi;
import com.welrinia.nelson.graduateapp.src.base.AnswerConstants;
import com.welrinia.nelson.graduateapp.src.base.AnswerPageResult;
import com.welrinia.nelson.graduateapp.src.base.DailyBaseAnswerActivity;
import com.welrinia.nelson.graduateapp.src.base.listitem.BaseQuestion;

import java.util.ArrayList;

public class DailyAnswer2Activity extends DailyBaseAnswerActivity {
	@Override
	public void closeActivity() {
		setResult(RESULT_OK);
		super.closeActivity();
	}

	@Override
	protected void loadQuestions() {
		// The base setup runs first, so the types set after it replace any it chose.
		super.loadQuestions();
		favoriteType = AnswerConstants.FAVORITE_TYPE_SUB_PAGE;
		hintType = AnswerConstants.HINT_TYPE_DAILY_LIST;
		noteType = AnswerConstants.NOTE_TYPE_DAILY;
	}

	@Override
	public AnswerPageResult fetchQuestion(int from) {
		QuestionApi questionApi = new QuestionApi();
		// from is passed to the API as given; a failed call yields a result with codeNone and no
		// total or items.
		EquestionListResult result = questionApi.getDailyQuestions(date, from);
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
