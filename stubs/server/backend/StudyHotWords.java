// Part of the backend replacement (stands in for the app's HTTP API): hot words and the users' notes on them.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Hot-word categories of the two tabs (type 1 微博, type 2 日报), each of one year (year_type 1 this year, 2 last
 * year, 3 the year before), and their words. Seed rows: cates [id, type, year_type, name], words [cate, word,
 * explanation, count]; word ids count from 1 in seed order. Notes and the last opened category are kept by uid.
 */
final class StudyHotWords {
    private final Map<Integer, JsonObject> cates = new LinkedHashMap<>();
    private final Map<Integer, int[]> cateTypeYear = new HashMap<>();
    private final Map<Integer, JsonObject> words = new LinkedHashMap<>();
    /** uid → word id → {note_title, note_content}. */
    private final Map<Integer, Map<Integer, JsonObject>> notes = new HashMap<>();
    /** "uid/type" → the category last opened. */
    private final Map<String, Integer> last = new HashMap<>();

    StudyHotWords(JsonObject s) {
        for (JsonElement e : s.getAsJsonArray("cates")) {
            JsonArray a = e.getAsJsonArray();
            JsonObject c = new JsonObject();
            c.add("id", a.get(0));
            c.addProperty("order", cates.size() + 1);
            c.add("hot_word_cate", a.get(3));
            c.addProperty("status", 1);
            c.addProperty("update_time", StudySeed.T);
            c.addProperty("create_time", StudySeed.T);
            cates.put(a.get(0).getAsInt(), c);
            cateTypeYear.put(a.get(0).getAsInt(), new int[] {a.get(1).getAsInt(), a.get(2).getAsInt()});
        }
        for (JsonElement e : s.getAsJsonArray("words")) {
            JsonArray a = e.getAsJsonArray();
            int id = words.size() + 1;
            JsonObject w = new JsonObject();
            w.addProperty("id", id);
            w.add("category_id", a.get(0));
            w.addProperty("order", (int) words.values().stream().filter(o -> o.get("category_id").equals(a.get(0))).count() + 1);
            w.add("count", a.get(3));
            w.add("hot_word", a.get(1));
            w.add("hot_word_explain", a.get(2));
            w.addProperty("update_time", StudySeed.T);
            w.addProperty("create_time", StudySeed.T);
            w.add("hot_word_cate", cates.get(a.get(0).getAsInt()).get("hot_word_cate"));
            w.addProperty("item_id", id);
            words.put(id, w);
        }
    }

    private static int uid(JsonObject user) {
        return user == null ? 0 : user.get("uid").getAsInt();
    }

    /** The categories of a tab (and year, when yearType > 0), is_last = 1 on the one the user opened last. */
    List<JsonObject> cates(int type, int yearType, JsonObject user) {
        List<JsonObject> out = new ArrayList<>();
        Integer lastId = last.get(uid(user) + "/" + type);
        for (Map.Entry<Integer, JsonObject> c : cates.entrySet()) {
            int[] ty = cateTypeYear.get(c.getKey());
            if (ty[0] == type && (yearType <= 0 || ty[1] == yearType)) {
                JsonObject row = c.getValue().deepCopy();
                row.addProperty("is_last", c.getKey().equals(lastId) ? 1 : 0);
                out.add(row);
            }
        }
        return out;
    }

    int typeOf(int cate) {
        int[] ty = cateTypeYear.get(cate);
        return ty == null ? 0 : ty[0];
    }

    void opened(JsonObject user, int cate) {
        if (user != null && cates.containsKey(cate)) {
            last.put(uid(user) + "/" + typeOf(cate), cate);
        }
    }

    boolean has(int wordId) {
        return words.containsKey(wordId);
    }

    /** Words of the tab type, of the category (all when 0), only noted ones if asked, with the user's note. */
    List<JsonObject> words(int type, int cate, JsonObject user, boolean notedOnly, String text) {
        Map<Integer, JsonObject> mine = notes.getOrDefault(uid(user), new HashMap<>());
        List<JsonObject> out = new ArrayList<>();
        String t = text == null ? null : text.trim().toLowerCase();
        for (JsonObject w : words.values()) {
            int c = w.get("category_id").getAsInt();
            JsonObject note = mine.get(w.get("id").getAsInt());
            boolean found = t == null || !t.isEmpty() && (w.get("hot_word").getAsString() + "\n"
                    + w.get("hot_word_explain").getAsString()).toLowerCase().contains(t);
            if (typeOf(c) == type && (cate == 0 || c == cate) && (!notedOnly || note != null) && found) {
                JsonObject row = w.deepCopy();
                row.addProperty("note_title", note == null ? "" : note.get("note_title").getAsString());
                row.addProperty("note_content", note == null ? "" : note.get("note_content").getAsString());
                out.add(row);
            }
        }
        return out;
    }

    /** Stores the user's note on a word; an empty text deletes it. */
    void note(JsonObject user, int wordId, String content) {
        Map<Integer, JsonObject> mine = notes.computeIfAbsent(uid(user), k -> new HashMap<>());
        if (content.isEmpty()) {
            mine.remove(wordId);
            return;
        }
        JsonObject note = new JsonObject();
        note.addProperty("note_title", Db.now());
        note.addProperty("note_content", content);
        mine.put(wordId, note);
    }

    /** Note groups of a tab: [{total, category_id, hot_word_cate, word_list:[{total, id, hot_word}]}]. */
    JsonArray noteGroups(JsonObject user, int type) {
        JsonArray out = new JsonArray();
        for (Map.Entry<Integer, JsonObject> c : cates.entrySet()) {
            List<JsonObject> noted = words(type, c.getKey(), user, true, null);
            if (!noted.isEmpty()) {
                JsonArray list = new JsonArray();
                for (JsonObject w : noted) {
                    JsonObject child = new JsonObject();
                    child.addProperty("total", 1);
                    child.add("id", w.get("id"));
                    child.add("hot_word", w.get("hot_word"));
                    list.add(child);
                }
                JsonObject group = new JsonObject();
                group.addProperty("total", noted.size());
                group.addProperty("category_id", c.getKey());
                group.add("hot_word_cate", c.getValue().get("hot_word_cate"));
                group.add("word_list", list);
                out.add(group);
            }
        }
        return out;
    }
}
