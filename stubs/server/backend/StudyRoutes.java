// Part of the backend replacement (stands in for the app's HTTP API): the study paths (API.md §6.4–§6.10).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Past exams, exercises, smart papers, translation terms (357), hot words, notes and daily practice. The five
 * question kinds share their logic (StudyKind); each kind lists which shared action each of its paths runs.
 */
final class StudyRoutes {
    private StudyRoutes() {
    }

    /** A handler that needs the user named by uid (the app opens its login screen on -200). */
    private interface UserRoute {
        Reply handle(Req req, JsonObject user);
    }

    static void register(Map<String, BackendServer.Route> routes, Db db) {
        JsonObject c = db.content;
        JsonArray terms = c.getAsJsonArray("terms");
        StudyKind exam = StudySeed.exams(c.getAsJsonObject("exam"), StudySeed.bank(c.getAsJsonObject("exam")), 1, 2);
        StudyKind ency = StudySeed.exercises(c.getAsJsonObject("exercise"), StudySeed.bank(c.getAsJsonObject("exercise")), terms, 2, 1);
        StudyKind termExam = StudySeed.exams(c.getAsJsonObject("term_exam"), StudySeed.termBank(terms), 3, 3);
        StudyKind termEncy = StudySeed.exercises(c.getAsJsonObject("term_exercise"), new ArrayList<>(), terms, 4, 3);
        StudyKind daily = StudySeed.daily(c.getAsJsonObject("daily"), StudySeed.bank(c.getAsJsonObject("exam")), terms);
        StudyHotWords hot = new StudyHotWords(c.getAsJsonObject("hot_words"));

        paths(routes, db, exam, "tops=v3/exam_college_list years=v3/exam_year_list list=v2/exam_question_list"
                + " clear=v2/exam_clean_user_answer info=v2/exam_question_info commit=v1/exam_commit answer=v2/exam_add_answer"
                + " fav+=v1/favorite_add_exam fav-=v1/favorite_del_exam favgroups=v2/exam_favorite_year_list"
                + " errgroups=v2/exam_error_year_list favs=v2/favorite_exam_list errs=v2/exam_error_list"
                + " delerr=v1/del_exam_error_question clearerr=v2/exam_clean_user_error search=v3/exam_question_search"
                + " options=v2/intelligence_exam_option random=v2/intelligence_exam_question_list"
                + " notes=v2/get_exam_note_list note=v2/exam_add_note");
        paths(routes, db, ency, "parents=v1/category_list sections=v1/section_list list=v2/question_list grid=v1/user_answer"
                + " clear=v1/clear_user_answer commit=v1/answer_commit answer=v2/ency_add_answer fav+=v1/favorite_add"
                + " fav-=v1/favorite_del info=v2/question_info favgroups=v2/ency_favorite_section_list"
                + " errgroups=v2/ency_error_section_list favs=v2/favorite_list errs=v2/error_question_list"
                + " delerr=v1/del_error_question clearerr=v2/ency_clean_user_error search=v2/question_search"
                + " options=v2/intelligence_ency_option random=v2/intelligence_ency_question_list"
                + " notes=v2/get_ency_note_list note=v2/ency_add_note");
        paths(routes, db, termExam, "tops=v3/357/exam_college_list years=v3/357/exam_year_list list=v2/357/exam_question_list"
                + " clear=v2/357/exam_clean_user_answer info=v2/357/exam_question_info answer=v2/357/exam_add_answer"
                + " star=v2/357/exam_add_star fav+=v2/357/favorite_add_exam fav-=v2/357/favorite_del_exam"
                + " favgroups=v2/357/favorite_exam_year_list favs=v2/357/favorite_exam_list"
                + " options=v2/357/intelligence_exam_option random=v2/357/intelligence_exam_question_list"
                + " notes=v2/357/get_exam_note_list note=v2/357/exam_add_note");
        paths(routes, db, termEncy, "tops=v3/357/category_list sections=v2/357/section_list list=v2/357/question_list"
                + " info=v2/357/question_info answer=v2/357/ency_add_answer star=v2/357/ency_add_star"
                + " fav+=v2/357/favorite_add fav-=v2/357/favorite_del favgroups=v2/357/ency_favorite_section_list"
                + " favs=v2/357/favorite_list options=v2/357/intelligence_ency_option"
                + " random=v2/357/intelligence_ency_question_list notes=v2/357/get_ency_note_list note=v2/357/ency_add_note");
        paths(routes, db, daily, "months=v1/day_exercise_month_list favmonths=v2/day_exercise_favorite_month_list"
                + " days=v1/day_exercise_day_list favdays=v2/day_exercise_favorite_day_list list=v2/day_exercise_question_list"
                + " favs=v2/day_exercise_favorite_list info=v2/day_exercise_question_info search=v2/day_exercise_search"
                + " commit=v2/day_exercise_commit answer=v2/day_exercise_add_answer fav+=v2/day_exercise_add_favorite"
                + " fav-=v2/day_exercise_del_favorite clear=v2/day_exercise_clean_user_answer"
                + " notes=v2/get_day_note_list note=v2/day_exercise_add_note");

        // Note types of "My notes" (1 百科真题, 2 百科习题, 3 每日一练, 4 日报热词, 5 微博热词, 6 词条真题, 7 词条习题)
        // and comment systems (1 百科真题, 2 百科习题, 3 词条真题, 4 词条习题, 5 每日一练).
        StudyKind[] byNoteType = {null, exam, ency, daily, null, null, termExam, termEncy};
        StudyKind[] bySystem = {null, exam, ency, termExam, termEncy, daily};
        for (int system = 1; system < bySystem.length; system++) {
            db.kinds.put(system, bySystem[system]);
        }

        routes.put("v2/357/search_result", user(db, (req, u) -> {
            int type = req.i("type", 1);
            if (type == 3 || type == 4) {
                return Reply.page(hot.words(type == 3 ? 1 : 2, 0, u, false, req.s("question_title")), req);
            }
            StudyKind k = type == 2 ? termExam : termEncy;
            return Reply.page(k.views(k.search(req.s("question_title"), u), k.mine(u)), req);
        }));
        routes.put("v2/hot_word_cate", req -> Reply.page(hot.cates(req.i("type", 1), req.i("year_type", 0), db.user(req)), req));
        routes.put("v1/hot_word_list", req -> {
            int cate = req.i("category_id", 0);
            hot.opened(db.user(req), cate);
            return Reply.list(hot.words(hot.typeOf(cate), cate, db.user(req), false, null));
        });
        routes.put("v2/hot_word_add_note", user(db, (req, u) -> {
            if (!hot.has(req.i("hot_word_id", 0))) {
                return Reply.fail(-1, "热词不存在");
            }
            hot.note(u, req.i("hot_word_id", 0), req.s("note_content"));
            return Reply.ok(new JsonObject(), 1);
        }));
        routes.put("v2/get_daily_hot_word_note_list", user(db, (req, u) -> Reply.list(hot.words(2, req.i("category_id", 0), u, true, null))));
        routes.put("v2/get_lm_hot_word_note_list", user(db, (req, u) -> Reply.list(hot.words(1, req.i("category_id", 0), u, true, null))));
        routes.put("v2/357/get_note_cate", user(db, (req, u) -> { // the app sends the note type as cid
            int type = req.i("cid", req.i("type", 1));
            StudyKind k = type >= 1 && type <= 7 ? byNoteType[type] : null;
            JsonArray groups = type == 4 || type == 5 ? hot.noteGroups(u, type == 4 ? 2 : 1)
                    : k == null ? new JsonArray() : k.markGroups(k.mine(u).notes.keySet());
            return Reply.ok(groups, groups.size());
        }));
        // The note deleted from NotebookActivity: cid (or type) = its mode (the note types above), the id under any usual key.
        routes.put("v2/357/del_user_note", user(db, (req, u) -> {
            int type = req.i("cid", req.i("type", req.has("hot_word_id") ? 4 : 0));
            int id = req.i("question_id", req.i("hot_word_id", req.i("id", req.i("note_id", 0))));
            if (type == 4 || type == 5) {
                hot.note(u, id, "");
            } else if (type >= 1 && type <= 7 && byNoteType[type].questions.containsKey(id)) {
                byNoteType[type].note(byNoteType[type].mine(u), byNoteType[type].questions.get(id), "");
            } else {
                return Reply.fail(-1, "笔记不存在");
            }
            return Reply.ok(new JsonObject(), 1);
        }));
        // The comment module's note form: the note goes on the question of that system, and with is_sync_comment=1
        // also becomes a comment. Systems 7/8 (hot words) note the word.
        routes.put("v2/add_note", user(db, (req, u) -> {
            int system = req.i("system", 0);
            int id = req.i("question_id", 0);
            String content = req.s("note_content");
            StudyKind k = system >= 1 && system <= 5 ? bySystem[system] : null;
            if (k != null && k.questions.containsKey(id)) {
                k.note(k.mine(u), k.questions.get(id), content);
            } else if ((system == 7 || system == 8) && hot.has(id)) {
                hot.note(u, id, content);
            } else {
                return Reply.fail(-1, "题目不存在");
            }
            if (req.i("is_sync_comment", 0) == 1 && !content.isEmpty()) {
                db.addComment(u, id, system, content, 0);
            }
            return Reply.ok(new JsonObject(), 1);
        }));
    }

    private static BackendServer.Route user(Db db, UserRoute route) {
        return req -> db.withUser(req, user -> route.handle(req, user));
    }

    /** Registers "action=path" pairs of one kind. */
    private static void paths(Map<String, BackendServer.Route> routes, Db db, StudyKind k, String spec) {
        for (String pair : spec.split(" ")) {
            String[] ap = pair.split("=");
            routes.put(ap[1], action(db, k, ap[0]));
        }
    }

    private static JsonArray array(List<JsonObject> rows) {
        JsonArray a = new JsonArray();
        rows.forEach(a::add);
        return a;
    }

    private static BackendServer.Route action(Db db, StudyKind k, String action) {
        switch (action) {
            case "tops": // CollegeGroup / CategoryClass list, with per-user progress when a user is named
                return req -> Reply.list(k.tops(k.shape == StudyKind.EXAM ? "college_list" : "category_list", k.mine(db.user(req))));
            case "parents": // flat category list, count == len
                return req -> {
                    StudyKind.Mine m = k.mine(db.user(req));
                    List<JsonObject> rows = new ArrayList<>();
                    k.parents.keySet().forEach(id -> rows.add(k.parentRow(id, m)));
                    return Reply.list(rows);
                };
            case "years": // years of a college (+ "ext" posts); opening it makes it the last studied college
                return req -> {
                    StudyKind.Mine m = k.mine(db.user(req));
                    int cid = k.parentParam(req);
                    m.lastParent = k.parents.containsKey(cid) ? cid : m.lastParent;
                    return Reply.list(k.groupRows(cid, m, null)).with("ext", k.posts);
                };
            case "sections": // {category, section_list}, count == len(section_list)
                return req -> {
                    StudyKind.Mine m = k.mine(db.user(req));
                    int cid = k.parentParam(req);
                    if (!k.parents.containsKey(cid)) {
                        return Reply.fail(-1, "分类不存在");
                    }
                    m.lastParent = cid;
                    List<JsonObject> rows = k.groupRows(cid, m, null);
                    JsonObject data = new JsonObject();
                    data.add("category", k.parentRow(cid, m));
                    data.add("section_list", array(rows));
                    return Reply.ok(data, rows.size());
                };
            case "list": // a set's questions (sort_type 2 = shuffled, else paper order); daily is paged
                return user(db, (req, u) -> {
                    int g = k.groupParam(req);
                    if (!k.groups.containsKey(g)) {
                        return Reply.list(new ArrayList<>());
                    }
                    if (!k.free(g) && !Db.isVip(u, k.vip)) {
                        return Reply.fail(-300, "请开通会员后再学习");
                    }
                    StudyKind.Mine m = k.mine(u);
                    m.lastGroup = g;
                    m.lastParent = k.groupParent.get(g);
                    List<StudyKind.Q> qs = k.select(0, g, null);
                    if (req.i("sort_type", 3) == 2) {
                        Collections.shuffle(qs, new Random(g * 31L + u.get("uid").getAsInt()));
                    }
                    List<JsonObject> rows = k.views(qs, m);
                    return k.shape == StudyKind.DAILY ? Reply.page(rows, req) : Reply.list(rows);
                });
            case "grid": // one Answer row per question of the section, count == len
                return user(db, (req, u) -> {
                    StudyKind.Mine m = k.mine(u);
                    List<JsonObject> rows = new ArrayList<>();
                    int g = k.groupParam(req);
                    for (StudyKind.Q q : k.groups.containsKey(g) ? k.select(0, g, null) : new ArrayList<StudyKind.Q>()) {
                        JsonObject v = k.view(q, m);
                        JsonObject a = new JsonObject();
                        for (String key : new String[] {"question_id", "question_order", "question_right_option", "user_select_option", "is_right"}) {
                            a.add(key, v.get(key));
                        }
                        a.addProperty("is_done", m.answers.containsKey(q.id) ? 1 : 0);
                        rows.add(a);
                    }
                    return Reply.list(rows);
                });
            case "clear": // forget the user's answers of one set
                return user(db, (req, u) -> {
                    int g = k.groupParam(req);
                    if (!k.groups.containsKey(g)) {
                        return Reply.fail(-1, "没有这一组题目");
                    }
                    StudyKind.Mine m = k.mine(u);
                    k.select(0, g, null).forEach(q -> m.answers.remove(q.id));
                    return Reply.ok(new JsonObject(), 1);
                });
            case "favgroups":
            case "errgroups": // groups with the count of favourites / errors; count = number of groups
                return user(db, (req, u) -> {
                    StudyKind.Mine m = k.mine(u);
                    JsonArray groups = k.markGroups(action.equals("favgroups") ? m.favorites : m.errors);
                    return Reply.ok(groups, groups.size());
                });
            case "favs":
            case "errs": // favourites / errors of a set (or of the whole parent when the set is 0), paged, count = total
                return user(db, (req, u) -> {
                    StudyKind.Mine m = k.mine(u);
                    List<StudyKind.Q> qs = k.select(k.parentParam(req), k.groupParam(req), action.equals("favs") ? m.favorites : m.errors);
                    return Reply.page(k.views(qs, m), req);
                });
            case "clearerr":
                return user(db, (req, u) -> {
                    StudyKind.Mine m = k.mine(u);
                    k.select(k.parentParam(req), k.groupParam(req), m.errors).forEach(q -> m.errors.remove(q.id));
                    return Reply.ok(new JsonObject(), 1);
                });
            case "search":
                return user(db, (req, u) -> Reply.page(k.views(k.search(req.s("question_title"), u), k.mine(u)), req));
            case "options":
                return req -> Reply.ok(k.smartOptions(), 1);
            case "random": // count == len
                return user(db, (req, u) -> Reply.list(k.views(k.random(u, req.i("question_type", 0), req.i("source_type", 2),
                        req.i("question_num", 10)), k.mine(u))));
            case "notes": // the user's noted questions of a set, count == len
                return user(db, (req, u) -> {
                    StudyKind.Mine m = k.mine(u);
                    return Reply.list(k.views(k.select(0, k.groupParam(req), m.notes.keySet()), m));
                });
            case "months":
            case "favmonths": // daily months (favmonths: those holding a favourite), paged, count = total
                return req -> {
                    JsonObject u = db.user(req);
                    if (u == null && action.equals("favmonths")) {
                        return Reply.loginNeeded();
                    }
                    StudyKind.Mine m = k.mine(u);
                    List<JsonObject> rows = new ArrayList<>();
                    k.parents.forEach((id, month) -> {
                        if (action.equals("months") || !k.select(id, 0, m.favorites).isEmpty()) {
                            rows.add(month.deepCopy());
                        }
                    });
                    return Reply.page(rows, req);
                };
            case "days":
            case "favdays": // all dates of a month (favdays: those holding a favourite), count == len
                return req -> {
                    JsonObject u = db.user(req);
                    if (u == null && action.equals("favdays")) {
                        return Reply.loginNeeded();
                    }
                    StudyKind.Mine m = k.mine(u);
                    return Reply.list(k.groupRows(k.parentParam(req), m, action.equals("days") ? null : m.favorites));
                };
            default:
                return question(db, k, action);
        }
    }

    /** The actions on one question: info (count 1), commit, answer, star, favourite on/off, note, error removal. */
    private static BackendServer.Route question(Db db, StudyKind k, String action) {
        return user(db, (req, u) -> {
            StudyKind.Q q = k.question(req);
            if (q == null) {
                return Reply.fail(-1, "题目不存在");
            }
            StudyKind.Mine m = k.mine(u);
            switch (action) {
                case "commit":
                    if (StudyKind.letters(req.s("user_select_option")).isEmpty()) {
                        return Reply.fail(-1, "请选择答案");
                    }
                    k.answer(m, q, req.s("user_select_option"), null);
                    break;
                case "answer":
                    k.answer(m, q, null, req.s("user_answer"));
                    break;
                case "star":
                    m.stars.put(q.id, Math.max(0, Math.min(5, req.i("star", 0))));
                    break;
                case "fav+":
                    m.favorites.add(q.id);
                    break;
                case "fav-":
                    m.favorites.remove(q.id);
                    break;
                case "note":
                    k.note(m, q, req.s("note_content"));
                    break;
                case "delerr":
                    m.errors.remove(q.id);
                    break;
                default: // info
            }
            return Reply.ok(k.view(q, m), 1);
        });
    }
}
