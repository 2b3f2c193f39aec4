/*
 * Builds signed query strings, creates salted hash tokens from parameter maps, and reads the code,
 * count, data and msg fields from JSON response bodies. Both query builders sign the parameters in
 * alphabetical key order. They hash that string with the salt and the current day, then emit the
 * parameters in another order with token and t added. toResult combines isOk, isSuccess and
 * parseMessage into a Result.
 */
package app.api;

import android.util.ArrayMap;

import app.core.util.HashUtil;
import app.core.util.JsonUtil;
import app.network.TextResponse;
import app.result.Result;
import app.util.StringUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

public class ApiClient {

    /**
     * The signed text is "expires=E&page=P&pagesize=S&t=T&uid=U" plus the salt plus the day. The
     * return value is "uid=U&expires=E&page=P&pagesize=S&token=K&t=T". For page 2 and size 10 it
     * holds page=2&pagesize=10. The day, the signature and t all come from one reading of the
     * clock, so they agree.
     */
    public String buildPageQuery(String uid, String expires, int pageIndex, int pageSize) {
        long t = System.currentTimeMillis() / 1000L;

        String date = new SimpleDateFormat("yyyy-MM-dd").format(new Date(t * 1000));
        StringBuilder builder = StringUtils.buildFive("expires=", expires, "&", "page", "=");
        StringUtils.appendIntParts(builder, pageIndex, "&", "pagesize", "=");
        StringUtils.appendIntParts(builder, pageSize, "&", "t", "=");
        StringUtils.appendLongParts(builder, t, "&", "uid");
        String token = StringUtils.hashLowerCase(StringUtils.startBuilder(StringUtils.concatToString(builder, "=", uid)), ApiConstants.salt, date);

        StringBuilder qb = StringUtils.buildFive("uid=", uid, "&", "expires", "=");
        StringUtils.appendStrings(qb, expires, "&", "page", "=");
        StringUtils.appendIntParts(qb, pageIndex, "&", "pagesize", "=");
        StringUtils.appendIntParts(qb, pageSize, "&", "token", "=");
        StringUtils.appendStrings(qb, token, "&", "t", "=");
        qb.append(t);
        return qb.toString();
    }

    public int parseCount(TextResponse response) {
        JSONObject obj = JsonUtil.parseObject(response.getBody());
        int ret = 0;
        if (obj != null) {
            ret = JsonUtil.getInt(obj, "count", 0);
        }
        return ret;
    }


    public String parseData(TextResponse response) {
        JSONObject object = JsonUtil.parseObject(response.getBody());
        String msg = "";
        if (object != null) {
            msg = JsonUtil.getString(object, "data", "");
        }
        return msg;
    }

    /**
     * Puts key t into the caller's map, replacing any existing t, so the map passed in is changed.
     * The hash input is the joined params, then the salt, then HashUtil.getSecret().
     */
    public String createToken(ArrayMap<String, String> block) {
        block.put("t", HashUtil.timestamp());

        String salted = StringUtils.startBuilder(HashUtil.joinParams(block)).append(ApiConstants.salt).toString();
        String token = HashUtil.md5(StringUtils.startBuilder(salted).append(HashUtil.getSecret()).toString());
        return token.toLowerCase().trim();
    }

    public String parseMessage(TextResponse response) {
        JSONObject object = JsonUtil.parseObject(response.getBody());
        return JsonUtil.getString(object, "msg", "");
    }

    public boolean isSuccess(TextResponse response) {
        JSONObject object;
        if (response.isOk()) {
            object = JsonUtil.parseObject(response.getBody());
            // True only when code is 0 and a data key exists. A missing code falls back to -1 and
            // fails.
            return !(JsonUtil.getInt(object, "code", -1) != 0 || !JsonUtil.hasKey(object, "data"));
        }
        return false;
    }

    /**
     * Same scheme without paging: it signs "expires=E&t=T&uid=U" and returns
     * "uid=U&expires=E&token=K&t=T".
     */
    public String buildTokenQuery(String uid, String expires) {
        long t = System.currentTimeMillis() / 1000L;
        String date = new SimpleDateFormat("yyyy-MM-dd").format(new Date(t * 1000));
        StringBuilder query = StringUtils.buildFive("expires=", expires, "&", "t", "=");
        StringUtils.appendLongParts(query, t, "&", "uid");
        String token = StringUtils.hashLowerCase(StringUtils.startBuilder(StringUtils.concatToString(query, "=", uid)), ApiConstants.salt, date);
        StringBuilder queryBuilder = StringUtils.buildFive("uid=", uid, "&", "expires", "=");
        StringUtils.appendStrings(queryBuilder, expires, "&", "token", "=");
        StringUtils.appendStrings(queryBuilder, token, "&", "t", "=");
        queryBuilder.append(t);
        return queryBuilder.toString();
    }

    /**
     * Builds "?k1=v1&k2=v2" in ArrayMap index order, appending keys and values as given. A null or
     * empty map yields "".
     */
    public String toQueryString(ArrayMap<String, String> params) {
        String queryStr;
        if (params != null && params.size() > 0) {
            queryStr = "?";
            int i = 0;
            while (true) {
                queryStr = StringUtils.startBuilder(queryStr).append(params.keyAt(i)).append("=").append(params.valueAt(i)).toString();
                // & goes only between pairs, so a one-entry map gives "?k=v".
                if (i >= params.size() - 1) {
                    break;
                }
                queryStr = queryStr + "&";
                i++;
            }
        } else {
            queryStr = "";
        }
        return queryStr;
    }

    /**
     * A null or non-OK response gives Result(-1) with no message. An OK response that fails
     * isSuccess carries the body's msg.
     */
    public Result toResult(TextResponse response) {
        return (response != null && response.isOk())
                ? isSuccess(response)
                ? new Result(0)
                : new Result(-1, parseMessage(response)) : new Result(-1);
    }
}
