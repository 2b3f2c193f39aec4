/*
 * Holds the signed-in user's profile, fee counters, notice count and VIP entries in one
 * process-wide instance obtained through getInstance. parseUserData and parseUserInfo fill these
 * fields from a JSON string and report success as a Boolean, and clear resets them. isLoggedIn,
 * getVipStatus and hasVip work out their answers from the stored uid, expires and vipList.
 * parseCommunicateInfo separately updates qq, qqGroupKey and year, which start from AppConstants
 * defaults and are left alone by clear. Callers share all state through the single instance, so a
 * parse or clear is seen by every later getter.
 */
package com.welrinia.nelson.graduateapp.manager;

import android.text.TextUtils;
import android.util.Log;

import com.welrinia.nelson.graduateapp.bean.VipData;
import com.welrinia.nelson.graduateapp.config.AppConstants;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserDataManager {
    /**
     * Created lazily on the first getInstance call; the private constructor leaves getInstance as
     * the only way to obtain an instance.
     */
    private  static UserDataManager mInstance = null;
    private int uid;
    private int expires;
    private String nickname;
    private String mobile;
    private String avatarUrl;
    private int sex;
    private String undergraduateSchool;
    private String undergraduateMajor;
    private String postgraduateSchool;
    private String postgraduateMajor;
    private String postgraduateYear;
    private int bandWechat;
    private int totalFee;
    private int curFee;
    private int noticeNum;
    private int showCoupon;

    /**
     * Holds the entries from the vip_info array of the last parse. The list object is created once
     * and afterwards only cleared and refilled, so getVipList returns this same list, and anything
     * holding it sees later parses and clears.
     */
    private List<VipData> vipList = null;

    // QQ 群秘钥
    private String qqGroupKey = AppConstants.signKey;
    /**
     * qq, qqGroupKey and year keep these starting values until parseCommunicateInfo finds a
     * non-empty replacement.
     */
    private String qq = AppConstants.appId;
    private String year = "2020";

    /**
     * The String fields stay null until a parse or clear assigns them; clear sets them to empty
     * strings instead.
     */
    private UserDataManager() {
        expires = uid = AppConstants.invalidTokenCode;

        showCoupon = 0;

        vipList = new ArrayList<>();
    }

    public static UserDataManager getInstance() {

        if (mInstance == null) {

            mInstance = new UserDataManager();
        }

        return mInstance;
    }

    /**
     * Puts uid and expires back to invalidTokenCode as at construction and empties vipList in
     * place, but leaves qq, qqGroupKey and year unchanged.
     */
    public void clear() {

        expires = uid = AppConstants.invalidTokenCode;

        nickname = "";
        mobile = "";
        avatarUrl = "";
        sex = 0;

        undergraduateSchool = "";
        undergraduateMajor = "";

        postgraduateSchool = "";
        postgraduateMajor = "";
        postgraduateYear = "";

        bandWechat = 0;
        totalFee = 0;
        curFee = 0;
        noticeNum = 0;

        showCoupon = 0;
        vipList.clear();
    }

    public int getExpires() {
        return expires;
    }

    public void setExpires( int value ) {
        expires = value;
    }

    public int getUid() {
        return uid;
    }

    public void setUid( int value ) {
        uid = value;
    }

    public int getShowCoupon() {
        return showCoupon;
    }

    public Boolean isLoggedIn() {
        // Both values must be positive, so uid 42 with expires 0 counts as logged out.
        if ( uid > 0  &&  expires > 0) {
            return true;
        }
        return false;
    }

    /**
     用户数据
     */
    public Boolean parseUserData( String userInfoString ) {

        // Null or empty input returns false without touching any field. Every key except
        // is_show_coupon is required. A missing key or a wrong type throws JSONException, which is
        // logged and gives false, but fields assigned before the failing key keep their new
        // values.
        Boolean isOK = false;

        if ( TextUtils.isEmpty( userInfoString) ) { return isOK; }

        try {
            JSONObject userData = new JSONObject( userInfoString);

            uid = userData.getInt( "uid");
            expires = userData.getInt("expires");
            mobile = userData.getString("mobile");
            nickname = userData.getString("nickname");
            avatarUrl = userData.getString("headimgurl");
            sex = userData.getInt("sex");
            undergraduateSchool = userData.getString("undergraduate_school");
            undergraduateMajor = userData.getString("undergraduate_major");
            postgraduateSchool = userData.getString("postgraduate_school");
            postgraduateMajor = userData.getString("postgraduate_major");
            postgraduateYear = userData.getString("postgraduate_year");
            bandWechat = userData.getInt("band_wechat");
            totalFee = userData.getInt("total_fee");
            curFee = userData.getInt("cur_fee");
            noticeNum = userData.getInt("notice_num");
            // When is_show_coupon is absent, showCoupon keeps its earlier value, so a 1 from a
            // previous response stays 1.
            if (userData.has("is_show_coupon")) {
                showCoupon = userData.getInt("is_show_coupon");
            }

            // The list is cleared before vip_info is read, so if that key is missing the list ends
            // up empty and the method returns false.
            vipList.clear();
            JSONArray vipArray = userData.getJSONArray("vip_info");

            if ( vipArray != null  &&  vipArray.length() > 0 ) {

                for (int index = 0; index < vipArray.length(); index++) {

                    JSONObject vipObject = vipArray.getJSONObject(index);
                    if (vipObject == null) { continue; }

                    // Each entry is filled by VipData.init from its own JSON object, and the list
                    // keeps the array's order.
                    VipData vipData = new VipData();
                    vipData.init(vipObject);
                    vipList.add(vipData);
                }
            }

            isOK = true;

        } catch ( JSONException e ) {
            Log.e( "UserDataManager", "UserDataManager initInfo is analysis error!" );
            e.printStackTrace();
        }

        return isOK;
    }

    /**
     用户信息
     */
    public Boolean parseUserInfo( String userInfoString ) {

        // Reads the same keys into the same fields as parseUserData, only in a different order. It
        // follows the same rules for empty input, partial updates on a missing key and the
        // optional is_show_coupon, so both parsers need the same edit whenever the response keys
        // change.
        Boolean isOK = false;

        if ( TextUtils.isEmpty( userInfoString) ) { return isOK; }

        try {
            JSONObject userInfo = new JSONObject( userInfoString );

            uid = userInfo.getInt( "uid" );
            nickname = userInfo.getString( "nickname" );
            mobile = userInfo.getString( "mobile" );
            expires = userInfo.getInt( "expires" );
            avatarUrl = userInfo.getString( "headimgurl" );
            undergraduateSchool = userInfo.getString( "undergraduate_school" );
            undergraduateMajor = userInfo.getString( "undergraduate_major" );
            postgraduateSchool = userInfo.getString( "postgraduate_school" );
            postgraduateMajor = userInfo.getString( "postgraduate_major" );
            postgraduateYear = userInfo.getString( "postgraduate_year" );
            sex = userInfo.getInt("sex");
            bandWechat = userInfo.getInt( "band_wechat" );
            totalFee = userInfo.getInt( "total_fee" );
            curFee = userInfo.getInt( "cur_fee" );
            noticeNum = userInfo.getInt( "notice_num" );
            if (userInfo.has("is_show_coupon")) {
                showCoupon = userInfo.getInt("is_show_coupon");
            }

            vipList.clear();
            JSONArray vipArray = userInfo.getJSONArray( "vip_info" );

            if ( vipArray != null  &&  vipArray.length() > 0 ) {

                for (int i = 0; i < vipArray.length(); i++) {

                    JSONObject vipObject = vipArray.getJSONObject( i );
                    if (vipObject == null) { continue; }

                    VipData vipData = new VipData();
                    vipData.init(vipObject);
                    vipList.add(vipData);
                }
            }

            isOK = true;
        } catch ( JSONException e ) {
            Log.e( "UserDataManager", "UserDataManager initInfo is analysis error!" );
            e.printStackTrace();
        }

        return isOK;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl( String value ) {
        avatarUrl = value;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname( String value ) {
        nickname = value;
    }

    public int getSex() {
        return sex;
    }

    public void setSex( int value ) {
        sex = value;
    }

    public String getMobile() {
        return mobile;
    }

    public String getUndergraduateSchool() {
        return undergraduateSchool;
    }

    public void setUndergraduateSchool( String value ) {
        undergraduateSchool = value;
    }

    public String getUndergraduateMajor() {
        return undergraduateMajor;
    }

    public void setUndergraduateMajor( String value ) {
        undergraduateMajor = value;
    }


    public String getPostgraduateMajor() {
        return postgraduateMajor;
    }

    public void setPostgraduateMajor( String value ) {
        postgraduateMajor = value;
    }

    public String getPostgraduateSchool() {
        return postgraduateSchool;
    }

    public void setPostgraduateSchool( String value ) {
        postgraduateSchool = value;
    }

    public String getPostgraduateYear() {
        return postgraduateYear;
    }

    public void setPostgraduateYear( String value ) {
        postgraduateYear = value;
    }

    public int getBandWechat() {
        return bandWechat;
    }

    public int getNoticeNum() {
        return noticeNum;
    }


    /**
     * The result depends only on whether vipList has entries: an empty list gives pageModeOne, and
     * one or more entries give pageModeTwo. The entries themselves are not inspected.
     */
    public int getVipStatus() {

        int status = AppConstants.pageModeOne;  // 免费用户

        if ( vipList == null  ||  vipList.size() == 0 ) {
            return status;
        }

        status = AppConstants.pageModeTwo;  // VIP 用户

        return status;
    }

    public List<VipData> getVipList() {
        return vipList;
    }

    public Boolean hasVip( int vipId ) {

        // An empty list returns false at once. Otherwise the loop scans in order, skips null
        // entries and stops at the first vip_id equal to vipId.
        if ( getVipStatus() == AppConstants.pageModeOne ) {
            return false;
        }

        Boolean hasIt = false;  // 没有权限

        for ( int index = 0; index < vipList.size( ); index++ ) {

            VipData vipdata = vipList.get( index );
            if ( vipdata != null  &&  vipdata.vip_id == vipId ) {
                hasIt = true;
                break;
            }
        }

        return hasIt;
    }

    public String getQq() {
        return qq;
    }

    public String getQqGroupKey() {
        return qqGroupKey;
    }

    public String getYear() {
        return year;
    }

    /**
     沟通信息
     */
    public void parseCommunicateInfo( String communicateString ) {

        // getString makes all three keys required, yet an empty value keeps the current one, so
        // year "" leaves year unchanged. A missing key throws after earlier keys were applied: if
        // "year" is absent, qqGroupKey and qq are already updated.
        if ( TextUtils.isEmpty(communicateString) ) { return; }

        try {
            JSONObject communicate = new JSONObject( communicateString );

            String qqGroupKey = communicate.getString( "qq_groupkeyAndroid" );
            if ( ! TextUtils.isEmpty(qqGroupKey) ) {
                this.qqGroupKey = qqGroupKey;
            }

            String curQQ = communicate.getString( "qq" );
            if ( ! TextUtils.isEmpty(curQQ) ) {
                qq = curQQ;
            }

            String curYear = communicate.getString( "year" );
            if ( ! TextUtils.isEmpty(curYear) ) {
                year = curYear;
            }
        } catch ( JSONException e ) {
            Log.e( "UserDataManager", "UserDataManager initCommunicateInfo is analysis error!" );
            e.printStackTrace();
        }
    }

}
