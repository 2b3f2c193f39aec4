/*
 * Static helpers that chain appends onto a StringBuilder to assemble query and signature strings
 * for ApiClient. Most append to the builder they are given and return it, so later calls keep
 * building on the same text. hashLowerCase ends a chain by hashing the text. appendWithBaseUrl
 * triggers the AppConfig load on first use.
 */
package app.util;

import app.api.AppConfig;
import app.comment.model.UserManager;
import app.core.util.HashUtil;

public class StringUtils {
    public static String getBaseUrl() {
        // Returns the key of the account held by UserManager.
        return UserManager.getInstance().getAccount().getKey();
    }

    public static String concatToString(StringBuilder builder, String s1, String s2) {
        builder.append(s1);
        builder.append(s2);
        return builder.toString();
    }

    public static StringBuilder startBuilder(String s) {
        return new StringBuilder().append(s);
    }

    public static StringBuilder buildPair(String s1, String s2) {
        return new StringBuilder().append(s1).append(s2);
    }

    public static StringBuilder buildFive(String s1, String s2, String s3, String s4, String s5) {
        return new StringBuilder().append(s1).append(s2).append(s3).append(s4).append(s5);
    }

    /**
     * The number goes first, then the three strings. For example, appendIntParts(b, 5, "&", "t",
     * "=") turns "page=" into "page=5&t=".
     */
    public static StringBuilder appendIntParts(StringBuilder builder, int v, String s1, String s2, String s3) {
        builder.append(v);
        builder.append(s1);
        builder.append(s2);
        builder.append(s3);
        return builder;
    }

    public static StringBuilder appendLongParts(StringBuilder builder, long v, String s1, String s2) {
        builder.append(v);
        builder.append(s1);
        builder.append(s2);
        return builder;
    }

    public static StringBuilder appendStrings(StringBuilder builder, String s1, String s2, String s3, String s4) {
        builder.append(s1);
        builder.append(s2);
        builder.append(s3);
        builder.append(s4);
        return builder;
    }

    /**
     * Appends s1 then s2 to the builder, passes the whole text to HashUtil.md5 and lowercases the
     * result.
     */
    public static String hashLowerCase(StringBuilder builder, String s1, String s2) {
        builder.append(s1);
        builder.append(s2);
        return HashUtil.md5(builder.toString()).toLowerCase();
    }

    /**
     * Prepends nothing. The base URL goes after whatever the builder already holds, followed by s1
     * and s2.
     */
    public static String appendWithBaseUrl(StringBuilder builder, String s1, String s2) {
        AppConfig cfg = AppConfig.getInstance();
        builder.append(cfg.getBaseUrl());
        builder.append(s1);
        builder.append(s2);
        return builder.toString();
    }
}
