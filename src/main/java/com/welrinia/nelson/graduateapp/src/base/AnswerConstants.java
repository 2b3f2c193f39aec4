package com.welrinia.nelson.graduateapp.src.base;

/**
 * 练习常量类
 */
public class AnswerConstants {
	/**
	 * 语言类型常量
	 */
	// 语言类型 - 无
	public static int languageNone = 0;
	// 语言类型 - 中文
	public static int languageChinese = 1;
	// 语言类型 - 英文
	public static int languageEnglish = 2;
	// 语言类型 - 中/英
	public static int languageBoth = 3;
	// 语言 - 未选定/不可切换（currentLanguage、languageSwitchType 共用）
	public static int LANGUAGE_NONE = languageNone;
	// 当前语言 - 中文
	public static int LANGUAGE_CHINESE = languageChinese;
	// 当前语言 - 英文
	public static int LANGUAGE_ENGLISH = languageEnglish;
	/**
	 * languageSwitchType value that turns the Chinese/English switch on. The translate exercise
	 * page sets languageSwitchType to languageChinese, so the switch is the same value.
	 */
	public static int LANGUAGE_SWITCH = languageChinese;

	/**
	 * 显示模式常量
	 */

	// 显示模式 - 无
	public static int typeNone = 0;
	/**
	 * Values overlap between groups (1 and 2 recur), so compare a field only with constants from
	 * its own group.
	 */
	public static int typeOne = 1;
	public static int typeTwo = 2;

	// 答题类型（answer_type）
	public static int ANSWER_TYPE_DEFAULT = typeNone;
	public static int answerTypeOption = typeOne;
	public static int answerTypeTranslate = typeTwo;
	public static int markAnswerType = typeTwo;

	// 题卡类型（question_card_type）- 普通 / 语言卡片
	public static int CARD_TYPE_NORMAL = typeNone;
	public static int CARD_TYPE_LANGUAGE = typeOne;
	public static int cardTypeGrid = CARD_TYPE_NORMAL;
	public static int cardTypeSection = CARD_TYPE_NORMAL;
	public static int markQuestionCardType = CARD_TYPE_NORMAL;

	// 出处显示方式（translateType）- 不显示 / 题目前 / 题目后
	public static int SOURCE_NONE = typeNone;
	public static int SOURCE_PREFIX = typeOne;
	public static int SOURCE_SUFFIX = typeTwo;
	public static int translateTypeDefault = SOURCE_PREFIX;
	public static int TYPE_INTELLIGENCE = SOURCE_SUFFIX;

	/**
	 * 答案状态常量
	 */

	// 答案状态 - 无
	public static int answerNone = 0;
	// 答案状态 - 已完成
	public static int answerDone = 1;
	// 答案状态 - 已清除
	public static int answerCleared = 2;
	// 答案状态 - 已锁定
	public static int answerLocked = 3;

	/**
	 * Browse modes (mode extra) and the per-question answer states share these values:
	 * MODE_ANSWER is answering, MODE_EXPLAIN shows the result and explanation, and MODE_RECORD
	 * (mode only) starts each question by whether it has a user answer.
	 */
	public static int MODE_DEFAULT = answerNone;
	public static int MODE_ANSWER = answerDone;
	public static int MODE_EXPLAIN = answerCleared;
	public static int MODE_RECORD = answerLocked;
	// 选项已锁定（显示解析时不再响应选项点击）
	public static int STATE_DONE = MODE_EXPLAIN;
	// 填写答案后切换到解析
	public static int STATE_NOTE = MODE_ANSWER;
	// 调用方传入的浏览模式
	public static int modeDefault = MODE_RECORD;
	public static int modeDaily = MODE_RECORD;
	public static int modeMark = MODE_RECORD;
	public static int reviewMode = MODE_RECORD;
	public static int MARK_ERROR_MODE = MODE_RECORD;
	public static int modePractice = MODE_RECORD;
	public static int modeExercise = MODE_RECORD;
	public static int categoryMode = MODE_RECORD;
	public static int modeWithCategory = MODE_RECORD;
	public static int modeReview = MODE_EXPLAIN;
	public static int modeShowAnswer = MODE_EXPLAIN;
	public static int noCategoryMode = MODE_EXPLAIN;
	public static int modeNoCategory = MODE_EXPLAIN;
	public static int intelligenceMode = MODE_ANSWER;

	/**
	 * 页号常量
	 */

	// 页号 - 无
	public static int pageNone = 0;
	// 页号 - 1
	public static int pageOne = 1;
	// 页号 - 2
	public static int pageTwo = 2;
	// 页号 - 3
	public static int pageThree = 3;

	// 标签页（tab_type）- 解析 / 评论 / 笔记，与 currentTab 的 1..3 对应
	public static int TAB_EXPLAIN = pageOne;
	public static int TAB_COMMENT = pageTwo;
	public static int TAB_NOTE = pageThree;
	public static int TAB_TYPE_DEFAULT = TAB_EXPLAIN;
	public static int DEFAULT_TAB_TYPE = TAB_EXPLAIN;
	public static int tabTypeDefault = TAB_EXPLAIN;
	public static int TAB_TYPE_COMMENT = TAB_COMMENT;
	public static int MARK_ERROR_TAB = TAB_NOTE;

	/**
	 * 排序方式常量
	 */

	// 排序方式 - 无
	public static int sortNone = 0;
	public static int sortOne = 1;

	/**
	 * 模式常量
	 */

	// 模式 - 无
	public static int modeNone = 0;
	/**
	 * CollectClickListener loads the explanation only for favoriteOn; favoriteOff or any other
	 * value takes the save path.
	 */
	public static int favoriteOn = 1;
	public static int favoriteOff = 2;

	/**
	 * favoriteType: FAVORITE_TOGGLE adds/removes the favorite, FAVORITE_ADD removes the question
	 * from the error book and hides the button once done.
	 */
	public static int FAVORITE_NONE = modeNone;
	public static int FAVORITE_TOGGLE = favoriteOn;
	public static int FAVORITE_ADD = favoriteOff;
	public static int favoriteTypeDefault = FAVORITE_TOGGLE;
	public static int FAVORITE_TYPE_SUB_PAGE = FAVORITE_TOGGLE;
	public static int favoriteTypeMark = FAVORITE_ADD;

	/**
	 * 提示模式常量
	 */

	// 提示模式 - 无
	public static int hintNone = 0;
	/**
	 * hintThree is the hint type both translate activities set in loadQuestions.
	 */
	public static int hintOne = 1;
	public static int hintTwo = 2;
	public static int hintThree = 3;

	/**
	 * hintType: HINT_VIEW and HINT_VIEW_LIST show the exit/clear button, HINT_ADD the feedback
	 * button. TYPE_EXIT and TYPE_CLEAR tell the first two apart.
	 */
	public static int HINT_NONE = hintNone;
	public static int HINT_VIEW = hintOne;
	public static int HINT_VIEW_LIST = hintTwo;
	public static int HINT_ADD = hintThree;
	// 提示按钮 - 确认后退出
	public static int TYPE_EXIT = HINT_VIEW;
	// 提示按钮 - 确认后清除答题记录并重新加载
	public static int TYPE_CLEAR = HINT_VIEW_LIST;
	public static int HINT_DEFAULT = HINT_ADD;
	public static int HINT_TYPE_SINGLE = HINT_ADD;
	public static int hintTypeDefault = HINT_ADD;
	public static int HINT_TYPE_DAILY_LIST = TYPE_CLEAR;
	public static int hintTypeMark = TYPE_CLEAR;

	/**
	 * 笔记按钮（题目报错）常量
	 */
	public static int NOTE_NONE = 0;
	public static int NOTE_SHOW = 1;
	public static int NOTE_TYPE_DAILY = NOTE_SHOW;
	public static int noteTypeMark = NOTE_SHOW;

	/**
	 * 评分类型常量
	 */

	// 评分类型 - 无
	public static int ratingNone = 0;
	public static int ratingOne = 1;

	/**
	 * 视图类型常量
	 */

	public static int viewOne = 1;
	public static int viewTwo = 2;

	/**
	 * 目录类型常量
	 */

	// 目录类型 - 一级目录
	public static int itemIdFirst = 3;
	// 目录类型 - 二级目录
	public static int itemIdSecond = 4;
	// 目录类型 - 三级目录
	public static int itemIdThird = 5;

	/**
	 * currentItemId is sent as "system" with comments, notes and feedback: 1 exam, 2 exercise,
	 * 3 translate exam, 4 translate exercise, 5 daily practice.
	 */
	public static int TYPE_EXAM = 1;
	public static int TYPE_EXERCISE = 2;
	public static int TYPE_DAILY = itemIdThird;
	public static int ITEM_ID_CACHED_EXAM = TYPE_EXAM;
	public static int currentItemIdDefault = TYPE_EXAM;

	/**
	 * 标签常量
	 */

	// 标签 - 无
	public static int tabNone = 0;
	// 评分类型 - 星级
	public static int ratingStars = 1;
	// 评分条 - 不显示 / 显示
	public static int RATING_NONE = ratingNone;
	public static int RATING_SHOW = ratingStars;
}
