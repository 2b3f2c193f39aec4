/*
 * Fills a group row and its child rows from one JSON object. The type passed in decides which keys
 * supply the id, title and total and which array holds the children. Each element of that array
 * becomes a MarkErrorChildBean built with the same type, so the parent and its children always use
 * matching key sets. A false result means that no child list was built by this call.
 */
package com.welrinia.nelson.graduateapp.bean;

import com.welrinia.nelson.graduateapp.config.AppConstants;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MarkErrorFatherBean {
    private int fatherId;
    private String title;
    private String desc;
    private int total;
    private List<MarkErrorChildBean> list;

    public int getFatherId() {
        return fatherId;
    }
    public List<MarkErrorChildBean> getList() {
        return list;
    }
    public String getTitle() {
        return title;
    }
    public int getTotal() {
        return total;
    }

    /**
     * Reads total first, then chooses the key set by questionType. It returns false when the type
     * matches neither group or when the array is empty, and true once list has been rebuilt.
     * Example: an object with three entries in year_list, under a type from the first group,
     * yields a list of three children.
     */
    public Boolean init(JSONObject jsonObject_, int questionType) throws JSONException {
        total = jsonObject_.getInt("total");
        // Stays null for an unmatched type, which is how the check below detects that case.
        JSONArray arrayList = null;
        if (questionType == AppConstants.questionTypeThree || questionType == AppConstants.questionTypeFour
                || questionType == AppConstants.questionTypeTwelve) {
            fatherId = jsonObject_.getInt("coll_id");
            title = jsonObject_.getString("coll_name");
            arrayList = jsonObject_.getJSONArray("year_list");
        } else if (questionType == AppConstants.questionTypeOne || questionType == AppConstants.questionTypeFive
                || questionType == AppConstants.questionTypeThirteen) {
            fatherId = jsonObject_.getInt("category_id");
            title = jsonObject_.getString("category_name");
            arrayList = jsonObject_.getJSONArray("section_list");
        }
        if (arrayList == null) {
            return false;
        }
        int length = arrayList.length();
        // An empty array returns before list is assigned, so a fresh bean still returns null from
        // getList.
        if (length == 0) {
            return false;
        }
        // A new list is created on each successful parse, so calling this method again replaces
        // the children rather than adding to them.
        list = new ArrayList<>();
        for (int i = 0; i < length; i ++) {
            JSONObject jsonObject = arrayList.getJSONObject(i);
            if (jsonObject == null) {
                continue;
            }
            MarkErrorChildBean childBean = new MarkErrorChildBean();
            // The child's Boolean result is not checked; any parse failure inside it surfaces as a
            // thrown JSONException instead.
            childBean.init(jsonObject, questionType);
            list.add(childBean);
        }
        return true;
    }

    /**
     * Picks one of four key sets by fromType. Unlike init, total is read only inside the branches
     * that have it, so the date branch and any unmatched type leave total unchanged.
     */
    public Boolean initNote(JSONObject jsonObject_, int fromType) throws JSONException {
        JSONArray arrayList = null;
        if (fromType == AppConstants.stateIdle || fromType == AppConstants.stateRetry) {
            fatherId = jsonObject_.getInt("coll_id");
            title = jsonObject_.getString("coll_name");
            total = jsonObject_.getInt("total");
            arrayList = jsonObject_.getJSONArray("year_list");
        } else if (fromType == AppConstants.stateLoading || fromType == AppConstants.stateCancelled) {
            fatherId = jsonObject_.getInt("category_id");
            title = jsonObject_.getString("category_name");
            total = jsonObject_.getInt("total"); // 题目总数
            arrayList = jsonObject_.getJSONArray("section_list");
        } else if (fromType == AppConstants.stateSuccess) {
            title = jsonObject_.getString("month_title");
            // desc is filled only in this branch, and the class has no getter for it.
            desc = jsonObject_.getString("month");
            arrayList = jsonObject_.getJSONArray("day_list");
        } else if (fromType == AppConstants.stateError || fromType == AppConstants.stateEmpty) {
            fatherId = jsonObject_.getInt("category_id");
            title = jsonObject_.getString("hot_word_cate");
            total = jsonObject_.getInt("total");
            arrayList = jsonObject_.getJSONArray("word_list");
        }
        // Same exits as init: false for an unmatched fromType or an empty array, with list left
        // untouched in both cases.
        if (arrayList == null) {
            return false;
        }
        int length = arrayList.length();
        if (length == 0) {
            return false;
        }
        list = new ArrayList<>();
        for (int i = 0; i < length; i ++) {
            JSONObject jsonObject = arrayList.getJSONObject(i);
            if (jsonObject == null) {
                continue;
            }
            MarkErrorChildBean childBean = new MarkErrorChildBean();
            childBean.initNote(jsonObject, fromType);
            list.add(childBean);
        }
        return true;
    }

    public void setFatherId(int fatherId) {
        this.fatherId = fatherId;
    }
    public void setTitle(String title) {
        this.title = title;
    }
    public void setTotal(int total) {
        this.total = total;
    }
}
