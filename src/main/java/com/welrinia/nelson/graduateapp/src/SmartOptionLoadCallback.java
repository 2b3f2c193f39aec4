/*
 * Fills the smart-option screen from the options response. The question_type_list, source_list and
 * question_num_list arrays each become a list of SmartQuestionBean holding an int and a
 * description. These go into the activity's three bean lists, and the activity then renders its
 * option views. The counts start as the array lengths for the loops and are then reset to the list
 * sizes.
 */
package com.welrinia.nelson.graduateapp.src;

import com.welrinia.nelson.graduateapp.bean.SmartQuestionBean;
import com.welrinia.nelson.graduateapp.network.ResultCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class SmartOptionLoadCallback implements ResultCallback {
    final SmartOpitionListActivity activity;

    SmartOptionLoadCallback(SmartOpitionListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(final String response, final int code) {
        try {
            // A non-JSON response or a missing array throws before any list is cleared, so the
            // catch block re-renders the previous lists with their sizes.
            JSONObject root = new JSONObject(response);

            JSONArray type = root.getJSONArray("question_type_list");
            JSONArray source = root.getJSONArray("source_list");
            JSONArray num = root.getJSONArray("question_num_list");
            // Clearing before adding stops a reload from appending to the entries of an earlier
            // response.
            activity.firstBeans.clear();
            activity.secondBeans.clear();
            activity.thirdBeans.clear();
            activity.firstCount = type.length();
            activity.secondCount = source.length();
            activity.thirdCount = num.length();

            for (int i = 0; i < activity.firstCount; i++) {
                JSONObject obj = type.getJSONObject(i);
                if (obj != null) {
                    SmartQuestionBean bean = new SmartQuestionBean();
                    // All three groups use the same bean fields: the type, source or count value
                    // goes into question_num and its text into question_num_desc.
                    bean.setQuestion_num(obj.getInt("question_type"));
                    bean.setQuestion_num_desc(obj.getString("question_type_desc"));
                    activity.firstBeans.add(bean);
                }
            }
            // Resetting the count to the list size drops skipped entries; for example, 5 array
            // items with 1 null give a count of 4.
            activity.firstCount = activity.firstBeans.size();

            for (int i = 0; i < activity.secondCount; i++) {
                JSONObject obj = source.getJSONObject(i);
                if (obj != null) {
                    SmartQuestionBean bean = new SmartQuestionBean();
                    bean.setQuestion_num(obj.getInt("source_type"));
                    bean.setQuestion_num_desc(obj.getString("source_type_desc"));
                    activity.secondBeans.add(bean);
                }
            }
            activity.secondCount = activity.secondBeans.size();

            for (int i = 0; i < activity.thirdCount; i++) {
                JSONObject obj = num.getJSONObject(i);
                if (obj != null) {
                    SmartQuestionBean bean = new SmartQuestionBean();
                    bean.setQuestion_num(obj.getInt("question_num"));
                    bean.setQuestion_num_desc(obj.getString("question_num_desc"));
                    activity.thirdBeans.add(bean);
                }
            }
            activity.thirdCount = activity.thirdBeans.size();

            // Runs here if every entry parsed. A JSONException mid-loop renders the partly filled
            // lists from the catch block, with counts matched to them.
            activity.renderQuestionViews();
        } catch (JSONException e) {
            e.printStackTrace();
            // Example: if the second source entry lacks source_type, firstCount becomes the full
            // type list size, secondCount becomes 1 and thirdCount becomes 0.
            activity.firstCount = activity.firstBeans.size();
            activity.secondCount = activity.secondBeans.size();
            activity.thirdCount = activity.thirdBeans.size();
            activity.renderQuestionViews();
        }
    }

    @Override public void onFailure(final String rawResponse) {}
}
