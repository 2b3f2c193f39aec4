/*
 * Holds the payment order parameters read from one JSON object: app id, prepay id, timestamp,
 * nonce, partner id, package value, sign, trade number, user id and fee. init fills every field in
 * a single pass, and callers read the string values back through the getters. No setters exist, so
 * init is the only way to fill an instance.
 */
package com.welrinia.nelson.graduateapp.bean;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderData {
    private String appid;
    private String prepayid;
    private String timestamp;
    private String noncestr;
    private String partnerid;
    /**
     * The JSON key is package, which is a Java keyword, so the value is stored under packageStr.
     */
    private String packageStr;
    private String sign;
    private String out_trade_no;
    private int uid;
    private double pay_fee;

    public String getAppid() {
        return appid;
    }
    public String getNoncestr() {
        return noncestr;
    }
    public String getOut_trade_no() {
        return out_trade_no;
    }
    public String getPackageStr() {
        return packageStr;
    }
    public String getPartnerid() {
        return partnerid;
    }
    public String getPrepayid() {
        return prepayid;
    }
    public String getSign() {
        return sign;
    }
    public String getTimestamp() {
        return timestamp;
    }

    /**
     * Reads the fields in a fixed order with org.json getters, which throw JSONException when a
     * key is missing or cannot be converted. A failure partway through leaves the fields read
     * before it assigned and the later ones unchanged. timestamp is read as a string, even if the
     * JSON holds a number.
     */
    public Boolean init(JSONObject jsonObject) throws JSONException {
        appid = jsonObject.getString("appid");
        prepayid = jsonObject.getString("prepayid");
        timestamp = jsonObject.getString("timestamp");
        noncestr = jsonObject.getString("noncestr");
        partnerid = jsonObject.getString("partnerid");
        packageStr = jsonObject.getString("package");
        uid = jsonObject.getInt("uid");
        // getDouble coerces a numeric string such as "0.01" to 0.01.
        pay_fee = jsonObject.getDouble("pay_fee");
        sign = jsonObject.getString("sign");
        out_trade_no = jsonObject.getString("out_trade_no");
        return true;
    }

    @Override
    public String toString() {
        return "OrderData{" +
                "appid='" + appid + '\'' +
                ", prepayid='" + prepayid + '\'' +
                ", timestamp='" + timestamp + '\'' +
                ", noncestr='" + noncestr + '\'' +
                ", partnerid='" + partnerid + '\'' +
                ", packageStr='" + packageStr + '\'' +
                ", sign='" + sign + '\'' +
                ", out_trade_no='" + out_trade_no + '\'' +
                ", uid=" + uid +
                ", pay_fee=" + pay_fee +
                '}';
    }
}
