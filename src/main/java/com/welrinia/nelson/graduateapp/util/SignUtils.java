/*
 * Builds request signatures and checks network availability. Both sign methods put a millisecond
 * timestamp "t" into the caller's map, and also "expires" when a token is needed and the stored
 * expiry is positive. They then join the entries as key=value pairs sorted by key, append
 * AppConstants.signSecret and the local date, and return the lowercase MD5 hex of the result. The
 * caller's map is changed, so reusing it keeps the added keys.
 */
package com.welrinia.nelson.graduateapp.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.util.ArrayMap;

import com.welrinia.nelson.graduateapp.MyApplication;
import com.welrinia.nelson.graduateapp.config.AppConstants;
import com.welrinia.nelson.graduateapp.manager.UserDataManager;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class SignUtils {
    /**
     * 添加签名并升序排序
     *
     * @param paramsMap 签名参数
     * @param needToken 是否需要token
     * @return 返回签名值
     */
    public static String signArrayMap(ArrayMap<String, String> paramsMap, Boolean needToken) {
        // Example: {b=2, a=1} becomes a=1&b=2&t=<millis>, then the secret and the yyyy-MM-dd date
        // are appended before hashing. needToken is unboxed, so null throws NullPointerException.
        String t = SignUtils.timestamp();
        paramsMap.put("t", t);
        int expires = UserDataManager.getInstance().getExpires();
        if (needToken) {
            if (expires > 0) {
                paramsMap.put("expires", expires + "");
            }
        }
        // 添加secret
        String paramStr = buildArrayMapQueryString(paramsMap) + AppConstants.signSecret;
        StringBuilder appendStr = new StringBuilder();
        appendStr.append(paramStr);
        appendStr.append(currentDate());

        return SignUtils.md5(appendStr.toString()).toLowerCase().trim();
    }

    /**
     * 签名
     *
     * @param paramsMap 签名参数
     * @param needToken 是否需要token
     * @return 返回签名值
     */
    public static String signMap(Map<String, Object> paramsMap, Boolean needToken) {
        // Same steps for an Object-valued map. Values join through their string form, so expires
        // stored as an Integer gives the same text as in the ArrayMap version.
        String t = SignUtils.timestamp();
        paramsMap.put("t", t);
        int expires = UserDataManager.getInstance().getExpires();
        if (needToken) {
            if (expires > 0) {
                paramsMap.put("expires", expires);
            }
        }
        // 添加secret
        String paramStr = buildQueryString(paramsMap) + AppConstants.signSecret;
        StringBuilder appendStr = new StringBuilder();
        appendStr.append(paramStr);
        appendStr.append(currentDate());

        return md5(appendStr.toString()).toLowerCase().trim();
    }

    /**
     * 时间戳
     *
     * @return 返回字符串时间戳
     */
    public static String timestamp() {
        return String.valueOf(System.currentTimeMillis());
    }

    /**
     * 网络判断
     *
     * @return 返回是或者否
     */
    public static boolean isNetworkAvailable() {
        // Returns false when the app context is null or there is no active network; otherwise it
        // returns NetworkInfo.isAvailable().
        Context context = MyApplication.getAppContext();
        if (context != null) {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mNetworkInfo = manager.getActiveNetworkInfo();
            if (mNetworkInfo != null) {
                return mNetworkInfo.isAvailable();
            }
        }

        return false;
    }

    /**
     * Map的按升序排列
     *
     * @return 返回字符串拼接
     */
    private static String buildQueryString(Map<String, Object> params) {
        String paramStr = "";
        if (params == null) return "";

        List<Map.Entry<String, Object>> entryList = new ArrayList<>(params.entrySet());
        // String.compareTo orders by UTF-16 code units, so an uppercase key like "Z" sorts before
        // "a".
        Collections.sort(entryList, new EntryKeyComparator());

        for (Map.Entry<String, Object> entry : entryList) {
            // Entries with a null key or value are skipped and never reach the signed string.
            if (entry != null && entry.getKey() != null && entry.getValue() != null) {
                paramStr += "&" + entry.getKey() + "=" + entry.getValue();
            }
        }

        // Every pair is added with a leading &, so a non-empty result drops its first character; a
        // null or empty map gives "".
        if (paramStr.indexOf("&") >= 0) {
            paramStr = paramStr.substring(1);
        }

        return paramStr.trim();
    }

    /**
     * 数组Map按升序排列
     *
     * @param params 参数传递
     * @return 返回字符串
     */
    private static String buildArrayMapQueryString(ArrayMap<String, String> params) {
        String paramStr = "";
        if (params == null) return "";

        //用于排序map的key
        ArrayList<String> keys = new ArrayList<>();
        // Keys are copied out of the ArrayMap so they can be sorted; each value is then looked up
        // again by key.
        for (int i = 0; i < params.size(); i++) {
            keys.add(params.keyAt(i));
        }
        Collections.sort(keys, new StringComparator());

        for (String key : keys) {
            if (key != null && params.get(key) != null) {
                paramStr += "&" + key + "=" + params.get(key);
            }
        }
        if (paramStr.indexOf("&") >= 0) {
            paramStr = paramStr.substring(1);
        }

        return paramStr.trim();
    }

    /**
     * 获取当前的时间
     * 格式为：yyyy-MM-dd
     */
    public static String currentDate() {
        Date d = new Date();
        // A new formatter is made per call because SimpleDateFormat is not thread-safe. It uses
        // the default time zone, so the date follows the device's clock and zone.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(d);
    }

    // 计算字符串的MD5值（小写十六进制）
    public static String md5(String repw) {
        // Null or empty input returns "" instead of a hash.
        if (TextUtils.isEmpty(repw)) {
            return "";
        }
        try {
            MessageDigest localMessageDigest = MessageDigest.getInstance("MD5");
            // getBytes() uses the platform default charset.
            byte[] md5Bytes = localMessageDigest.digest(repw.getBytes());
            StringBuilder hexValue = new StringBuilder();
            for (int i = 0; i < md5Bytes.length; i++) {
                int val = md5Bytes[i] & 0xff;
                // Each byte is masked to 0–255 and written as two hex digits, padding values below
                // 16: byte 0x0A gives "0a", and 16 bytes give 32 characters.
                if (val < 16) {
                    hexValue.append("0");
                }
                hexValue.append(Integer.toHexString(val));
            }
            return hexValue.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";
    }

}
