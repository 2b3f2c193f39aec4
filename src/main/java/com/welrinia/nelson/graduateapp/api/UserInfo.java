/*
 * Plain holder for the customer-service contacts, exam times, year, ad setting, local uuid and ad
 * count that ApiService caches in memory and persists as JSON. It does no validation of its own.
 */
package com.welrinia.nelson.graduateapp.api;

public class UserInfo {
    private String examTime;
    private String remainTime;
    private String qqGroup;
    private String qqGroupKey;
    private String qqGroupAndroidKey;
    private String qq;
    private String year;

    /**
     * Defaults to 1 when loaded from storage, but becomes 0 when the server response lacks it.
     */
    private int isOpenAd;

    /**
     * Generated randomly by ApiService when none is stored, and kept across syncCustomer.
     */
    private String uuid;
    /**
     * Updated through saveAdCount and likewise kept across syncCustomer.
     */
    private int adCount;

    public void setExamTime(String examTime) {
        this.examTime = examTime;
    }

    public String getExamTime() {
        return examTime;
    }

    public void setQqGroup(String qqGroup) {
        this.qqGroup = qqGroup;
    }

    public void setQqGroupKey(String qqGroupKey) {
        this.qqGroupKey = qqGroupKey;
    }

    public String getQqGroup() {
        return qqGroup;
    }

    public void setRemainTime(String remainTime) {
        this.remainTime = remainTime;
    }

    public String getQqGroupAndroidKey() {
        return qqGroupAndroidKey;
    }

    public String getRemainTime() {
        return remainTime;
    }

    public String getUuid() {
        return uuid;
    }

    public String getYear() {
        return year;
    }

    public int getAdCount() {
        return adCount;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public int getIsOpenAd() {
        return isOpenAd;
    }

    public String getQq() {
        return qq;
    }

    public void setQqGroupAndroidKey(String qqGroupAndroidKey) {
        this.qqGroupAndroidKey = qqGroupAndroidKey;
    }

    public String getQqGroupKey() {
        return qqGroupKey;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public void setAdCount(int adCount) {
        this.adCount = adCount;
    }

    public void setIsOpenAd(int isOpenAd) {
        this.isOpenAd = isOpenAd;
    }
}
