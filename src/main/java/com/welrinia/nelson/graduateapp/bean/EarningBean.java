/*
 * Describes one earning entry linking two users, share_uid and pay_uid, with a fee, a type, a
 * status and display data (nickname and a headimgurl string). Each field has a plain getter and
 * setter. Nothing is validated, and ints start at 0 and Strings at null.
 */
package com.welrinia.nelson.graduateapp.bean;

public class EarningBean {
    private int share_uid;
    private int pay_uid;
    /**
     * fee is held as a String, so any arithmetic needs parsing first. The text is kept exactly as
     * set, so "1.50" and "1.5" stay distinct values.
     */
    private String fee;
    private int type;
    private String desc;
    /**
     * status (an int) and status_desc (a String) are independent fields. Setting one does not
     * update the other, so callers must set both together to keep them matching.
     */
    private int status;
    private String create_time;
    private String nickname;
    private String headimgurl;
    private String status_desc;

    public String getCreate_time() {
        return create_time;
    }

    public String getDesc() {
        return desc;
    }

    public String getFee() {
        return fee;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public String getNickname() {
        return nickname;
    }

    public int getPay_uid() {
        return pay_uid;
    }

    public int getShare_uid() {
        return share_uid;
    }

    public int getStatus() {
        return status;
    }

    public String getStatus_desc() {
        return status_desc;
    }

    public int getType() {
        return type;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }

    public void setHeadimgurl(String headimgurl) {
        this.headimgurl = headimgurl;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPay_uid(int pay_uid) {
        this.pay_uid = pay_uid;
    }

    public void setShare_uid(int share_uid) {
        this.share_uid = share_uid;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStatus_desc(String status_desc) {
        this.status_desc = status_desc;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        // fee is printed without quotes even though it is a String, while desc, nickname and
        // headimgurl are quoted.
        return "EarningBean{" +
                "share_uid=" + share_uid +
                ", pay_uid=" + pay_uid +
                ", fee=" + fee +
                ", type=" + type +
                ", desc='" + desc + '\'' +
                ", status=" + status +
                ", create_time='" + create_time + '\'' +
                ", nickname='" + nickname + '\'' +
                ", headimgurl='" + headimgurl + '\'' +
                ", status_desc='" + status_desc + '\'' +
                '}';
    }
}
