/*
 * Public-field holder for one shop record, filled from a JSON object by initFromNet.
 */
package com.welrinia.nelson.graduateapp.bean;

import org.json.JSONException;
import org.json.JSONObject;

public class ShopData {

  public int id = 0;
  public String title; // 标题
  public String desc; // 说明
  public String img_url; // 图标
  public int pay_date_num; // 付款数
  public String unit; // 单位
  public String fee; // 费用
  public int status; // 状态
  public String update_time; // 更新时间
  public String create_time; // 创建时间

  /**
   * Reads ten required keys in order. A missing key throws JSONException and leaves any fields set
   * before it already changed. Returns true whenever it returns normally.
   */
  public Boolean initFromNet(JSONObject jo) throws JSONException {
    this.id = jo.getInt("id");
    this.title = jo.getString("title");
    this.desc = jo.getString("desc");
    this.img_url = jo.getString("img_url");
    this.pay_date_num = jo.getInt("pay_date_num");
    this.unit = jo.getString("unit");
    this.fee = jo.getString("fee");
    this.status = jo.getInt("status");
    this.update_time = jo.getString("update_time");
    this.create_time = jo.getString("create_time");

    return true;
  }
}
