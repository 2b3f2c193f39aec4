/*
 * Holds one extra entry of a shop item: its ids, period count and unit, fee, descriptive text and
 * gift details. init fills it from a JSON object, and ShopBean builds a list of these from its
 * extra array.
 */
package com.welrinia.nelson.graduateapp.bean;

import app.core.util.JsonUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class ShopExtarBean {

  /**
   * Starts at 0 and keeps that value until init or setVip_extra_id assigns it.
   */
  private int vip_extra_id = 0;
  private int vip_id; // 会员ID
  private int pay_date_num; // 月数
  private String unit; // 单位
  private String unit_desc; // 单位说明
  /**
   * Kept as the text the JSON holds, so no numeric parsing or rounding happens here.
   */
  private String fee; // 费用
  private String pay_desc; // 支付说明
  private int is_default;
  // 是否赠送
  private int is_give;

  // 赠送活动描述url
  private String give_desc_url;

  // 赠送对应vip描述
  private String give_zz_vip_desc;

  public String getFee() {
    return fee;
  }

  public String getGive_desc_url() {
    return give_desc_url;
  }

  public String getGive_zz_vip_desc() {
    return give_zz_vip_desc;
  }

  public int getIs_default() {
    return is_default;
  }

  public int getIs_give() {
    return is_give;
  }

  public int getPay_date_num() {
    return pay_date_num;
  }

  public String getPay_desc() {
    return pay_desc;
  }

  public String getUnit() {
    return unit;
  }

  public String getUnit_desc() {
    return unit_desc;
  }

  public int getVip_extra_id() {
    return vip_extra_id;
  }

  public int getVip_id() {
    return vip_id;
  }

  /**
   * The first eight keys are required and read with the throwing getters. If any of them is
   * missing, JSONException is raised and the fields assigned before it stay changed.
   */
  public void init(JSONObject jo) throws JSONException {
    this.vip_extra_id = jo.getInt("vip_extra_id");
    this.vip_id = jo.getInt("vip_id");
    this.pay_date_num = jo.getInt("pay_date_num");
    this.unit = jo.getString("unit");
    this.unit_desc = jo.getString("unit_desc");
    this.fee = jo.getString("fee");
    this.pay_desc = jo.getString("pay_desc");
    this.is_default = jo.getInt("is_default");
    // The three gift fields are read through JsonUtil with explicit defaults, 0 and empty strings,
    // rather than with the throwing getters used for the keys above.
    this.is_give = JsonUtil.getInt(jo, "is_give", 0);
    this.give_desc_url = JsonUtil.getString(jo, "give_desc_url", "");
    this.give_zz_vip_desc = JsonUtil.getString(jo, "give_zz_vip_desc", "");

  }

  public void setFee(String fee) {
    this.fee = fee;
  }

  public void setGive_desc_url(String give_desc_url) {
    this.give_desc_url = give_desc_url;
  }

  public void setGive_zz_vip_desc(String give_zz_vip_desc) {
    this.give_zz_vip_desc = give_zz_vip_desc;
  }

  public void setIs_default(int is_default) {
    this.is_default = is_default;
  }

  public void setIs_give(int is_give) {
    this.is_give = is_give;
  }

  public void setPay_date_num(int pay_date_num) {
    this.pay_date_num = pay_date_num;
  }

  public void setPay_desc(String pay_desc) {
    this.pay_desc = pay_desc;
  }

  public void setUnit(String unit) {
    this.unit = unit;
  }

  public void setUnit_desc(String unit_desc) {
    this.unit_desc = unit_desc;
  }

  public void setVip_extra_id(int vip_extra_id) {
    this.vip_extra_id = vip_extra_id;
  }

  public void setVip_id(int vip_id) {
    this.vip_id = vip_id;
  }

  @Override
  public String toString() {
    // Lists every field except is_default.
    return "ShopExtarBean{" + "vip_extra_id=" + vip_extra_id + ", vip_id=" + vip_id + ", pay_date_num=" + pay_date_num
        + ", unit=" + unit + ", unit_desc='" + unit_desc + '\'' + ", fee=" + fee + ", pay_desc='" + pay_desc + '\''
        + ", is_give='" + is_give + '\'' + ", give_desc_url='" + give_desc_url + '\'' + ", give_zz_vip_desc='"
        + give_zz_vip_desc + '\'' + '}';
  }
}
