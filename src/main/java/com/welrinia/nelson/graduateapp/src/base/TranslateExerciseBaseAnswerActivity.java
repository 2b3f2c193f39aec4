/*
 * Base for the translation exercise page, using the same type-code rules as the exam page. It
 * converts both exam beans and exercise beans into BaseQuestion items, filling a missing correct
 * answer with fixed placeholder text. Answer, rating and mark calls go to QuestionApi2. hasRecord
 * and matchesAnswer return false for every input.
 */
package com.welrinia.nelson.graduateapp.src.base;

import com.welrinia.nelson.graduateapp.api.ApiResult;
import com.welrinia.nelson.graduateapp.api.QuestionApi2;
import com.welrinia.nelson.graduateapp.bean.EquestionBean;
import com.welrinia.nelson.graduateapp.bean.QuestionBean;
import com.welrinia.nelson.graduateapp.config.AppConstants;
import com.welrinia.nelson.graduateapp.src.base.listitem.BaseQuestion;

import java.util.ArrayList;
import java.util.List;

/**
 * 翻译练习答题页面基类
 */
public abstract class TranslateExerciseBaseAnswerActivity extends BaseAnswerActivity {

	@Override
	protected String getQuestionTypeName(final int questionType) {
		// Type codes are 1-based: type 1 reads element 0, so a code must lie between 1 and the
		// array's length.
		return AppConstants.questionTypeNames[questionType - 1];
	}

	@Override
	protected boolean hasEnglishText(final int questionType) {
		return questionType == 1;
	}

	@Override
	protected boolean hasChineseText(final int questionType) {
		return questionType == 2;
	}

	@Override
	protected boolean isMultipleChoice(final int questionType) {
		// AnswerActionClickListener uses this test to decide whether a done question loads its
		// explanation.
		return questionType == 10;
	}

	@Override
	protected boolean isSingleChoice(final int questionType) {
		return questionType == 4;
	}

	@Override
	protected boolean hasImage(final int questionType) {
		return questionType == 1 || questionType == 2;
	}

	/**
	 * 将真题数据转换为题目列表
	 */
	protected ArrayList<BaseQuestion> convertEquestionBeans(final List<EquestionBean> beans){
		// A null list gives null rather than an empty list, so callers must check for it.
		if(beans == null){
			return null;
		}
		final ArrayList<BaseQuestion> questionList = new ArrayList<>();
		for(EquestionBean e:beans){
			BaseQuestion b = new BaseQuestion();
			b.setCollName(e.getColl_name());
			b.setYear(e.getYear());
			b.setTitle(e.getTitle());
			b.setCreateTime(e.getCreate_time());
			b.setIsFavorite(e.getIs_favorite());
			b.setIsRight(e.getIs_right());
			b.setNoteContent(e.getNote_content());
			b.setNoteTitle(e.getNote_title());
			b.setStar(e.getStar());
			b.setUpdateTime(e.getUpdate_time());
			b.setRightRate(e.getRight_rate());
			b.setUserAnswer(e.getUser_answer());
			b.setUserDone(e.getUser_done());
			// An option of "0" is stored as an empty string. Any other value, null included, is
			// copied as is.
			if("0".equals(e.getUser_select_option())){
				b.setUserSelectOption("");
			}else{
				b.setUserSelectOption(e.getUser_select_option());
			}

			b.setUserTotalNum(e.getUser_total_num());
			b.setQuestionId(e.getQuestion_id());
			b.setQuestionExplain(e.getQuestion_explain());
			b.setQuestionIsShowType(e.getQuestion_is_show_type());
			b.setQuestionOptionsA(e.getQuestion_options_a());
			b.setQuestionOptionsB(e.getQuestion_options_b());
			b.setQuestionOptionsC(e.getQuestion_options_c());
			b.setQuestionOptionsD(e.getQuestion_options_d());
			b.setQuestionOrder(e.getQuestion_order());
			b.setQuestionRightAnswer(e.getQuestion_right_answer());
			// A null or empty correct answer is stored as the placeholder text meaning no answer
			// yet, so after this step the field is never null or empty.
			if(e.getQuestion_right_answer() != null && !"".equals(e.getQuestion_right_answer())){
				b.setQuestionRightAnswer(e.getQuestion_right_answer());
			}else{
				b.setQuestionRightAnswer("暂无答案");
			}
			b.setQuestionTitle(e.getQuestion_title());
			b.setQuestionType(e.getQuestion_type());
			b.setQuestionTypeCount(e.getQuestion_type_count());
			// Source here is only the bean's title, unlike the exam page, which joins collection
			// name and year.
			b.setSource(e.getTitle());
			questionList.add(b);
		}
		return questionList;
	}
	/**
	 * 将练习数据转换为题目列表
	 */
	protected ArrayList<BaseQuestion> convertQuestionBeans(final List<QuestionBean> beans){
		// A null list gives null rather than an empty list, so callers must check for it.
		if(beans == null){
			return null;
		}
		final ArrayList<BaseQuestion> questionList = new ArrayList<>();
		// Collection name, year, show type and type count are not set here, so they keep whatever
		// a new BaseQuestion holds.
		for(QuestionBean e:beans){
			BaseQuestion b = new BaseQuestion();
			// The item title comes from question_title, the same value later stored as the
			// question title.
			b.setTitle(e.getQuestion_title());
			b.setCreateTime(e.getCreate_time());
			b.setIsFavorite(e.getIs_favorite());
			b.setIsRight(e.getIs_right());
			b.setNoteContent(e.getNote_content());
			b.setNoteTitle(e.getNote_title());
			b.setStar(e.getStar());
			b.setUpdateTime(e.getUpdate_time());
			b.setRightRate(e.getRight_rate());
			b.setUserAnswer(e.getUser_answer());
			b.setUserDone(e.getUser_done());
			// An option of "0" is stored as an empty string. Any other value, null included, is
			// copied as is.
			if("0".equals(e.getUser_select_option())){
				b.setUserSelectOption("");
			}else{
				b.setUserSelectOption(e.getUser_select_option());
			}

			b.setUserTotalNum(e.getUser_total_num());
			b.setQuestionId(e.getQuestion_id());
			b.setQuestionExplain(e.getQuestion_explain());
			b.setQuestionOptionsA(e.getQuestion_options_a());
			b.setQuestionOptionsB(e.getQuestion_options_b());
			b.setQuestionOptionsC(e.getQuestion_options_c());
			b.setQuestionOptionsD(e.getQuestion_options_d());
			b.setQuestionOrder(e.getQuestion_order());
			// A null or empty correct answer becomes the placeholder text meaning no answer yet.
			if(e.getQuestion_right_answer() != null && !"".equals(e.getQuestion_right_answer())){
				b.setQuestionRightAnswer(e.getQuestion_right_answer());
			}else{
				b.setQuestionRightAnswer("暂无答案");
			}
			b.setQuestionTitle(e.getQuestion_title());
			b.setQuestionType(e.getQuestion_type());
			// Source joins category and section with a hyphen, for example "Unit" and "Part" give
			// "Unit-Part". A null part shows as the text null.
			b.setSource(e.getCategory_name()+"-"+e.getSection_name());
			questionList.add(b);
		}
		return questionList;
	}

	/**
	 * Same settings as the exam page, but with the second-level directory.
	 */
	@Override
	protected void loadQuestions() {
		// 设置评分类型
		ratingType = AnswerConstants.ratingStars;
		// 设置语言类型为中文
		languageSwitchType = AnswerConstants.languageChinese;
		// 设置目录id为二级目录
		currentItemId = AnswerConstants.itemIdSecond;
		// 设置模式
		favoriteType = AnswerConstants.favoriteOn;
		// 设置提示方式
		hintType = AnswerConstants.hintThree;
	}

	/**
	 * Returns false for every id. DeleteAnswerRunnable treats false as no record.
	 */
	@Override
	public boolean hasRecord(String questionId) {
		return false;
	}

	/**
	 * Submits the answer with a new QuestionApi2 and returns the result's success flag.
	 */
	@Override
	public boolean containsAnswer(String questionId, String answer) {
		QuestionApi2 api = new QuestionApi2();
		ApiResult apiResult = api.submitAnswer(questionId,answer);
		if(apiResult.isSuccess()){
			return true;
		}
		return false;
	}

	/**
	 * index carries the star count from RateQuestionRunnable. A true result lets that runnable
	 * store the star locally.
	 */
	@Override
	protected boolean matchesIndex(String questionId, int index) {
		QuestionApi2 api = new QuestionApi2();
		ApiResult apiResult = api.rateQuestion(questionId,index);
		if(apiResult.isSuccess()){
			return true;
		}
		return false;
	}

	/**
	 * Returns false for any input.
	 */
	@Override
	public boolean matchesAnswer(String activityLabel, String originMoney) {
		return false;
	}

	/**
	 * Marks the question through QuestionApi2 and returns the raw API result for the caller to
	 * inspect.
	 */
	@Override
	public ApiResult getAnswerRecord(String questionId) {
		QuestionApi2 api = new QuestionApi2();
		return api.markQuestion(questionId);
	}

	/**
	 * Unmarks the question through QuestionApi2 and returns the raw API result.
	 */
	@Override
	public ApiResult getExplainRecord(String questionId) {
		QuestionApi2 api = new QuestionApi2();
		return api.unmarkQuestion(questionId);
	}

	@Override
	protected String getCorrectAnswer(BaseQuestion question) {
		// Type 2 answers with the question title, type 1 with the explanation text, and any other
		// type with an empty string.
		if (question.getQuestionType() == 2) {
			return question.getQuestionTitle();
		} else if (question.getQuestionType() == 1) {
			return question.getQuestionExplain();
		}

		return "";
	}

	@Override
	protected String getTypeLabel(int questionType) {
		// Every question type gets the same hint text, so questionType is not read.
		return "左右滑动，切换题目";
	}

	@Override
	protected boolean hasBrackets(int questionType) {
		// Returns false for every question type.
		return false;
	}
}
