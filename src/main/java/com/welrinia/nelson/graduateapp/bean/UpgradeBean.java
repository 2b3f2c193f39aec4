/*
 * Plain holder for one app upgrade record: whether an upgrade is pending or forced, a key and
 * value pair, a description, a download address and two time stamps. It does no parsing of its
 * own; callers fill it through the setters, which do no validation.
 */
package com.welrinia.nelson.graduateapp.bean;

public class UpgradeBean {
  private int id;
  /**
   * Stored as ints, so any value is accepted; the class itself never reads these flags.
   */
  private int is_force; // 是否强制更新
  private int is_upgrade; // 是否待升级
  private String key; // 键
  private String value; // 值
  private String update_time; // 升级时间
  private String create_time; // 创建时间
  private String upgrade_desc; // 升级描述
  private String upgrade_url; // 升级下载地址


  public String getCreate_time() {
    return create_time;
  }

  public int getId() {
    return id;
  }

  public int getIs_force() {
    return is_force;
  }

  public int getIs_upgrade() {
    return is_upgrade;
  }

  public String getKey() {
    return key;
  }

  public String getUpdate_time() {
    return update_time;
  }

  public String getUpgrade_desc() {
    return upgrade_desc;
  }

  public String getUpgrade_url() {
    return upgrade_url;
  }

  public String getValue() {
    return value;
  }

  public void setCreate_time(String create_time) {
    this.create_time = create_time;
  }

  public void setId(int id) {
    this.id = id;
  }

  public void setIs_force(int is_force) {
    this.is_force = is_force;
  }

  public void setIs_upgrade(int is_upgrade) {
    this.is_upgrade = is_upgrade;
  }

  public void setKey(String key) {
    this.key = key;
  }

  public void setUpdate_time(String update_time) {
    this.update_time = update_time;
  }

  public void setUpgrade_desc(String upgrade_desc) {
    this.upgrade_desc = upgrade_desc;
  }

  public void setUpgrade_url(String upgrade_url) {
    this.upgrade_url = upgrade_url;
  }

  public void setValue(String value) {
    this.value = value;
  }

  @Override
  public String toString() {
    // Prints all nine fields and quotes the string ones; a string field never set appears as null.
    return "UpgradeBean{" + "id=" + id + ", is_force=" + is_force + ", is_upgrade=" + is_upgrade + ", key='" + key
        + '\'' + ", value='" + value + '\'' + ", update_time='" + update_time + '\'' + ", create_time='" + create_time
        + '\'' + ", upgrade_desc='" + upgrade_desc + '\'' + ", upgrade_url='" + upgrade_url + '\'' + '}';
  }
}
