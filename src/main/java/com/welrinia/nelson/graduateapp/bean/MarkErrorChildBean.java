/*
 * Fills one child row of a grouped list from a JSON object. Each parse method reads total first
 * and then picks the keys for childId and title from the type passed in. MarkErrorFatherBean
 * creates one of these for each element of its inner array and passes along the same type it was
 * given.
 */
package com.welrinia.nelson.graduateapp.bean;

import com.welrinia.nelson.graduateapp.config.AppConstants;

import org.json.JSONException;
import org.json.JSONObject;

public class MarkErrorChildBean {
    private int childId;
    private String title;
    private int total;

    public int getChildId() {
        return childId;
    }
    public String getTitle() {
        return title;
    }
    public int getTotal() {
        return total;
    }

    /**
     * Reads total, then takes childId and title from year_id/title for the first group of question
     * types or from section_id/section_name for the second. Any other type leaves childId and
     * title untouched. A missing or mistyped key throws JSONException from org.json, so the method
     * returns true whenever it returns at all.
     */
    public Boolean init(JSONObject jsonObject, int questionType) throws JSONException {
        total = jsonObject.getInt("total");
        if (questionType == AppConstants.questionTypeThree || questionType == AppConstants.questionTypeFour
                || questionType == AppConstants.questionTypeTwelve) {
            childId = jsonObject.getInt("year_id");
            title = jsonObject.getString("title");
        } else if (questionType == AppConstants.questionTypeOne || questionType == AppConstants.questionTypeFive
                || questionType == AppConstants.questionTypeThirteen) {
            childId = jsonObject.getInt("section_id");
            title = jsonObject.getString("section_name");
        }
        return true;
    }

    /**
     * Same pattern as init, but it is keyed by fromType, which is matched against the AppConstants
     * state values, and it has four key sets instead of two. total is always read first.
     */
    public Boolean initNote(JSONObject jsonObject, int fromType) throws JSONException {
        total = jsonObject.getInt("total");
        if (fromType == AppConstants.stateIdle || fromType == AppConstants.stateRetry) {
            childId = jsonObject.getInt("year_id");
            title = jsonObject.getString("title");
        } else if (fromType == AppConstants.stateLoading || fromType == AppConstants.stateCancelled) {
            childId = jsonObject.getInt("section_id");
            title = jsonObject.getString("section_name");
        } else if (fromType == AppConstants.stateSuccess) {
            // This branch reads only a date string into title, so childId keeps its previous
            // value, which is 0 on a fresh instance.
            title = jsonObject.getString("exercise_date");
        } else if (fromType == AppConstants.stateError || fromType == AppConstants.stateEmpty) {
            childId = jsonObject.getInt("id");
            title = jsonObject.getString("hot_word");
        }
        return true;
    }

    public void setChildId(int childId) {
        this.childId = childId;
    }
    public void setTitle(String title) {
        this.title = title;
    }
    public void setTotal(int total) {
        this.total = total;
    }
}
