/*
 * Exam answer screen over a question list taken from AppDataCache instead of fetched per page.
 * fetchQuestion stores that list, and the overrides for answer checks, notes and the two record
 * calls write each change into the matching beans of it. Reloading closes the screen, and closing
 * reports RESULT_OK.
 */
package com.welrinia.nelson.graduateapp.src.question;

import com.welrinia.nelson.graduateapp.api.ApiResult;
import com.welrinia.nelson.graduateapp.bean.EquestionBean;
import com.welrinia.nelson.graduateapp.manager.AppDataCache;
import com.welrinia.nelson.graduateapp.src.base.AnswerConstants;
import com.welrinia.nelson.graduateapp.src.base.AnswerPageResult;
import com.welrinia.nelson.graduateapp.src.base.ExamBaseAnswerActivity;
import com.welrinia.nelson.graduateapp.src.base.listitem.BaseQuestion;

import java.util.ArrayList;
import java.util.List;

public class ExamAnswer2Activity extends ExamBaseAnswerActivity {
	/**
	 * Set by fetchQuestion; the overrides that loop over it need fetchQuestion to have run first.
	 */
	private List<EquestionBean> questionList;

	@Override
	public boolean matchesAnswer(String questionId, String answer) {
		// Beans change only when the base check returns true. A bean matches when its question_id,
		// as a string, equals questionId, and every match gets the selected option and done flag
		// "1".
		boolean result = super.matchesAnswer(questionId, answer);
		if (result) {
			for (EquestionBean equestionBean : questionList) {
				if (questionId.equals("" + equestionBean.getQuestion_id())) {
					equestionBean.setUser_select_option(answer);
					equestionBean.setUser_done("1");
				}
			}
		}
		return result;
	}

	@Override
	public boolean containsAnswer(String questionId, String answer) {
		// Works like matchesAnswer, but stores the answer as the user's answer text.
		boolean result = super.containsAnswer(questionId, answer);
		if (result){
			for (EquestionBean questionBean : questionList) {
				if (questionId.equals("" + questionBean.getQuestion_id())) {
					questionBean.setUser_answer(answer);
					questionBean.setUser_done("1");
				}
			}
		}
		return result;
	}

	@Override
	protected void saveAnswerText(String questionId, String answer) {
		// The note text goes into the matching beans whatever the base call did.
		super.saveAnswerText(questionId, answer);
		for (EquestionBean equestionBean : questionList) {
			if (questionId.equals("" + equestionBean.getQuestion_id())) {
				equestionBean.setNote_content(answer);
			}
		}

	}

	@Override
	public ApiResult getExplainRecord(String question_id) {
		// On success, the matching beans get is_favorite 0.
		ApiResult apiResult = super.getExplainRecord(question_id);
		if(apiResult.isSuccess()){
			for (EquestionBean equestionBean : questionList) {
				if (question_id.equals("" + equestionBean.getQuestion_id())) {
					equestionBean.setIs_favorite(0);
				}
			}
		}
		return apiResult;
	}

	@Override
	protected void reloadData() {
		// Reloading closes this screen instead of fetching again.
		closeActivity();
	}

	@Override
	protected void loadQuestions() {
		super.loadQuestions();
		favoriteType = AnswerConstants.FAVORITE_TYPE_SUB_PAGE;
		currentItemId = AnswerConstants.ITEM_ID_CACHED_EXAM;
	}

	@Override
	protected AnswerPageResult fetchQuestion(int from) {
		// questions come from the cached list
		AnswerPageResult pageResult = new AnswerPageResult();
		pageResult.setCode(AnswerPageResult.codeSuccess);
		// The total is the size of the converted list, so 12 cached questions give a total of 12;
		// a null conversion gives 0. The from offset is not used.
		questionList = AppDataCache.getInstance().getEquestions();
		ArrayList<BaseQuestion> items = toEquestionItems(questionList);


		if (items != null) {
			pageResult.setTotal(items.size());
			pageResult.setItems(items);
		}
		else{
			pageResult.setTotal(0);
			pageResult.setItems(null);
		}
		return pageResult;
	}

	@Override
	public ApiResult getAnswerRecord(String question_id) {
		ApiResult apiResult = super.getAnswerRecord(question_id);
		// On success, the matching beans get is_favorite 1.
		if(apiResult.isSuccess()){
			for (EquestionBean equestionBean : questionList) {
				if (question_id.equals("" + equestionBean.getQuestion_id())) {
					equestionBean.setIs_favorite(1);
				}
			}
		}
		return apiResult;
	}

	@Override
	public void closeActivity() {
		setResult(RESULT_OK);
		super.closeActivity();
	}

	@Override
	protected boolean clearOnServer() {
		return false;
	}
}
