/*
 * Parses one JSON response string into three lists of code and description pairs: question types,
 * sources and question counts. init rebuilds the lists in place, and the getters hand out those
 * same list objects.
 */
package com.welrinia.nelson.graduateapp.bean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// 智能刷题
public class SmartQuestionData {

  /**
   * The lists are created once and only cleared and refilled, so a reference taken from a getter
   * stays current after each init.
   */
  private List<SmartQuestionBean> question_type_list = new ArrayList<>(); // 题型列表
  private List<SmartQuestionBean> source_type_list = new ArrayList<>(); // 考频列表
  private List<SmartQuestionBean> question_num_list = new ArrayList<>(); // 题量列表

  public List<SmartQuestionBean> getQuestion_num_list() {
    return question_num_list;
  }

  public List<SmartQuestionBean> getQuestion_type_list() {
    return question_type_list;
  }

  public List<SmartQuestionBean> getSource_type_list() {
    return source_type_list;
  }

  public void init(String retmsg) throws JSONException {
    JSONObject jo = new JSONObject(retmsg);
    // All three arrays are fetched before any list is cleared. A response missing one of them
    // therefore throws and leaves the previous contents intact.
    JSONArray jarrQtype = jo.getJSONArray("question_type_list");
    // The JSON key is source_list, while the field is source_type_list.
    JSONArray jarrStype = jo.getJSONArray("source_list");
    JSONArray jarrQnum = jo.getJSONArray("question_num_list");

    question_type_list.clear();
    source_type_list.clear();
    question_num_list.clear();

    for (int i = 0; i < jarrQtype.length(); i++) {
      JSONObject job = jarrQtype.getJSONObject(i);
      if (null == job) {
        continue;
      }
      SmartQuestionBean sb = new SmartQuestionBean();
      // Each array uses its own key names, but all of them map onto the same code and description
      // fields of SmartQuestionBean.
      sb.setQuestion_num(job.getInt("question_type"));
      sb.setQuestion_num_desc(job.getString("question_type_desc"));
      question_type_list.add(sb);
    }

    for (int i = 0; i < jarrStype.length(); i++) {
      JSONObject job = jarrStype.getJSONObject(i);
      if (null == job) {
        continue;
      }
      SmartQuestionBean sb = new SmartQuestionBean();
      sb.setQuestion_num(job.getInt("source_type"));
      sb.setQuestion_num_desc(job.getString("source_type_desc"));
      source_type_list.add(sb);
    }

    for (int i = 0; i < jarrQnum.length(); i++) {
      JSONObject job = jarrQnum.getJSONObject(i);
      if (null == job) {
        continue;
      }
      SmartQuestionBean sb = new SmartQuestionBean();
      sb.setQuestion_num(job.getInt("question_num"));
      sb.setQuestion_num_desc(job.getString("question_num_desc"));
      question_num_list.add(sb);
    }

  }
}
