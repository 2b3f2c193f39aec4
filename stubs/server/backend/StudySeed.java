// Part of the backend replacement (stands in for the app's HTTP API): builds the question kinds from seed.json's "content".
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Turns the compact seed into sets and questions. Question templates are {type, title, options?, answer, explain,
 * hot}: answer is the right letters for choice types, the reference text for written ones. Term rows
 * [english, chinese, note, hot] become translation questions. Ids: years coll_id*100+n, days 1.., questions from
 * each section's first_id in seed order.
 */
final class StudySeed {
    static final String T = "2024-01-01 08:00:00";

    private StudySeed() {
    }

    /** Past exams: provinces → colleges → the seed's years; each year takes per_year templates in turn, choice types first. */
    static StudyKind exams(JsonObject s, List<JsonObject> bank, int system, int vip) {
        StudyKind k = new StudyKind(StudyKind.EXAM, system, vip);
        k.posts = s.getAsJsonArray("posts");
        types(k, s);
        int id = s.get("first_id").getAsInt();
        int per = s.get("per_year").getAsInt();
        int next = 0;
        for (JsonElement pe : s.getAsJsonArray("provinces")) {
            JsonObject p = pe.getAsJsonObject();
            JsonObject top = new JsonObject();
            top.add("area_id", p.get("area_id"));
            top.add("province", p.get("province"));
            List<Integer> ids = new ArrayList<>();
            for (JsonElement ce : p.getAsJsonArray("colleges")) {
                int cid = ce.getAsJsonArray().get(0).getAsInt();
                String name = ce.getAsJsonArray().get(1).getAsString();
                ids.add(cid);
                JsonObject c = stamp(new JsonObject());
                c.addProperty("coll_id", cid);
                c.addProperty("parent_id", p.get("area_id").getAsInt());
                c.addProperty("coll_name", name);
                // The app shows sort as the college's number of sets ("北京大学(3套)").
                c.addProperty("sort", s.getAsJsonArray("years").size());
                c.addProperty("status", 1);
                k.parents.put(cid, c);
                int n = 0;
                for (JsonElement ye : s.getAsJsonArray("years")) {
                    int year = ye.getAsInt();
                    int yid = cid * 100 + ++n;
                    List<JsonObject> paper = new ArrayList<>();
                    for (int j = 0; j < per; j++) {
                        paper.add(bank.get(next++ % bank.size()));
                    }
                    paper.sort(Comparator.comparingInt(t -> rank(t.get("type").getAsInt())));
                    JsonObject y = stamp(new JsonObject());
                    y.addProperty("year_id", yid);
                    y.addProperty("coll_id", cid);
                    y.addProperty("year", year);
                    y.addProperty("title", String.format(s.get("year_title").getAsString(), year, name));
                    y.addProperty("is_have_select", paper.get(0).has("options") ? 1 : 0);
                    y.addProperty("is_have_explain", 1);
                    y.addProperty("is_free", s.getAsJsonArray("free_years").contains(ye) ? 1 : 0);
                    y.addProperty("status", 1);
                    k.groups.put(yid, y);
                    k.groupParent.put(yid, cid);
                    int order = 0;
                    for (JsonObject t : paper) {
                        JsonObject b = base(id, ++order, t);
                        b.addProperty("coll_id", cid);
                        b.addProperty("coll_year", year);
                        b.addProperty("year_id", yid);
                        b.addProperty("year", year);
                        b.addProperty("title", y.get("title").getAsString());
                        b.addProperty("coll_name", name);
                        add(k, id++, yid, cid, t, b);
                    }
                }
            }
            k.tops.put(top, ids);
        }
        typeCounts(k);
        return k;
    }

    /**
     * Exercises: classes → categories → sections [id, name, section_type, is_free]. A section takes the bank's
     * templates naming it ("section"), or else per_section terms in turn, asked as its section_type.
     */
    static StudyKind exercises(JsonObject s, List<JsonObject> bank, JsonArray terms, int system, int vip) {
        StudyKind k = new StudyKind(StudyKind.EXERCISE, system, vip);
        types(k, s);
        int id = s.get("first_id").getAsInt();
        int next = 0;
        for (JsonElement ke : s.getAsJsonArray("classes")) {
            JsonObject cls = ke.getAsJsonObject();
            JsonObject top = new JsonObject();
            top.add("class_id", cls.get("class_id"));
            top.add("class_name", cls.get("class_name"));
            List<Integer> ids = new ArrayList<>();
            for (JsonElement ce : cls.getAsJsonArray("categories")) {
                JsonObject cs = ce.getAsJsonObject();
                int cid = cs.get("category_id").getAsInt();
                String cname = cs.get("category_name").getAsString();
                ids.add(cid);
                JsonObject c = stamp(new JsonObject());
                c.addProperty("category_id", cid);
                c.addProperty("category_name", cname);
                c.add("category_desc", cs.get("category_desc"));
                c.addProperty("sort", k.parents.size() + 1);
                c.addProperty("category_image_url", "");
                k.parents.put(cid, c);
                int questions = 0;
                JsonArray sections = cs.getAsJsonArray("sections");
                int before = k.groups.size();
                for (JsonElement se : sections) {
                    JsonArray sa = se.getAsJsonArray();
                    int sid = sa.get(0).getAsInt();
                    List<JsonObject> items = new ArrayList<>();
                    for (JsonObject t : bank) {
                        if (t.get("section").getAsInt() == sid) {
                            items.add(t);
                        }
                    }
                    for (int j = 0; bank.isEmpty() && j < s.get("per_section").getAsInt(); j++) {
                        JsonArray term = terms.get(next++ % terms.size()).getAsJsonArray();
                        items.add(term(term, sa.get(2).getAsInt(), sa.get(2).getAsInt() == 2));
                    }
                    JsonObject g = stamp(new JsonObject());
                    g.addProperty("section_id", sid);
                    g.addProperty("category_id", cid);
                    g.addProperty("sort", k.groups.size() - before + 1);
                    g.add("section_name", sa.get(1));
                    g.addProperty("section_question_total", items.size());
                    g.add("section_type", sa.get(2));
                    g.add("is_free", sa.get(3));
                    g.addProperty("status", 1);
                    g.addProperty("category_name", cname);
                    k.groups.put(sid, g);
                    k.groupParent.put(sid, cid);
                    int order = 0;
                    for (JsonObject t : items) {
                        JsonObject b = base(id, ++order, t);
                        b.addProperty("section_id", sid);
                        b.addProperty("category_name", cname);
                        b.add("section_name", sa.get(1));
                        b.addProperty("title", cname + "-" + sa.get(1).getAsString());
                        add(k, id++, sid, cid, t, b);
                    }
                    questions += items.size();
                }
                c.addProperty("category_question_total", questions);
                c.addProperty("category_section_total", sections.size());
            }
            k.tops.put(top, ids);
        }
        typeCounts(k);
        return k;
    }

    /** Daily practice: one day per entry of days_ago, counted back from today; each day a choice (type 4, from the exam bank) and two terms (types 1 英译中, 2 中译英). */
    static StudyKind daily(JsonObject s, List<JsonObject> examBank, JsonArray terms) {
        StudyKind k = new StudyKind(StudyKind.DAILY, 5, 0);
        List<JsonObject> singles = new ArrayList<>();
        for (JsonObject t : examBank) {
            if (t.has("options") && t.get("answer").getAsString().length() == 1) {
                JsonObject c = t.deepCopy();
                c.addProperty("type", 4);
                singles.add(c);
            }
        }
        int id = s.get("first_id").getAsInt();
        int day = 0;
        Calendar today = Calendar.getInstance();
        for (JsonElement ago : s.getAsJsonArray("days_ago")) {
            Calendar c = (Calendar) today.clone();
            c.add(Calendar.DAY_OF_MONTH, -ago.getAsInt());
            String date = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(c.getTime());
            String month = date.substring(0, 7);
            int mid = Integer.parseInt(month.replace("-", ""));
            String monthTitle = month.substring(0, 4) + "年" + Integer.parseInt(month.substring(5)) + "月";
            if (!k.parents.containsKey(mid)) {
                JsonObject m = new JsonObject();
                m.addProperty("month", month);
                m.addProperty("month_title", monthTitle);
                k.parents.put(mid, m);
            }
            int eid = ++day;
            JsonObject g = new JsonObject();
            g.addProperty("exercise_id", eid);
            g.addProperty("exercise_date", date);
            g.addProperty("create_time", date + " 08:00:00");
            g.addProperty("exercise_date_title", monthTitle + c.get(Calendar.DAY_OF_MONTH) + "日 每日一练");
            g.addProperty("is_free", 1);
            k.groups.put(eid, g);
            k.groupParent.put(eid, mid);
            List<JsonObject> items = Arrays.asList(singles.get(eid % singles.size()),
                    term(terms.get((2 * eid) % terms.size()).getAsJsonArray(), 1, true),
                    term(terms.get((2 * eid + 1) % terms.size()).getAsJsonArray(), 2, false));
            int order = 0;
            for (JsonObject t : items) {
                JsonObject b = base(id, ++order, t);
                b.addProperty("exercise_id", eid);
                b.addProperty("exercise_date", date);
                b.addProperty("title", g.get("exercise_date_title").getAsString());
                b.addProperty("category_name", "每日一练");
                b.addProperty("section_name", date);
                add(k, id++, eid, mid, t, b);
            }
        }
        typeCounts(k);
        return k;
    }

    /** Templates of a seed section's "bank" (absent = none). */
    static List<JsonObject> bank(JsonObject s) {
        List<JsonObject> out = new ArrayList<>();
        if (s.has("bank")) {
            for (JsonElement e : s.getAsJsonArray("bank")) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    /** Terms asked in turn as the two translation types of 词条: 2 英译中 (English title), 1 中译英 (Chinese title). */
    static List<JsonObject> termBank(JsonArray terms) {
        List<JsonObject> out = new ArrayList<>();
        for (int i = 0; i < terms.size(); i++) {
            boolean english = i % 2 == 0;
            out.add(term(terms.get(i).getAsJsonArray(), english ? 2 : 1, english));
        }
        return out;
    }

    /**
     * A translation template. With the English as title the answer is the Chinese and the explanation "中文：note";
     * otherwise the answer and the explanation are the English, which the app reads aloud.
     */
    static JsonObject term(JsonArray term, int type, boolean englishTitle) {
        String en = term.get(0).getAsString();
        String zh = term.get(1).getAsString();
        JsonObject t = new JsonObject();
        t.addProperty("type", type);
        t.addProperty("title", englishTitle ? en : zh);
        t.addProperty("answer", englishTitle ? zh : en);
        t.addProperty("explain", englishTitle ? zh + "：" + term.get(2).getAsString() : en);
        t.add("hot", term.get(3));
        return t;
    }

    private static void types(StudyKind k, JsonObject s) {
        for (Map.Entry<String, JsonElement> e : s.getAsJsonObject("types").entrySet()) {
            k.types.put(Integer.parseInt(e.getKey()), e.getValue().getAsString());
        }
    }

    /** Paper order of types: single, multiple choice, then written. */
    private static int rank(int type) {
        int i = Arrays.asList(3, 4, 11, 10, 1, 2).indexOf(type);
        return i < 0 ? 99 : i;
    }

    private static JsonObject stamp(JsonObject o) {
        o.addProperty("update_time", T);
        o.addProperty("create_time", T);
        return o;
    }

    /** The keys every question shows, whatever its kind; the kind fills its own origin keys afterwards. */
    private static JsonObject base(int id, int order, JsonObject t) {
        JsonObject b = new JsonObject();
        b.addProperty("question_id", id);
        b.addProperty("question_order", order);
        b.add("question_type", t.get("type"));
        b.add("question_title", t.get("title"));
        b.add("question_explain", t.get("explain"));
        JsonArray o = t.has("options") ? t.getAsJsonArray("options") : new JsonArray();
        String answer = t.get("answer").getAsString();
        b.addProperty("question_right_answer", answer);
        b.addProperty("question_right_option", o.size() > 0 ? answer.charAt(0) - 'A' + 1 : 0);
        for (int i = 0; i < 4; i++) {
            b.addProperty("question_options_" + (char) ('a' + i), i < o.size() ? o.get(i).getAsString() : "");
        }
        b.addProperty("question_type_count", 0);
        b.addProperty("question_is_show_type", 0);
        for (String key : new String[] {"coll_id", "coll_year", "year_id", "year", "section_id", "exercise_id"}) {
            b.addProperty(key, 0);
        }
        for (String key : new String[] {"title", "coll_name", "category_name", "section_name", "exercise_date"}) {
            b.addProperty(key, "");
        }
        return stamp(b);
    }

    private static void add(StudyKind k, int id, int group, int parent, JsonObject t, JsonObject b) {
        String right = t.has("options") ? StudyKind.letters(t.get("answer").getAsString()) : "";
        boolean hot = t.has("hot") && t.get("hot").getAsInt() == 1;
        k.questions.put(id, new StudyKind.Q(id, group, parent, right, hot, b));
    }

    /** question_type_count = questions of that type in the set; question_is_show_type = 1 on the first of them. */
    private static void typeCounts(StudyKind k) {
        for (StudyKind.Q q : k.questions.values()) {
            int type = q.base.get("question_type").getAsInt();
            int count = 0;
            StudyKind.Q first = null;
            for (StudyKind.Q o : k.select(0, q.group, null)) {
                if (o.base.get("question_type").getAsInt() == type) {
                    first = first == null ? o : first;
                    count++;
                }
            }
            q.base.addProperty("question_type_count", count);
            q.base.addProperty("question_is_show_type", first == q ? 1 : 0);
        }
    }
}
