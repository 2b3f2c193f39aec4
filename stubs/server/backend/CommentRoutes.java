// Part of the backend replacement (stands in for the app's HTTP API): the comment module (API.md §6.13).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static backend.AccountRoutes.ids;
import static backend.AccountRoutes.in;
import static backend.AccountRoutes.str;

/**
 * Comments live in db.comments (root comments have root_id 0). Likes are kept per user in
 * db.account.comment_ups, replies the user has seen in the comment notices in db.account.comment_reads.
 */
final class CommentRoutes {
    private static final String[] SYSTEMS = {"", "百科真题", "百科习题", "词条真题", "词条习题", "每日一练"};

    private final Db db;
    /** uid * 10 + system → the unread tab's rows as its first page found them. */
    private final Map<Integer, List<JsonObject>> unread = new HashMap<>();

    private CommentRoutes(Db db) {
        this.db = db;
    }

    static void register(Map<String, BackendServer.Route> routes, Db db) {
        CommentRoutes c = new CommentRoutes(db);
        routes.put("v3/comment_root_list", req -> {
            JsonObject user = db.user(req);
            List<JsonObject> roots = new ArrayList<>();
            for (int i = db.comments.size() - 1; i >= 0; i--) {
                JsonObject comment = db.comments.get(i);
                if (in(comment, "root_id") == 0 && in(comment, "status") == 1
                    && in(comment, "system") == req.i("system", 0) && str(comment, "link_id").equals(req.s("link_id"))) {
                    roots.add(c.view(comment, user, true));
                }
            }
            return Reply.page(roots, req);
        });
        routes.put("v3/comment_reply_list", req -> {
            JsonObject comment = c.comment(req.i("comment_id", 0));
            if (comment == null) {
                return Reply.fail(1, "评论不存在");
            }
            JsonObject root = in(comment, "root_id") == 0 ? comment : c.comment(in(comment, "root_id"));
            JsonObject user = db.user(req);
            List<JsonObject> replies = new ArrayList<>();
            for (JsonObject reply : c.replies(root)) {
                replies.add(c.view(reply, user, false));
            }
            JsonObject data = new JsonObject();
            data.add("detail", c.view(root, user, false));
            JsonArray page = new JsonArray();
            Reply.pageRows(replies, req).forEach(page::add);
            data.add("reply_list", page);
            return Reply.ok(data, replies.size());
        });
        routes.put("v3/add_comment", req -> db.withUser(req, user -> {
            String content = req.s("content").trim();
            int replyId = req.i("reply_comment_id", 0);
            JsonObject replied = c.comment(replyId);
            if (content.length() < 4) {
                return Reply.fail(1, "评论内容不能少于4个字");
            }
            if (replyId > 0 && replied == null) {
                return Reply.fail(1, "评论不存在");
            }
            int linkId = replied != null ? in(replied, "link_id") : req.i("link_id", 0);
            int system = replied != null ? in(replied, "system") : req.i("system", 0);
            JsonObject comment = db.addComment(user, linkId, system, content, replyId);
            boolean toReply = replied != null && in(replied, "root_id") != 0;
            comment.addProperty("at", toReply ? str(replied, "operator_nickname") : "");
            return Reply.ok(c.view(comment, user, false), 1);
        }));
        routes.put("v3/incr_comment_up", req -> c.like(req, true));
        routes.put("v3/decr_comment_up", req -> c.like(req, false));
        routes.put("v3/comment_notice_list", req -> db.withUser(req, user -> c.notices(user, req)));
    }


    private JsonObject comment(int id) {
        return id > 0 && id <= db.comments.size() ? db.comments.get(id - 1) : null;
    }

    /** Replies under a root comment, oldest first. */
    private List<JsonObject> replies(JsonObject root) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject c : db.comments) {
            if (in(c, "root_id") == in(root, "comment_id") && in(c, "status") == 1) {
                rows.add(c);
            }
        }
        return rows;
    }

    /** A copy for the asking user: is_up; root comments also child_count and (withReply) their latest reply. */
    private JsonObject view(JsonObject comment, JsonObject user, boolean withReply) {
        JsonObject v = comment.deepCopy();
        boolean liked = user != null && ids(db, "comment_ups", in(user, "uid")).contains(comment.get("comment_id"));
        v.addProperty("is_up", liked ? 1 : 0);
        if (in(comment, "root_id") == 0) {
            List<JsonObject> replies = replies(comment);
            v.addProperty("child_count", replies.size());
            if (withReply) {
                JsonObject latest = replies.isEmpty() ? new JsonObject() : view(replies.get(replies.size() - 1), user, false);
                v.add("reply_data", latest);
            }
        }
        return v;
    }

    /** Adds or removes the user's like; `up` counts the users who like the comment. */
    private Reply like(Req req, boolean up) {
        return db.withUser(req, user -> {
            JsonObject comment = comment(req.i("comment_id", 0));
            if (comment == null) {
                return Reply.fail(1, "评论不存在");
            }
            JsonArray liked = ids(db, "comment_ups", in(user, "uid"));
            JsonPrimitive id = comment.get("comment_id").getAsJsonPrimitive();
            if (up && !liked.contains(id)) {
                liked.add(id);
                comment.addProperty("up", in(comment, "up") + 1);
            } else if (!up && liked.remove(id)) {
                comment.addProperty("up", Math.max(0, in(comment, "up") - 1));
            }
            return Reply.ok(new JsonObject(), 0);
        });
    }

    /** Others' replies to the user's comments of one system, newest first; the unread tab's page becomes read. */
    private Reply notices(JsonObject user, Req req) {
        int uid = in(user, "uid");
        JsonArray read = ids(db, "comment_reads", uid);
        boolean wantRead = req.i("is_read", 0) == 1;
        int system = req.i("system", 1);
        List<JsonObject> rows = new ArrayList<>();
        for (int i = db.comments.size() - 1; i >= 0; i--) {
            JsonObject c = db.comments.get(i);
            JsonObject mine = comment(in(c, "reply_comment_id"));
            if (mine != null && in(mine, "operator_uid") == uid && in(c, "operator_uid") != uid && in(c, "system") == system
                && read.contains(c.get("comment_id")) == wantRead) {
                JsonObject row = new JsonObject();
                for (String key : new String[] {"link_id", "comment_id", "content", "operator_headimgurl", "operator_uid",
                    "operator_nickname", "create_time"}) {
                    row.add(key, c.get(key));
                }
                row.addProperty("title", str(mine, "content"));
                row.addProperty("source", system > 0 && system < SYSTEMS.length ? SYSTEMS[system] : "");
                rows.add(row);
            }
        }
        if (!wantRead) { // later pages come from the list as page 1 found it, so rows an earlier page made read keep their place
            rows = req.i("page", 1) > 1 && unread.containsKey(uid * 10 + system) ? unread.get(uid * 10 + system) : rows;
            unread.put(uid * 10 + system, rows);
        }
        Reply reply = Reply.page(rows, req);
        if (!wantRead) {
            Reply.pageRows(rows, req).forEach(r -> read.add(r.get("comment_id")));
        }
        return reply;
    }
}
