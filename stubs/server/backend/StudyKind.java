// Part of the backend replacement (stands in for the app's HTTP API): one kind of questions, its sets and each user's work on them.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

/**
 * One question kind: 百科真题, 百科习题, 词条真题, 词条习题 or 每日一练. Questions sit in sets ("groups": years, sections
 * or days) under parents (colleges, categories or months), which sit under tops (provinces, category classes).
 * Each user's answers, favourites, error book, notes, stars and last-studied marks are kept here by uid. A question
 * is shown with the keys of EquestionBean, QuestionBean and DailyQuestionBean together (API.md §5), so every parser
 * of the app reads it.
 */
final class StudyKind {
    static final int EXAM = 1, EXERCISE = 2, DAILY = 3;

    /** A question: the keys it shows, its set and parent, its right letters ("" when written), whether it is asked often. */
    static final class Q {
        final int id;
        final int group;
        final int parent;
        final String right;
        final boolean hot;
        final JsonObject base;

        Q(int id, int group, int parent, String right, boolean hot, JsonObject base) {
            this.id = id;
            this.group = group;
            this.parent = parent;
            this.right = right;
            this.hot = hot;
            this.base = base;
        }
    }

    /** One user's work on this kind. */
    static final class Mine {
        /** question_id → {user_select_option, is_right (0 none, 1 right, 2 wrong), user_answer}. */
        final Map<Integer, JsonObject> answers = new HashMap<>();
        final Set<Integer> favorites = new LinkedHashSet<>();
        final Set<Integer> errors = new LinkedHashSet<>();
        /** question_id → {note_title (the time it was written), note_content}. */
        final Map<Integer, JsonObject> notes = new HashMap<>();
        final Map<Integer, Integer> stars = new HashMap<>();
        int lastParent;
        int lastGroup;
    }

    final int shape;
    /** The comment/note "system" of this kind (1 百科真题, 2 百科习题, 3 词条真题, 4 词条习题, 5 每日一练). */
    final int system;
    /** The VIP id that opens non-free sets; 0 = all free. */
    final int vip;
    final String parentKey;
    final String parentName;
    final String groupKey;
    final String groupName;
    final String listName;
    /** Top rows (a CollegeGroup or CategoryClass without its list) with the ids of their parents. */
    final Map<JsonObject, List<Integer>> tops = new LinkedHashMap<>();
    final Map<Integer, JsonObject> parents = new LinkedHashMap<>();
    final Map<Integer, JsonObject> groups = new LinkedHashMap<>();
    final Map<Integer, Integer> groupParent = new HashMap<>();
    final Map<Integer, Q> questions = new LinkedHashMap<>();
    /** Smart-paper question types: type → label. */
    final Map<Integer, String> types = new LinkedHashMap<>();
    /** Experience posts sent as "ext" beside the year list. */
    JsonArray posts = new JsonArray();
    private final Map<Integer, Mine> users = new HashMap<>();

    StudyKind(int shape, int system, int vip) {
        this.shape = shape;
        this.system = system;
        this.vip = vip;
        String[] keys = shape == EXAM ? new String[] {"coll_id", "coll_name", "year_id", "title", "year_list"}
                : shape == EXERCISE ? new String[] {"category_id", "category_name", "section_id", "section_name", "section_list"}
                : new String[] {"month", "month_title", "exercise_id", "exercise_date", "day_list"};
        parentKey = keys[0];
        parentName = keys[1];
        groupKey = keys[2];
        groupName = keys[3];
        listName = keys[4];
    }

    /** The user's state (a fresh empty one, not kept, when nobody is logged in). */
    Mine mine(JsonObject user) {
        return user == null ? new Mine() : users.computeIfAbsent(user.get("uid").getAsInt(), k -> new Mine());
    }

    Q question(Req req) {
        return questions.get(req.i("question_id", 0));
    }

    /** The set the request names: year_id / section_id, or for daily the exercise_date (0 = none named, -1 = unknown). */
    int groupParam(Req req) {
        if (shape != DAILY) {
            return req.i(groupKey, 0);
        }
        if (!req.has("exercise_date")) {
            return 0;
        }
        for (JsonObject g : groups.values()) {
            if (g.get("exercise_date").getAsString().equals(req.s("exercise_date"))) {
                return g.get("exercise_id").getAsInt();
            }
        }
        return -1;
    }

    /** The parent the request names: coll_id / category_id, or for daily the month "YYYY-MM" as YYYYMM. */
    int parentParam(Req req) {
        return shape == DAILY ? Integer.parseInt("0" + req.s("month").replaceAll("\\D", "")) : req.i(parentKey, 0);
    }

    boolean free(int group) {
        JsonObject g = groups.get(group);
        return vip == 0 || g == null || g.get("is_free").getAsInt() == 1;
    }

    boolean open(Q q, JsonObject user) {
        return free(q.group) || Db.isVip(user, vip);
    }

    /** Questions in seed order: of ids (all when null), of the set (when group != 0) else of the parent (all when 0). */
    List<Q> select(int parent, int group, Collection<Integer> ids) {
        List<Q> out = new ArrayList<>();
        for (Q q : questions.values()) {
            if ((ids == null || ids.contains(q.id)) && (group != 0 ? q.group == group : parent == 0 || q.parent == parent)) {
                out.add(q);
            }
        }
        return out;
    }

    /** The question with the user's keys: choice, right/wrong, done, written answer, favourite, note, star, statistics. */
    JsonObject view(Q q, Mine m) {
        JsonObject v = q.base.deepCopy();
        JsonObject a = m.answers.get(q.id);
        v.addProperty("user_select_option", a == null ? "0" : a.get("user_select_option").getAsString());
        v.addProperty("is_right", a == null ? 0 : a.get("is_right").getAsInt());
        v.addProperty("user_done", a == null ? "0" : "1");
        v.addProperty("user_answer", a == null ? "" : a.get("user_answer").getAsString());
        v.addProperty("is_favorite", m.favorites.contains(q.id) ? 1 : 0);
        JsonObject note = m.notes.get(q.id);
        v.addProperty("note_title", note == null ? "" : note.get("note_title").getAsString());
        v.addProperty("note_content", note == null ? "" : note.get("note_content").getAsString());
        v.addProperty("star", m.stars.getOrDefault(q.id, 0));
        int answered = 0;
        int right = 0;
        for (Mine other : users.values()) {
            JsonObject o = other.answers.get(q.id);
            if (o != null && o.get("is_right").getAsInt() > 0) {
                answered++;
                right += o.get("is_right").getAsInt() == 1 ? 1 : 0;
            }
        }
        v.addProperty("user_total_num", answered);
        v.addProperty("right_rate", answered == 0 ? 0 : right * 100 / answered);
        return v;
    }

    List<JsonObject> views(List<Q> qs, Mine m) {
        List<JsonObject> out = new ArrayList<>();
        for (Q q : qs) {
            out.add(view(q, m));
        }
        return out;
    }

    /** A parent or set row with the user's progress (user_done_total, question_total, percent 0–1) and is_last. */
    JsonObject row(JsonObject seed, List<Q> qs, Mine m, boolean last) {
        JsonObject r = seed.deepCopy();
        int done = 0;
        for (Q q : qs) {
            done += m.answers.containsKey(q.id) ? 1 : 0;
        }
        r.addProperty("user_done_total", done);
        r.addProperty("question_total", qs.size());
        r.addProperty("percent", qs.isEmpty() ? 0.0 : (double) done / qs.size());
        r.addProperty("is_last", last ? 1 : 0);
        return r;
    }

    JsonObject parentRow(int id, Mine m) {
        return row(parents.get(id), select(id, 0, null), m, id == m.lastParent);
    }

    /** CollegeGroup / CategoryClass rows: each top with its parents under listKey. */
    List<JsonObject> tops(String listKey, Mine m) {
        List<JsonObject> out = new ArrayList<>();
        for (Map.Entry<JsonObject, List<Integer>> top : tops.entrySet()) {
            JsonObject t = top.getKey().deepCopy();
            JsonArray list = new JsonArray();
            for (int id : top.getValue()) {
                list.add(parentRow(id, m));
            }
            t.add(listKey, list);
            out.add(t);
        }
        return out;
    }

    /** The set rows of one parent (years, sections, days), with progress and is_last. */
    List<JsonObject> groupRows(int parent, Mine m, Collection<Integer> onlyWith) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject g : groups.values()) {
            int id = g.get(groupKey).getAsInt();
            if (groupParent.get(id) == parent && (onlyWith == null || !select(0, id, onlyWith).isEmpty())) {
                out.add(row(g, select(0, id, null), m, id == m.lastGroup));
            }
        }
        return out;
    }

    /** Stores a choice (letters, or digits "1".."4" for exercises) or a written answer; a wrong choice enters the error book. */
    void answer(Mine m, Q q, String option, String text) {
        JsonObject a = m.answers.get(q.id);
        if (a == null) {
            a = new JsonObject();
            a.addProperty("user_select_option", "0");
            a.addProperty("is_right", 0);
            a.addProperty("user_answer", "");
            m.answers.put(q.id, a);
        }
        if (option != null) {
            boolean right = !q.right.isEmpty() && letters(option).equals(q.right);
            a.addProperty("user_select_option", option);
            a.addProperty("is_right", right ? 1 : 2);
            if (!right) {
                m.errors.add(q.id);
            }
        }
        if (text != null) {
            a.addProperty("user_answer", text);
        }
    }

    /** A choice as sorted letters A–D: "CA" → "AC", "2" → "B". */
    static String letters(String option) {
        char[] cs = option.toUpperCase().replace('1', 'A').replace('2', 'B').replace('3', 'C').replace('4', 'D')
                .replaceAll("[^A-D]", "").toCharArray();
        java.util.Arrays.sort(cs);
        return new String(cs);
    }

    void note(Mine m, Q q, String content) {
        if (content.isEmpty()) {
            m.notes.remove(q.id);
            return;
        }
        JsonObject note = new JsonObject();
        note.addProperty("note_title", Db.now());
        note.addProperty("note_content", content);
        m.notes.put(q.id, note);
    }

    /**
     * Groups of the given questions for the error/favourite/note lists (API.md §5 MarkError groups): per parent
     * {total, coll_id|category_id, coll_name|category_name, year_list|section_list:[{total, year_id, title}|...]};
     * for daily {month_title, month, day_list:[{total, exercise_date}]}. Parents without any are left out.
     */
    JsonArray markGroups(Collection<Integer> ids) {
        JsonArray out = new JsonArray();
        for (Map.Entry<Integer, JsonObject> p : parents.entrySet()) {
            JsonArray children = new JsonArray();
            int total = 0;
            for (JsonObject g : groups.values()) {
                int gid = g.get(groupKey).getAsInt();
                int n = groupParent.get(gid).equals(p.getKey()) ? select(0, gid, ids).size() : 0;
                if (n > 0) {
                    JsonObject child = new JsonObject();
                    child.addProperty("total", n);
                    child.add(groupKey, g.get(groupKey));
                    child.add(groupName, g.get(groupName));
                    children.add(child);
                    total += n;
                }
            }
            if (total > 0) {
                JsonObject group = new JsonObject();
                group.addProperty("total", total);
                group.add(parentKey, p.getValue().get(parentKey));
                group.add(parentName, p.getValue().get(parentName));
                group.add(listName, children);
                out.add(group);
            }
        }
        return out;
    }

    /** Questions the user may open whose title, answer or explanation holds the text. */
    List<Q> search(String text, JsonObject user) {
        List<Q> out = new ArrayList<>();
        String t = text.trim().toLowerCase();
        for (Q q : questions.values()) {
            String hay = (q.base.get("question_title").getAsString() + "\n" + q.base.get("question_right_answer").getAsString()
                    + "\n" + q.base.get("question_explain").getAsString()).toLowerCase();
            if (!t.isEmpty() && hay.contains(t) && open(q, user)) {
                out.add(q);
            }
        }
        return out;
    }

    /** A smart paper: num questions picked at random among those the user may open, of the type (0 = any), source 1 = frequent only. */
    List<Q> random(JsonObject user, int type, int source, int num) {
        List<Q> pool = new ArrayList<>();
        for (Q q : questions.values()) {
            if (open(q, user) && (type <= 0 || q.base.get("question_type").getAsInt() == type) && (source != 1 || q.hot)) {
                pool.add(q);
            }
        }
        Collections.shuffle(pool, new Random());
        return pool.subList(0, Math.max(0, Math.min(num, pool.size())));
    }

    /** The three chip rows of the smart-paper screen. */
    JsonObject smartOptions() {
        JsonObject o = new JsonObject();
        JsonArray typeList = new JsonArray();
        typeList.add(option("question_type", 0, "全部题型"));
        for (Map.Entry<Integer, String> t : types.entrySet()) {
            typeList.add(option("question_type", t.getKey(), t.getValue()));
        }
        JsonArray sources = new JsonArray();
        sources.add(option("source_type", 1, "高频考点"));
        sources.add(option("source_type", 2, "全部题目"));
        JsonArray nums = new JsonArray();
        for (int n : new int[] {5, 10, 20}) {
            nums.add(option("question_num", n, n + "题"));
        }
        o.add("question_type_list", typeList);
        o.add("source_list", sources);
        o.add("question_num_list", nums);
        return o;
    }

    private static JsonObject option(String key, int value, String desc) {
        JsonObject o = new JsonObject();
        o.addProperty(key, value);
        o.addProperty(key + "_desc", desc);
        return o;
    }
}
