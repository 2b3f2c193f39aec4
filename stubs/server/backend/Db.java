// Part of the backend replacement (stands in for the app's HTTP API): its state, seeded from seed.json, kept in memory.
package backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Db {
    /** The seed's "account" section: app config, schools, majors, carousel, notices, shop. */
    public final JsonObject account;
    /** The seed's "content" section: colleges, years, categories, sections, questions, hot words, daily. */
    public final JsonObject content;
    /** Users by uid; each holds the keys of the app's user object (API.md §5). */
    public final Map<Integer, JsonObject> users = new LinkedHashMap<>();
    /** Uploaded pictures by the path they are served at (/files/...). */
    public final Map<String, byte[]> files = new HashMap<>();

    /** Comments on questions and words (API.md §6.13), oldest first; notes synced as comments land here too. */
    public final List<JsonObject> comments = new ArrayList<>();

    /** The question kinds by comment and feedback system (1–5), as StudyRoutes builds them. */
    final Map<Integer, StudyKind> kinds = new HashMap<>();

    /** The app's baseurl (config.properties), which this server answers at. */
    public final String baseUrl;

    private Db(JsonObject seed, String baseUrl) {
        this.baseUrl = baseUrl;
        account = seed.getAsJsonObject("account");
        content = seed.getAsJsonObject("content");
    }

    static Db load(Path seed, String baseUrl) throws IOException {
        return new Db(JsonParser.parseString(new String(Files.readAllBytes(seed), StandardCharsets.UTF_8)).getAsJsonObject(), baseUrl);
    }

    /** The user the request names by uid (and by expires, when it sends one), or null. */
    public JsonObject user(Req req) {
        JsonObject user = users.get(req.i("uid", 0));
        if (user == null || (req.has("expires") && req.i("expires", 0) != user.get("expires").getAsInt())) {
            return null;
        }
        return user;
    }

    /** Runs the handler with the request's user, or answers -200 when there is none. */
    public Reply withUser(Req req, java.util.function.Function<JsonObject, Reply> handler) {
        JsonObject user = user(req);
        return user == null ? Reply.loginNeeded() : handler.apply(user);
    }

    /** Whether the user holds the VIP kind (1 exercises, 2 past exams, 3 translation terms). */
    public static boolean isVip(JsonObject user, int vipId) {
        if (user == null) {
            return false;
        }
        for (com.google.gson.JsonElement vip : user.getAsJsonArray("vip_info")) {
            if (vip.getAsJsonObject().get("vip_id").getAsInt() == vipId) {
                return true;
            }
        }
        return false;
    }

    /** Stores a comment of the user on item linkId of kind system; replyId is the comment answered, or 0. */
    public JsonObject addComment(JsonObject user, int linkId, int system, String content, int replyId) {
        JsonObject comment = new JsonObject();
        comment.addProperty("comment_id", comments.size() + 1);
        comment.addProperty("content", content);
        comment.addProperty("link_id", linkId);
        comment.addProperty("system", system);
        comment.addProperty("reply_comment_id", replyId);
        comment.addProperty("root_id", replyId == 0 ? 0 : rootOf(replyId));
        comment.addProperty("operator_uid", user.get("uid").getAsInt());
        comment.addProperty("operator_nickname", user.get("nickname").getAsString());
        comment.addProperty("operator_headimgurl", user.get("headimgurl").getAsString());
        comment.addProperty("create_time", now());
        comment.addProperty("update_time", now());
        comment.addProperty("up", 0);
        comment.addProperty("is_official", 0);
        comment.addProperty("status", 1);
        comments.add(comment);
        return comment;
    }

    private int rootOf(int commentId) {
        JsonObject replied = comments.get(commentId - 1);
        int root = replied.get("root_id").getAsInt();
        return root == 0 ? commentId : root;
    }

    /** Now as the app's time texts: yyyy-MM-dd HH:mm:ss. */
    public static String now() {
        return time(System.currentTimeMillis());
    }

    /** A moment as the app's time texts: yyyy-MM-dd HH:mm:ss. */
    public static String time(long millis) {
        return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.CHINA).format(new java.util.Date(millis));
    }
}
