package app.core.util;

import android.util.ArrayMap;

import app.core.AppEnv;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;

/**
 * Hashing and signing helpers for the signed requests.
 */
public final class HashUtil {

    private HashUtil() {
    }

    /**
     * Lowercase hex MD5 of the UTF-8 bytes; "" for null or empty text.
     */
    public static String md5(String text) {
        if (text == null || text.length() == 0) {
            return "";
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                int val = b & 0xff;
                if (val < 16) {
                    hex.append('0');
                }
                hex.append(Integer.toHexString(val));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Current time in milliseconds, as text.
     */
    public static String timestamp() {
        return String.valueOf(System.currentTimeMillis());
    }

    /**
     * Joins "k=v" pairs with "&" in ascending key order; null keys and values are skipped.
     */
    public static String joinParams(ArrayMap<String, String> params) {
        if (params == null) {
            return "";
        }
        ArrayList<String> keys = new ArrayList<>();
        for (int i = 0; i < params.size(); i++) {
            if (params.keyAt(i) != null && params.valueAt(i) != null) {
                keys.add(params.keyAt(i));
            }
        }
        Collections.sort(keys);
        StringBuilder joined = new StringBuilder();
        for (String key : keys) {
            if (joined.length() > 0) {
                joined.append('&');
            }
            joined.append(key).append('=').append(params.get(key));
        }
        return joined.toString();
    }

    /**
     * The signing secret handed to AppEnv.init.
     */
    public static String getSecret() {
        return AppEnv.appKey;
    }
}
