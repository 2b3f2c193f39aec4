/*
 * Holds one coupon record as plain fields, each with a getter and setter, plus three checks that
 * sort the coupon by vip_id. Nothing is validated or computed on set. Every int starts at 0 and
 * every String at null until a setter runs, and is_used and is_expire stay raw ints that callers
 * must interpret themselves.
 */
package com.welrinia.nelson.graduateapp.bean;

public class CouponBean {
    private int id;
    private int coupon_id;
    private String title;
    private String expire_time;
    /**
     * coupon_fee is a float, so a decimal amount such as 0.1 is stored as a binary approximation,
     * and sums or comparisons built from it can drift by a small fraction.
     */
    private float coupon_fee;
    private String vip_extra_id;
    private int is_used;
    private int is_expire;
    /**
     * vip_id feeds the three is_*_vip checks below, and only the values 1, 2 and 3 match one of
     * them.
     */
    private int vip_id;
    private int pay_date_num;

    public float getCoupon_fee() {
        return coupon_fee;
    }

    public int getCoupon_id() {
        return coupon_id;
    }

    public String getExpire_time() {
        return expire_time;
    }

    public int getId() {
        return id;
    }

    public int getIs_expire() {
        return is_expire;
    }

    public int getIs_used() {
        return is_used;
    }

    public int getPay_date_num() {
        return pay_date_num;
    }

    public String getTitle() {
        return title;
    }

    public String getVip_extra_id() {
        return vip_extra_id;
    }

    public int getVip_id() {
        return vip_id;
    }

    /**
     * At most one of is_exam_vip, is_exercise_vip and is_word_vip is true, for vip_id 1, 2 or 3.
     * For 0, the default, or any other value all three return false.
     */
    public boolean is_exam_vip() {
        return vip_id == 1;
    }

    public boolean is_exercise_vip() {
        return vip_id == 2;
    }

    public boolean is_word_vip() {
        return vip_id == 3;
    }

    public void setCoupon_fee(float coupon_fee) {
        this.coupon_fee = coupon_fee;
    }

    public void setCoupon_id(int coupon_id) {
        this.coupon_id = coupon_id;
    }

    public void setExpire_time(String expire_time) {
        this.expire_time = expire_time;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIs_expire(int is_expire) {
        this.is_expire = is_expire;
    }

    public void setIs_used(int is_used) {
        this.is_used = is_used;
    }

    public void setPay_date_num(int pay_date_num) {
        this.pay_date_num = pay_date_num;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVip_extra_id(String vip_extra_id) {
        this.vip_extra_id = vip_extra_id;
    }

    public void setVip_id(int vip_id) {
        this.vip_id = vip_id;
    }

    @Override
    public String toString() {
        // title and expire_time are wrapped in quotes but vip_extra_id is not, so a null
        // vip_extra_id prints exactly like the text null.
        return "CouponBean{" +
                "id=" + id +
                ", coupon_id=" + coupon_id +
                ", title='" + title + '\'' +
                ", expire_time='" + expire_time + '\'' +
                ", coupon_fee=" + coupon_fee +
                ", vip_extra_id=" + vip_extra_id +
                ", is_used=" + is_used +
                ", is_expire=" + is_expire +
                ", vip_id=" + vip_id +
                ", pay_date_num=" + pay_date_num +
                '}';
    }
}
