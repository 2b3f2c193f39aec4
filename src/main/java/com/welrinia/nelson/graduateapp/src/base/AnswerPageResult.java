/*
 * Holds one page of a question fetch: a status code, that page's items and the total across all
 * pages. LoadQuestionsRunnable reads all three to decide whether to keep paging.
 */
package com.welrinia.nelson.graduateapp.src.base;

import com.welrinia.nelson.graduateapp.src.base.listitem.BaseQuestion;

import java.util.ArrayList;

/**
 * 答案列表分页结果类
 */
public class AnswerPageResult {

	// 结果状态码
	private int code;

	// 答案列表
	private ArrayList<BaseQuestion> items;

	// 总数
	private int total;

	/**
	 * 预定义的答案状态码 - 无意义
	 */
	public static int codeNone = 0;

	/**
	 * 预定义的答案状态码 - 成功
	 */
	public static int codeSuccess = 1;

	public AnswerPageResult() {

	}

	/**
	 * 设置状态码
	 */
	public void setCode(final int code) {
		this.code = code;
	}

	/**
	 * 获取总数
	 */
	public int getTotal() {
		return this.total;
	}

	/**
	 * 是否成功
	 */
	public boolean isSuccess() {
		// Only codeSuccess (1) counts as success. A result whose code was never set keeps 0, which
		// equals codeNone, so it reports failure.
		return code == codeSuccess;
	}

	/**
	 * 获取答案列表
	 */
	public ArrayList<BaseQuestion> getItems() {

		return items;
	}

	/**
	 * 设置总数
	 */
	public void setTotal(final int total) {
		this.total = total;
	}

	/**
	 * 设置答案列表
	 */
	public void setItems(final ArrayList<BaseQuestion> items) {
		this.items = items;
	}
}
