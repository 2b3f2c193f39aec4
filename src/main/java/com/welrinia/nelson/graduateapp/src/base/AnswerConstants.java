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
	 * PlayModeClickListener loads the explanation only for favoriteOn; favoriteOff or any other
	 * value takes the save path.
	 */
	public static int favoriteOn = 1;
	public static int favoriteOff = 2;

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
	 * 标签常量
	 */

	// 标签 - 无
	public static int tabNone = 0;
	// 评分类型 - 星级
	public static int ratingStars = 1;
}
