/*
 * Holds a VIP id and expiry text. init does nothing when given a null object and otherwise
 * requires both keys.
 */
package com.welrinia.nelson.graduateapp.bean;

import org.json.JSONException;
import org.json.JSONObject;

public class VipData {
  private static String TAG = VipData.class.getSimpleName();

  public int vip_id;
  public String expires;

  public void init(JSONObject job) throws JSONException {
    if (null == job) {
      return;
    }

    this.vip_id = job.getInt("vip_id");
    this.expires = job.getString("expires");
  }
}
