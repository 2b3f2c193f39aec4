/*
 * Sends comment requests to the server and turns the JSON replies into result objects: calling the
 * incr and decr up-count endpoints for a comment, adding a comment or a note, and fetching root
 * comments with their replies, a comment's reply list and comment notices. Each request method
 * first gets signed parameters from one of the build or put helpers and sends them through the
 * shared HttpHelper instance. It then checks the transport status, the JSON code and the data key
 * before parsing the payload with parseComment or parseNoticeList. Each helper reads the clock
 * once, so the sent t, the signed t and the date given to the hash always match, and no state is
 * kept between calls.
 */
package app.comment.api;

import android.util.ArrayMap;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

import app.api.ApiClient;
import app.api.ApiConstants;
import app.api.AppConfig;
import app.core.util.JsonUtil;
import app.network.HttpHelper;
import app.network.TextResponse;
import app.result.Result;
import app.util.StringUtils;

public class CommentApi extends ApiClient {
    public CommentApi() {
    }

    /**
     * Calls the decr_comment_up endpoint with the query from buildCommentUpQuery in the URL and an
     * empty parameter map. Code 0 is returned only when the transport is OK, the JSON code is 0 (a
     * missing code reads as -1) and a data key exists. A server refusal gives -1 with its msg, or
     * an empty message when msg is absent, and a transport failure gives -1 with no message.
     */
    public Result decrCommentUp(String uid, String expires, String commentId) {
        HttpHelper helper = HttpHelper.getInstance();
        ArrayMap<String, String> headers = new ArrayMap<>();
        String param = this.buildCommentUpQuery(uid, expires, commentId);
        TextResponse response = helper.requestText(HttpHelper.RequestMethod.NET_WORK_TYPE_POST, null, headers, StringUtils.appendWithBaseUrl(new StringBuilder(), "/api/v3/decr_comment_up?", param));
        if (response.isOk()) {
            JSONObject jObj = JsonUtil.parseObject(response.getBody());
            int code = JsonUtil.getInt(jObj, "code", -1);
            if (code == 0 && JsonUtil.hasKey(jObj, "data")) {
                Result result = new Result(0);
                return result;
            } else {
                String msg = JsonUtil.getString(jObj, "msg", "");
                return new Result(-1, msg);
            }
        } else {
            return new Result(-1);
        }
    }

    /**
     * Same request shape and result rules as decrCommentUp, against the incr_comment_up endpoint;
     * the query is built inline in the call.
     */
    public Result incrCommentUp(String uid, String expires, String commentId) {
        HttpHelper helper = HttpHelper.getInstance();
        ArrayMap<String, String> headers = new ArrayMap<>();
        TextResponse response = helper.requestText(HttpHelper.RequestMethod.NET_WORK_TYPE_POST, null, headers, StringUtils.appendWithBaseUrl(new StringBuilder(), "/api/v3/incr_comment_up?", this.buildCommentUpQuery(uid, expires, commentId)));
        if (response.isOk()) {
            JSONObject jObj = JsonUtil.parseObject(response.getBody());
            int code = JsonUtil.getInt(jObj, "code", -1);
            if (code == 0 && JsonUtil.hasKey(jObj, "data")) {
                Result result = new Result(0);
                return result;
            } else {
                String msg = JsonUtil.getString(jObj, "msg", "");
                return new Result(-1, msg);
            }
        } else {
            return new Result(-1);
        }
    }

    /**
     * Unlike the up-count calls, the signed values travel in the map that putCommentParams fills,
     * and the URL carries no query. A null or empty commentId posts a top-level comment on linkId,
     * and any other value makes it a reply to that comment. Result rules match decrCommentUp.
     */
    public Result addComment(String uid, String expires, int system, String linkId, String content, String commentId) {
        HttpHelper helper = HttpHelper.getInstance();
        ArrayMap<String, String> headers = new ArrayMap<>();
        this.putCommentParams(headers, uid, expires, system, linkId, content, commentId);
        String url = AppConfig.getInstance().getBaseUrl() + "/api/v3/add_comment";
        TextResponse response = helper.requestText(HttpHelper.RequestMethod.NET_WORK_TYPE_POST, null, headers, url);
        if (response.isOk()) {
            JSONObject jObj = JsonUtil.parseObject(response.getBody());
            int code = JsonUtil.getInt(jObj, "code", -1);
            if (code == 0 && JsonUtil.hasKey(jObj, "data")) {
                Result result =new Result(0);
                return result;
            } else {
                String msg = JsonUtil.getString(jObj, "msg", "");
                return new Result(-1, msg);
            }
        } else {
            return new Result(-1);
        }
    }

    /**
     * Fetches one page of comment notices; isRead, page and pageSize are passed into the signed
     * query unchanged.
     */
    public NoticeList getCommentNoticeList(String uid, String expires, int system, int isRead, int page, int pageSize) {
        HttpHelper helper = HttpHelper.getInstance();
        ArrayMap<String, String> headers = new ArrayMap<>();
        String param = this.buildNoticeListQuery(uid, expires, system, isRead, page, pageSize);
        TextResponse response = helper.requestText(HttpHelper.RequestMethod.NET_WORK_TYPE_GET, null, headers, StringUtils.appendWithBaseUrl(new StringBuilder(), "/api/v3/comment_notice_list?", param));
        if (response.isOk()) {
            JSONObject jObj = JsonUtil.parseObject(response.getBody());
            int code = JsonUtil.getInt(jObj, "code", -1);
            if (code == 0 && JsonUtil.hasKey(jObj, "data")) {
                // The data value is fetched as a string and parsed again by parseNoticeList
                // instead of being read as an array in place.
                String dataStr = JsonUtil.getString(jObj, "data", "");
                ArrayList<NoticeItem> items = this.parseNoticeList(dataStr);
                NoticeList result = new NoticeList(0);
                result.setItems(items);
                // total comes from the top-level count key, not from the array, so it is
                // independent of items.size(); it is 0 when count is missing.
                result.setTotal(JsonUtil.getInt(jObj, "count", 0));
                return result;
            } else {
                String msg = JsonUtil.getString(jObj, "msg", "");
                return new NoticeList(-1, msg);
            }
        } else {
            return new NoticeList(-1);
        }
    }

    /**
     * Posts a note on questionId, with isSycnComment sent under the key is_sync_comment. The
     * signing is done inline here rather than in a helper, and the path is under /api/v2 while the
     * other calls use /api/v3.
     */
    public Result addNote(String uid, String expires, int system, String questionId, String note, int isSycnComment) {
        HttpHelper helper = HttpHelper.getInstance();
        ArrayMap<String, String> params = new ArrayMap<>();
        // t is taken in whole seconds, and the date is formatted from that same t in the default
        // time zone, so a call just before midnight signs the date that matches the t it sends.
        long t = System.currentTimeMillis() / 1000L;
        String formattedDate = (new SimpleDateFormat("yyyy-MM-dd")).format(new Date(1000L * t));
        // Token is derived from the alphabetically ordered parameters, the salt and today's date
        StringBuilder tk = StringUtils.buildFive("expires=", expires, "&", "is_sync_comment", "=");
        // Following the order stated above, the signed keys run expires, is_sync_comment,
        // note_content, question_id, system, t, uid. A new parameter has to go in at its
        // alphabetical place here and also be put into params below.
        StringUtils.appendIntParts(tk, isSycnComment, "&", "note_content", "=");
        StringUtils.appendStrings(tk, note, "&", "question_id", "=");
        StringUtils.appendStrings(tk, questionId, "&", "system", "=");
        StringUtils.appendIntParts(tk, system, "&", "t", "=");
        StringUtils.appendLongParts(tk, t, "&", "uid");
        String query = StringUtils.concatToString(tk, "=", uid);
        StringBuilder token = StringUtils.startBuilder(query);
        // hashLowerCase receives the assembled string, ApiConstants.salt and the date; its output
        // is sent as the token parameter.
        String res = StringUtils.hashLowerCase(token, ApiConstants.salt, formattedDate);
        params.put("uid", uid);
        params.put("expires", expires);
        params.put("is_sync_comment", "" + isSycnComment);
        params.put("note_content", "" + note);
        params.put("question_id", questionId);
        params.put("system", "" + system);
        params.put("token", res);
        params.put("t", "" + t);
        // The signed values go in the map argument and the URL has no query string.
        TextResponse response = helper.requestText(HttpHelper.RequestMethod.NET_WORK_TYPE_POST, null, params, AppConfig.getInstance().getBaseUrl() + "/api/v2/add_note");
        if (response.isOk()) {
            JSONObject jObj = JsonUtil.parseObject(response.getBody());
            int code = JsonUtil.getInt(jObj, "code", -1);
            if (code == 0 && JsonUtil.hasKey(jObj, "data")) {
                Result result = new Result(0);
                return result;
            } else {
                String msg = JsonUtil.getString(jObj, "msg", "");
                return new Result(-1, msg);
            }
        } else {
            return new Result(-1);
        }
    }

    /**
     * Fetches page `page` of the replies under commentId; the data object holds the parent comment
     * under detail and the replies under reply_list.
     */
    public CommentReplies getCommentReplyList(String uid, String expires, String commentId, int page) {
        HttpHelper helper = HttpHelper.getInstance();
        ArrayMap<String, String> headers = new ArrayMap<>();
        String param = this.buildCommentPageQuery(uid, expires, commentId, page);
        TextResponse response = helper.requestText(HttpHelper.RequestMethod.NET_WORK_TYPE_GET, null, headers, StringUtils.appendWithBaseUrl(new StringBuilder(), "/api/v3/comment_reply_list?", param));
        if (response.isOk()) {
            JSONObject jObj = JsonUtil.parseObject(response.getBody());
            int code = JsonUtil.getInt(jObj, "code", -1);
            if (code == 0 && JsonUtil.hasKey(jObj, "data")) {
                JSONObject objData = JsonUtil.getJson(jObj, "data", (JSONObject) null);
                // detail is parsed unconditionally; when it is absent, parseComment receives the
                // null default from getJson.
                JSONObject commentDetail = JsonUtil.getJson(objData, "detail", (JSONObject) null);
                CommentInfo comment =this.parseComment(commentDetail);
                JSONArray jsonArr = JsonUtil.getJsonArray(objData, "reply_list", (JSONArray) null);
                // items stays null, not an empty list, when reply_list is missing or empty, and
                // that null is what getReplies then returns.
                ArrayList<CommentInfo> items = null;
                if (jsonArr != null && jsonArr.length() > 0) {
                    items = new ArrayList<>(jsonArr.length());

                    for (int i = 0; i < jsonArr.length(); ++i) {
                        // Each element goes through parseComment even when getJson falls back to
                        // null, so the list length matches the array length.
                        JSONObject commemtData = JsonUtil.getJson(jsonArr, i, (JSONObject) null);
                        CommentInfo commentInfo =this.parseComment(commemtData);
                        items.add(commentInfo);
                    }
                }

                CommentReplies commentReplies = new CommentReplies(0);
                commentReplies.setDetail(comment);
                commentReplies.setReplies(items);
                return commentReplies;
            } else {
                String msg = JsonUtil.getString(jObj, "msg", "");
                return new CommentReplies(-1, msg);
            }
        } else {
            return new CommentReplies(-1);
        }
    }

    /**
     * Maps one comment JSON object field by field onto a new CommentInfo, for the reply-list
     * detail, each reply and both sides of each root entry. Every key is optional here: strings
     * are read with an empty-string default and numbers with a default of 0.
     */
    public final CommentInfo parseComment(JSONObject commemtData) {
        CommentInfo commentInfo = new CommentInfo();
        commentInfo.setCommentId(JsonUtil.getString(commemtData, "comment_id", ""));
        commentInfo.setContent(JsonUtil.getString(commemtData, "content", ""));
        commentInfo.setAt(JsonUtil.getString(commemtData, "at", ""));
        commentInfo.setLinkId(JsonUtil.getString(commemtData, "link_id", ""));
        commentInfo.setOperatorUid(JsonUtil.getString(commemtData, "operator_uid", ""));
        commentInfo.setOperatorNickname(JsonUtil.getString(commemtData, "operator_nickname", ""));
        commentInfo.setOperatorHeadimgurl(JsonUtil.getString(commemtData, "operator_headimgurl", ""));
        commentInfo.setReplyCommentId(JsonUtil.getString(commemtData, "reply_comment_id", ""));
        commentInfo.setCreateTime(JsonUtil.getString(commemtData, "create_time", ""));
        commentInfo.setUpdateTime(JsonUtil.getString(commemtData, "update_time", ""));
        commentInfo.setRootId(JsonUtil.getString(commemtData, "root_id", ""));
        commentInfo.setUp(JsonUtil.getInt(commemtData, "up", 0));
        commentInfo.setIsUp(JsonUtil.getInt(commemtData, "is_up", 0));
        commentInfo.setIsOfficial(JsonUtil.getInt(commemtData, "is_official", 0));
        commentInfo.setSystem(JsonUtil.getInt(commemtData, "system", 0));
        commentInfo.setStatus(JsonUtil.getInt(commemtData, "status", 0));
        commentInfo.setChildCount(JsonUtil.getInt(commemtData, "child_count", 0));
        return commentInfo;
    }

    /**
     * Fetches one page of root comments under linkId, each paired with the reply held in its
     * reply_data. This is the only request method here that catches Throwable. An exception
     * anywhere in building, sending or parsing therefore becomes a -1 result with no message and a
     * printed stack trace, instead of propagating.
     */
    public CommentReplyRequest getCommentRootList(String uid, String expires, int system, String linkId, int page) {
        try {
            HttpHelper helper = HttpHelper.getInstance();
            ArrayMap<String, String> headers = new ArrayMap<>();
            String param = this.buildRootListQuery(uid, expires, system, linkId, page);
            String url = new StringBuilder().append(AppConfig.getInstance().getBaseUrl()).append("/api/v3/comment_root_list?").append(param).toString();
            TextResponse response = helper.requestText(HttpHelper.RequestMethod.NET_WORK_TYPE_GET, null, headers, url);
            if (response.isOk()) {
                JSONObject jObj = JsonUtil.parseObject(response.getBody());
                int code = JsonUtil.getInt(jObj, "code", -1);
                if (code == 0 && JsonUtil.hasKey(jObj, "data")) {
                    // Here data is read as an array directly, unlike the notice list, which parses
                    // data again from a string.
                    JSONArray jsonData = JsonUtil.getJsonArray(jObj, "data", (JSONArray) null);
                    // As with replies, items stays null when data is missing or empty.
                    ArrayList<RootReply> items = null;
                    if (jsonData != null && jsonData.length() > 0) {
                        items = new ArrayList<>(jsonData.length());

                        for (int i = 0; i < jsonData.length(); ++i) {
                            JSONObject commentInfo = JsonUtil.getJson(jsonData, i, (JSONObject) null);
                            CommentInfo comment = this.parseComment(commentInfo);
                            // reply_data is nested inside each root comment object; when it is
                            // absent, parseComment still runs on the null default.
                            JSONObject replyInfo = JsonUtil.getJson(commentInfo, "reply_data", (JSONObject) null);
                            CommentInfo reply = this.parseComment(replyInfo);
                            RootReply rootReply = new RootReply();
                            rootReply.setComment(comment);
                            rootReply.setReply(reply);
                            items.add( rootReply);
                        }
                    }

                    CommentReplyRequest commentReplyRequest = new CommentReplyRequest(0);
                    commentReplyRequest.setItems(items);
                    // total comes from the top-level count key and defaults to 0.
                    commentReplyRequest.setTotal(JsonUtil.getInt(jObj, "count", 0));
                    return commentReplyRequest;
                } else {
                    String msg = JsonUtil.getString(jObj, "msg", "");
                    return new CommentReplyRequest(-1, msg);
                }
            } else {
                return new CommentReplyRequest(-1);
            }
        } catch (Throwable e) {
            e.printStackTrace();
            return new CommentReplyRequest(-1);
        }
    }

    // Token is derived from the alphabetically ordered parameters, the salt and today's date
    public final String buildRootListQuery(String uid, String expires, int system, String linkId, int page) {
        long t = System.currentTimeMillis() / 1000L;
        String formattedDate = (new SimpleDateFormat("yyyy-MM-dd")).format(new Date(1000L * t));
        // Signed keys in order: expires, link_id, page, system, t, uid.
        StringBuilder tk = StringUtils.buildFive("expires=", expires, "&", "link_id", "=");
        StringUtils.appendStrings(tk, linkId, "&", "page", "=");
        StringUtils.appendIntParts(tk, page, "&", "system", "=");
        StringUtils.appendIntParts(tk, system, "&", "t", "=");
        StringUtils.appendLongParts(tk, t, "&", "uid");
        String query = StringUtils.concatToString(tk, "=", uid);
        StringBuilder token = StringUtils.startBuilder(query);
        String res = StringUtils.hashLowerCase(token, ApiConstants.salt, formattedDate);
        // The query uses its own order, starting with uid and inserting token before t: uid,
        // expires, link_id, page, system, token, t.
        StringBuilder url = StringUtils.buildFive("uid=", uid, "&", "expires", "=");
        StringUtils.appendStrings(url, expires, "&", "link_id", "=");
        StringUtils.appendStrings(url, linkId, "&", "page", "=");
        StringUtils.appendIntParts(url, page, "&", "system", "=");
        StringUtils.appendIntParts(url, system, "&", "token", "=");
        StringUtils.appendStrings(url, res, "&", "t", "=");
        // t is appended as a bare long, so it ends the query without a trailing separator.
        url.append(t);
        return url.toString();
    }

    // Fills the form parameters; reply_comment_id is only sent when replying to a comment
    public final void putCommentParams(ArrayMap<String, String> params, String uid, String expires, int system, String linkId, String content, String commentId) {
        long t = System.currentTimeMillis() / 1000L;
        String formattedDate = (new SimpleDateFormat("yyyy-MM-dd")).format(new Date(1000L * t));
        String query;
        String token;
        // Null and empty commentId both take the no-reply branch. The same test is repeated below
        // so the keys put in the map are exactly the keys that were signed.
        if (commentId != null && !"".equals(commentId)) {
            StringBuilder tk = StringUtils.buildFive("content=", content, "&", "expires", "=");
            StringUtils.appendStrings(tk, expires, "&", "link_id", "=");
            // reply_comment_id sits between link_id and system, which keeps the signed keys
            // alphabetical: content, expires, link_id, reply_comment_id, system, t, uid.
            StringUtils.appendStrings(tk, linkId, "&", "reply_comment_id", "=");
            StringUtils.appendStrings(tk, commentId, "&", "system", "=");
            StringUtils.appendIntParts(tk, system, "&", "t", "=");
            StringUtils.appendLongParts(tk, t, "&", "uid");
            query = StringUtils.concatToString(tk, "=", uid);
        } else {
            StringBuilder tk = StringUtils.buildFive("content=", content, "&", "expires", "=");
            StringUtils.appendStrings(tk, expires, "&", "link_id", "=");
            // Without a reply target the signed keys are content, expires, link_id, system, t,
            // uid.
            StringUtils.appendStrings(tk, linkId, "&", "system", "=");
            StringUtils.appendIntParts(tk, system, "&", "t", "=");
            StringUtils.appendLongParts(tk, t, "&", "uid");
            query = StringUtils.concatToString(tk, "=", uid);
        }
        StringBuilder signed = StringUtils.startBuilder(query);
        // Both branches hash the chosen string with ApiConstants.salt and the date taken from the
        // same t.
        token = StringUtils.hashLowerCase(signed, ApiConstants.salt, formattedDate);
        if (commentId != null && !"".equals(commentId)) {
            params.put("uid", uid);
            params.put("expires", expires);
            params.put("link_id", linkId);
            params.put("reply_comment_id", commentId);
            params.put("system", "" + system);
            params.put("content", content);
            params.put("token", token);
            params.put("t", "" + t);
        } else {
            params.put("uid", uid);
            params.put("expires", expires);
            params.put("link_id", linkId);
            params.put("system", "" + system);
            params.put("content", content);
            params.put("token", token);
            params.put("t", "" + t);
        }
    }

    /**
     * Builds the signed query shared by incrCommentUp and decrCommentUp. The signed keys run
     * comment_id, expires, t, uid, while the returned query runs uid, expires, comment_id, token,
     * t, with t last.
     */
    public final String buildCommentUpQuery(String uid, String expires, String commentId) {
        long t = System.currentTimeMillis() / 1000L;
        String formattedDate = (new SimpleDateFormat("yyyy-MM-dd")).format(new Date(1000L * t));
        StringBuilder tk = StringUtils.buildFive("comment_id=", commentId, "&", "expires", "=");
        StringUtils.appendStrings(tk, expires, "&", "t", "=");
        StringUtils.appendLongParts(tk, t, "&", "uid");
        String query = StringUtils.concatToString(tk, "=", uid);
        StringBuilder token = StringUtils.startBuilder(query);
        String res = StringUtils.hashLowerCase(token, ApiConstants.salt, formattedDate);
        StringBuilder url = StringUtils.buildFive("uid=", uid, "&", "expires", "=");
        StringUtils.appendStrings(url, expires, "&", "comment_id", "=");
        StringUtils.appendStrings(url, commentId, "&", "token", "=");
        StringUtils.appendStrings(url, res, "&", "t", "=");
        url.append(t);
        return url.toString();
    }

    /**
     * Builds the reply-list query: signed keys comment_id, expires, page, t, uid; returned query
     * uid, expires, comment_id, page, token, t.
     */
    public final String buildCommentPageQuery(String uid, String expires, String commentId, int page) {
        long t = System.currentTimeMillis() / 1000L;
        String formattedDate = (new SimpleDateFormat("yyyy-MM-dd")).format(new Date(1000L * t));
        StringBuilder tk = StringUtils.buildFive("comment_id=", commentId, "&", "expires", "=");
        StringUtils.appendStrings(tk, expires, "&", "page", "=");
        StringUtils.appendIntParts(tk, page, "&", "t", "=");
        StringUtils.appendLongParts(tk, t, "&", "uid");
        String query = StringUtils.concatToString(tk, "=", uid);
        StringBuilder token = StringUtils.startBuilder(query);
        String res = StringUtils.hashLowerCase(token, ApiConstants.salt, formattedDate);
        StringBuilder url = StringUtils.buildFive("uid=", uid, "&", "expires", "=");
        StringUtils.appendStrings(url, expires, "&", "comment_id", "=");
        StringUtils.appendStrings(url, commentId, "&", "page", "=");
        StringUtils.appendIntParts(url, page, "&", "token", "=");
        StringUtils.appendStrings(url, res, "&", "t", "=");
        url.append(t);
        return url.toString();
    }

    /**
     * Builds the notice-list query: signed keys expires, is_read, page, pagesize, system, t, uid;
     * returned query uid, expires, is_read, page, pagesize, system, token, t. pageSize goes under
     * the lower-case key pagesize in both.
     */
    public final String buildNoticeListQuery(String uid, String expires, int system, int isRead, int page, int pageSize) {
        long t = System.currentTimeMillis() / 1000L;
        String formattedDate = (new SimpleDateFormat("yyyy-MM-dd")).format(new Date(1000L * t));
        StringBuilder tk = StringUtils.buildFive("expires=", expires, "&", "is_read", "=");
        StringUtils.appendIntParts(tk, isRead, "&", "page", "=");
        StringUtils.appendIntParts(tk, page, "&", "pagesize", "=");
        StringUtils.appendIntParts(tk, pageSize, "&", "system", "=");
        StringUtils.appendIntParts(tk, system, "&", "t", "=");
        StringUtils.appendLongParts(tk, t, "&", "uid");
        String query = StringUtils.concatToString(tk, "=", uid);
        StringBuilder token = StringUtils.startBuilder(query);
        String res = StringUtils.hashLowerCase(token, ApiConstants.salt, formattedDate);
        StringBuilder url = StringUtils.buildFive("uid=", uid, "&", "expires", "=");
        StringUtils.appendStrings(url, expires, "&", "is_read", "=");
        StringUtils.appendIntParts(url, isRead, "&", "page", "=");
        StringUtils.appendIntParts(url, page, "&", "pagesize", "=");
        StringUtils.appendIntParts(url, pageSize, "&", "system", "=");
        StringUtils.appendIntParts(url, system, "&", "token", "=");
        StringUtils.appendStrings(url, res, "&", "t", "=");
        url.append(t);
        return url.toString();
    }

    /**
     * Turns the notice array text into NoticeItems, one per element in array order. The returned
     * list is new on each call and empty when the array has no elements, and missing string fields
     * default to empty strings.
     */
    public final ArrayList<NoticeItem> parseNoticeList(String dataStr) {
        ArrayList<NoticeItem> items = new ArrayList<>();
        JSONArray jArr = JsonUtil.parseArray(dataStr);

        for (int index = 0; index < jArr.length(); ++index) {
            NoticeItem item = new NoticeItem();
            // The null default from getJson is passed on to the getString calls below, so an item
            // is still added for that index.
            JSONObject jObj = JsonUtil.getJson(jArr, index, (JSONObject) null);
            item.setLinkId(JsonUtil.getString(jObj, "link_id", ""));
            item.setCommentId(JsonUtil.getString(jObj, "comment_id", ""));
            item.setTitle(JsonUtil.getString(jObj, "title", ""));
            item.setContent(JsonUtil.getString(jObj, "content", ""));
            item.setOperatorHeadimgurl(JsonUtil.getString(jObj, "operator_headimgurl", ""));
            item.setOperatorUid(JsonUtil.getString(jObj, "operator_uid", ""));
            item.setOperatorNickname(JsonUtil.getString(jObj, "operator_nickname", ""));
            item.setCreateTime(JsonUtil.getString(jObj, "create_time", ""));
            item.setSource(JsonUtil.getString(jObj, "source", ""));
            items.add(item);
        }

        return items;
    }
}
