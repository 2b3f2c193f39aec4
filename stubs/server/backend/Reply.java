// Part of the backend replacement (stands in for the app's HTTP API): the reply envelope {code, msg, count, data}.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

public final class Reply {
    private static final Gson GSON = new Gson();
    /** Rows per page of every paged list, unless the request names a pagesize. */
    public static final int PAGE_SIZE = 10;

    private final JsonObject json = new JsonObject();

    private Reply(int code, String msg, int count, Object data) {
        json.addProperty("code", code);
        json.addProperty("msg", msg);
        json.addProperty("count", count);
        json.add("data", GSON.toJsonTree(data));
    }

    /** A success; count as the path's rules want it (list length, total rows, 1 for one question). */
    public static Reply ok(Object data, int count) {
        return new Reply(0, "ok", count, data);
    }

    /** A success whose data is a whole list: count is its length. */
    public static Reply list(List<?> rows) {
        return ok(rows, rows.size());
    }

    /** One page of rows (page from 1, `pagesize` or PAGE_SIZE rows); count is the total of all pages. */
    public static Reply page(List<?> rows, Req req) {
        return ok(pageRows(rows, req), rows.size());
    }

    /** The rows of the page the request asks for (page from 1, `pagesize` or PAGE_SIZE rows). */
    public static <T> List<T> pageRows(List<T> rows, Req req) {
        int size = req.i("pagesize", PAGE_SIZE);
        int from = Math.min(rows.size(), Math.max(0, (req.i("page", 1) - 1) * size));
        return rows.subList(from, Math.min(rows.size(), from + size));
    }

    public static Reply fail(int code, String msg) {
        return new Reply(code, msg, 0, new JsonArray());
    }

    /** The reply for a path that needs a known user: the app opens its login screen on -200. */
    public static Reply loginNeeded() {
        return fail(-200, "请先登录");
    }

    /** Adds a top-level key beside data (the year lists carry "ext"). */
    public Reply with(String key, Object value) {
        json.add(key, GSON.toJsonTree(value));
        return this;
    }

    public String json() {
        return json.toString();
    }
}
