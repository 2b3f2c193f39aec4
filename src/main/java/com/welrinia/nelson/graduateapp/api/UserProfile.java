/*
 * Holds a set of profile strings, each written by its own setter with no checking or formatting,
 * so null and empty values are stored as given. QuestionDetail keeps one of these in its info
 * field.
 */
package com.welrinia.nelson.graduateapp.api;

public class UserProfile {
    private String nickname;
    private String email;
    private String avatar;
    private String mobile;
    private String remark;
    private String address;

    private String content;

    public void setNickname(String nickname) {
        this.nickname = nickname;

    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setContent(String content) {
        this.content = content;
    }

}
