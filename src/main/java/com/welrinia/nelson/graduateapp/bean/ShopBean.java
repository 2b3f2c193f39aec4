/*
 * Holds one shop entry that init reads from a JSON object, together with its options from the
 * entry's extra array; each option is a ShopExtarBean parsed by its own init. The setters change
 * only the scalar fields, and the option list exists only after init has run.
 */
package com.welrinia.nelson.graduateapp.bean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShopBean {
  private int id = 0; // 标识该term的ID
  private String title; // 标题
  private String desc; // 说明
  private int is_default; // 是否为默认项
  /**
   * Stays null until init is called, so getExtraList returns null on a bean built only through
   * setters.
   */
  private List<ShopExtarBean> mExtraList; // extra 列表

  public String getDesc() {
    return desc;
  }

  public List<ShopExtarBean> getExtraList() {
    return mExtraList;
  }

  public int getId() {
    return id;
  }

  public int getIs_default() {
    return is_default;
  }

  public String getTitle() {
    return title;
  }

  public void init(JSONObject jobj) throws JSONException {

    this.id = jobj.getInt("id");
    this.title = jobj.getString("title");
    this.desc = jobj.getString("desc");
    this.is_default = jobj.getInt("is_default");

    // A new list replaces any earlier one before extra is read, so calling init again never
    // appends to old options. If parsing throws part way, the list keeps only the entries added so
    // far.
    mExtraList = new ArrayList<>();
    JSONArray jarr = jobj.getJSONArray("extra");
    if (null == jarr) {
      return;
    }
    int count = jarr.length();

    for (int i = 0; i < count; i++) {
      JSONObject jo = jarr.getJSONObject(i);
      if (null != jo) {
        ShopExtarBean ste = new ShopExtarBean();
        ste.init(jo);
        mExtraList.add(ste);
      }
    }

  }

  public void setDesc(String desc) {
    this.desc = desc;
  }

  public void setId(int id) {
    this.id = id;
  }

  public void setIs_default(int is_default) {
    this.is_default = is_default;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  @Override
  public String toString() {
    return "ShopBean{" + "id=" + id + ", title='" + title + '\'' + ", desc='" + desc + '\'' + '}';
  }
}
