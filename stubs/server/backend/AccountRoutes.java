// Part of the backend replacement (stands in for the app's HTTP API): app config, accounts, schools and majors, shop, earnings, notices, feedback, search log.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import cn.smssdk.SMSSDK;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * API.md §6.1–6.3, 6.11, 6.12. Seed data is read from db.account; what users send is kept beside it in
 * db.account under these keys: wechat (unionid → uid), user_coupons, orders, cash (withdrawal requests),
 * income (rows of the earnings list, by share_uid: what invited users' paid orders earned),
 * feedback, searches, guest_info, notice_reads and the comment module's comment_ups / comment_reads
 * (uid → ids).
 */
final class AccountRoutes {
    private static final int DAY = 86400;
    private static final String[] TEXT_KEYS = {"undergraduate_school", "undergraduate_major", "postgraduate_school",
        "postgraduate_major", "postgraduate_year"};

    private final Db db;
    private int lastUid = 10000;
    private int lastCoupon;

    private AccountRoutes(Db db) {
        this.db = db;
        for (String key : new String[] {"user_coupons", "orders", "cash", "income", "feedback", "searches", "guest_info"}) {
            arr(db, key);
        }
        seedPictures(db.account);
    }

    static void register(Map<String, BackendServer.Route> routes, Db db) {
        AccountRoutes a = new AccountRoutes(db);
        // §6.1 app start and config
        routes.put("v1/upgrade_info", a::upgradeInfo);
        routes.put("v3/user", req -> db.withUser(req, u -> Reply.ok(a.out(u), 1)));
        routes.put("v1/customer_service", req -> Reply.ok(a.customerService(), 1));
        routes.put("v1/carousel_list", req -> Reply.list(a.rows("carousel", "pos", req.i("pos", 0))));
        routes.put("v3/home_info", a::homeInfo);
        routes.put("v1/search_hot_word", req -> Reply.ok(hotWords(db.account.get("search_hot_words")), 1));
        routes.put("v2/357/search_hot_word", req -> Reply.ok(hotWords(db.account.get("search_357_hot_words")), 1));
        // §6.2 login and account
        routes.put("v3/mobile_login", a::mobileLogin);
        routes.put("v3/access_token", a::accessToken);
        routes.put("v3/wechat_login", a::wechatLogin);
        routes.put("v1/logout", req -> Reply.ok(new JsonObject(), 0));
        routes.put("v3/cancel_user", req -> db.withUser(req, u -> {
            if (req.has("mobile") && !req.s("mobile").equals(str(u, "mobile"))) {
                return Reply.fail(1, "手机号不符");
            }
            a.dropUser(u);
            return Reply.ok(new JsonObject(), 0);
        }));
        routes.put("v3/add_user_info", req -> db.withUser(req, u -> Reply.ok(a.addUserInfo(u, req), 1)));
        routes.put("v3/upload_img", a::uploadImg);
        routes.put("v3/add_guest_info", req -> {
            arr(db, "guest_info").add(record(req, "postgraduate_school_id", "postgraduate_major_id", "postgraduate_year",
                "undergraduate_school_id", "undergraduate_major_id"));
            return Reply.ok(new JsonObject(), 0);
        });
        routes.put("v2/user", req -> db.withUser(req, u -> Reply.ok(a.commentUser(u), 1)));
        // §6.3 schools and majors
        routes.put("v3/hot_school", req -> Reply.list(a.schools(s -> in(s, "hot") == 1)));
        routes.put("v3/province", req -> Reply.list(a.provinces()));
        routes.put("v3/school", req -> Reply.list(a.schools(s -> req.has("word")
            ? str(s, "title").contains(req.s("word").trim()) : in(s, "area_id") == req.i("area_id", -1))));
        routes.put("v3/hot_major", req -> Reply.list(a.majors(m -> in(m, "hot") == 1)));
        routes.put("v3/major", req -> {
            int type = req.i("type", 0);
            int parent = req.i("major_id", 0);
            if (req.has("word")) {
                String word = req.s("word").trim();
                return Reply.list(a.majors(m -> in(m, "type") == type && str(m, "title").contains(word)));
            }
            return Reply.list(a.majors(m -> parent > 0 ? in(m, "parent_id") == parent
                : in(m, "parent_id") == 0 && in(m, "type") == type));
        });
        // §6.11 shop, orders, coupons
        routes.put("v3/get_pay_list", req -> Reply.list(list(db.account.getAsJsonArray("pay_list"))));
        routes.put("v3/user_coupon_list", req -> db.withUser(req, u -> Reply.list(a.coupons(u, req))));
        routes.put("v1/wx_order", req -> db.withUser(req, u -> a.order(u, req, true)));
        routes.put("v1/ali_order", req -> db.withUser(req, u -> a.order(u, req, false)));
        routes.put("v1/order_query", req -> db.withUser(req, u -> {
            JsonObject order = first(list(arr(db, "orders")), o -> str(o, "out_trade_no").equals(req.s("out_trade_no"))
                && in(o, "uid") == in(u, "uid"));
            if (order == null) {
                return Reply.fail(1, "订单不存在");
            }
            JsonObject data = new JsonObject();
            data.addProperty("status", in(order, "status"));
            data.addProperty("fee", (int) order.get("pay_fee").getAsDouble());
            return Reply.ok(data, 1);
        }));
        // §6.12 earnings, invite, notices, feedback, search log
        routes.put("v3/user_account_list", req -> db.withUser(req, u -> a.accountList(u, req)));
        routes.put("v3/apply_cash", req -> db.withUser(req, u -> a.applyCash(u, req)));
        routes.put("v3/share", req -> Reply.ok(a.expand(db.account.getAsJsonObject("share").deepCopy()), 1));
        routes.put("v3/get_notice_list", req -> Reply.page(a.notices(db.user(req)), req));
        routes.put("v3/add_user_notice", req -> db.withUser(req, u -> {
            JsonArray read = ids(db, "notice_reads", in(u, "uid"));
            JsonPrimitive id = new JsonPrimitive(req.i("notice_id", 0));
            if (!read.contains(id)) {
                read.add(id);
            }
            return Reply.ok(new JsonObject(), 0);
        }));
        routes.put("v3/get_feedback_list", req -> db.withUser(req, u -> Reply.page(a.newestFirst(arr(db, "feedback"),
            f -> in(f, "uid") == in(u, "uid") && (in(f, "system") == 100) == (req.i("type", 1) == 2)), req)));
        routes.put("v3/add_feedback", req -> db.withUser(req, u -> a.addFeedback(u, req)));
        routes.put("v3/add_search", req -> {
            if (req.has("word")) {
                JsonObject row = record(req, "type", "relate_id", "word");
                JsonObject user = db.user(req);
                row.addProperty("uid", user == null ? 0 : in(user, "uid"));
                arr(db, "searches").add(row);
            }
            return Reply.ok(new JsonObject(), 0);
        });
        CommentRoutes.register(routes, db);
    }

    // ---- app start and config

    private Reply upgradeInfo(Req req) {
        JsonObject up = db.account.getAsJsonObject("upgrade").deepCopy();
        boolean newer = req.has("version") && compareVersions(req.s("version"), str(up, "version")) < 0;
        up.addProperty("is_upgrade", newer ? 1 : 0);
        return Reply.ok(up, 1);
    }

    /** The seed's config with the exam date moved to its next occurrence and the days left until it. */
    private JsonObject customerService() {
        JsonObject cs = db.account.getAsJsonObject("customer_service").deepCopy();
        Calendar exam = Calendar.getInstance();
        String[] md = str(cs, "exam_day").split("-");
        Calendar today = Calendar.getInstance();
        exam.set(today.get(Calendar.YEAR), Integer.parseInt(md[0]) - 1, Integer.parseInt(md[1]), 23, 59, 59);
        if (exam.before(today)) {
            exam.add(Calendar.YEAR, 1);
        }
        cs.remove("exam_day");
        cs.addProperty("exam_time", new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(exam.getTime()));
        cs.addProperty("remain_time", String.valueOf((exam.getTimeInMillis() - today.getTimeInMillis()) / 86400000L));
        cs.addProperty("year", String.valueOf(exam.get(Calendar.YEAR) + 1));
        return cs;
    }

    private Reply homeInfo(Req req) {
        JsonObject home = db.account.getAsJsonObject("home_info").deepCopy();
        List<JsonObject> notices = notices(null);
        home.add("notice", notices.isEmpty() ? new JsonObject() : notices.get(0));
        home.addProperty("learn_user_num", in(home, "learn_user_num") + db.users.size());
        home.addProperty("remain_time", customerService().get("remain_time").getAsString());
        return Reply.ok(home, 1);
    }

    private static JsonObject hotWords(JsonElement words) {
        JsonObject data = new JsonObject();
        data.add("hot_word", words == null ? new JsonArray() : words.deepCopy());
        return data;
    }

    // ---- users


    /** The stored user with notice_num brought up to date. */
    private JsonObject out(JsonObject user) {
        JsonArray read = ids(db, "notice_reads", in(user, "uid"));
        int unread = 0;
        for (JsonObject n : list(db.account.getAsJsonArray("notices"))) {
            unread += read.contains(n.get("notice_id")) ? 0 : 1;
        }
        user.addProperty("notice_num", unread);
        return user;
    }

    private JsonObject newUser(String mobile) {
        for (int uid : db.users.keySet()) {
            lastUid = Math.max(lastUid, uid);
        }
        JsonObject u = new JsonObject();
        u.addProperty("uid", ++lastUid);
        u.addProperty("expires", (int) (System.currentTimeMillis() / 1000) + 30 * DAY);
        u.addProperty("mobile", mobile);
        u.addProperty("nickname", "");
        u.addProperty("headimgurl", "");
        u.addProperty("sex", 0);
        for (String key : TEXT_KEYS) {
            u.addProperty(key, "");
        }
        for (String key : new String[] {"band_wechat", "total_fee", "cur_fee", "notice_num", "is_show_coupon"}) {
            u.addProperty(key, 0);
        }
        u.add("vip_info", new JsonArray());
        db.users.put(lastUid, u);
        JsonArray held = arr(db, "user_coupons");
        for (JsonObject t : list(db.account.getAsJsonArray("coupon_templates"))) {
            JsonObject c = t.deepCopy();
            c.remove("valid_days");
            c.addProperty("id", ++lastCoupon);
            c.addProperty("uid", lastUid);
            c.addProperty("expire_time", Db.time(System.currentTimeMillis() + in(t, "valid_days") * DAY * 1000L));
            c.addProperty("is_used", 0);
            c.addProperty("is_expire", 0);
            held.add(c);
            u.addProperty("is_show_coupon", 1);
        }
        return u;
    }

    /** Removes the user, its WeChat binding and its coupons. */
    private void dropUser(JsonObject user) {
        int uid = in(user, "uid");
        db.users.remove(uid);
        JsonObject wechat = obj(db, "wechat");
        new ArrayList<>(wechat.keySet()).stream().filter(k -> wechat.get(k).getAsInt() == uid).forEach(wechat::remove);
        JsonArray kept = new JsonArray();
        list(arr(db, "user_coupons")).stream().filter(c -> in(c, "uid") != uid).forEach(kept::add);
        db.account.add("user_coupons", kept);
    }

    private JsonObject byMobile(String mobile) {
        return first(new ArrayList<>(db.users.values()), u -> str(u, "mobile").equals(mobile));
    }

    /** Any code is taken: the SMS check is done in the app (MobSDK). */
    private Reply mobileLogin(Req req) {
        String mobile = req.s("mobile").trim();
        if (!mobile.matches("1\\d{10}")) {
            return Reply.fail(1, "请输入正确的手机号");
        }
        if (!SMSSDK.verify("86", mobile, req.s("code"))) {
            return Reply.fail(1, "验证码错误");
        }
        JsonObject user = byMobile(mobile);
        if (user == null) {
            user = newUser(mobile);
            user.addProperty("nickname", "用户" + mobile.substring(mobile.length() - 4));
        }
        return Reply.ok(out(user), 1);
    }

    /** Stands in for WeChat's OAuth exchange: the tokens are derived from the code. */
    private Reply accessToken(Req req) {
        if (!req.has("code")) {
            return Reply.fail(1, "微信授权失败");
        }
        JsonObject data = new JsonObject();
        // WeChat's real OAuth exchange gets these tokens from WeChat's servers; here each is the
        // code with a prefix, so sending the same code again gives the same unionid and so finds
        // the same bound user.
        data.addProperty("access_token", "at_" + req.s("code"));
        data.addProperty("openid", "openid_" + req.s("code"));
        data.addProperty("unionid", "unionid_" + req.s("code"));
        return Reply.ok(data, 1);
    }

    /**
     * Finds or creates the user of the unionid. With a mobile the WeChat account is bound to the mobile's user
     * (created when new); a WeChat-only user made earlier is merged into it. band_wechat is 1 once bound.
     */
    private Reply wechatLogin(Req req) {
        String unionid = req.s("unionid");
        if (unionid.isEmpty()) {
            return Reply.fail(1, "微信授权失败");
        }
        JsonObject wechat = obj(db, "wechat");
        JsonObject current = wechat.has(unionid) ? db.users.get(wechat.get(unionid).getAsInt()) : null;
        JsonObject user = current;
        if (req.has("mobile")) {
            String mobile = req.s("mobile").trim();
            if (req.has("code") && !SMSSDK.verify("86", mobile, req.s("code"))) {
                return Reply.fail(1, "验证码错误");
            }
            user = byMobile(mobile);
            if (current != null && user != null && current != user && !str(current, "mobile").isEmpty()) {
                return Reply.fail(1, "该微信已绑定其他手机号");
            }
            if (user == null) {
                user = current != null ? current : newUser(mobile);
                user.addProperty("mobile", mobile);
            } else if (current != null && current != user) {
                mergeProfile(user, current);
                dropUser(current);
            }
            user.addProperty("band_wechat", 1);
            int uid = in(user, "uid");
            new ArrayList<>(wechat.keySet()).stream().filter(k -> wechat.get(k).getAsInt() == uid).forEach(wechat::remove);
        } else if (user == null) {
            user = newUser("");
        }
        if (str(user, "nickname").isEmpty()) {
            user.addProperty("nickname", req.s("nickname"));
        }
        if (str(user, "headimgurl").isEmpty()) {
            user.addProperty("headimgurl", req.s("headimgurl"));
        }
        if (in(user, "sex") == 0) {
            user.addProperty("sex", req.i("sex", 0));
        }
        wechat.addProperty(unionid, in(user, "uid"));
        return Reply.ok(out(user), 1);
    }

    private static void mergeProfile(JsonObject into, JsonObject from) {
        for (String key : new String[] {"nickname", "headimgurl", "undergraduate_school", "undergraduate_major",
            "postgraduate_school", "postgraduate_major", "postgraduate_year"}) {
            if (str(into, key).isEmpty()) {
                into.addProperty(key, str(from, key));
            }
        }
    }

    /** Stores the profile fields sent; school and major ids set their names from the seed. */
    private JsonObject addUserInfo(JsonObject u, Req req) {
        for (String key : new String[] {"nickname", "headimgurl", "postgraduate_year"}) {
            if (req.has(key)) {
                u.addProperty(key, req.s(key).trim());
            }
        }
        if (req.has("sex")) {
            u.addProperty("sex", req.i("sex", 0));
        }
        for (String level : new String[] {"undergraduate", "postgraduate"}) {
            int schoolId = req.i(level + "_school_id", 0);
            int majorId = req.i(level + "_major_id", 0);
            JsonObject school = first(list(db.account.getAsJsonArray("schools")), s -> in(s, "school_id") == schoolId);
            JsonObject major = first(list(db.account.getAsJsonArray("majors")), m -> in(m, "major_id") == majorId);
            if (school != null) {
                u.addProperty(level + "_school", str(school, "title"));
            }
            if (major != null) {
                u.addProperty(level + "_major", str(major, "title"));
            }
        }
        return out(u);
    }

    private Reply uploadImg(Req req) {
        if (req.picture == null || req.picture.length == 0) {
            return Reply.fail(1, "请选择图片");
        }
        int n = 1;
        while (db.files.containsKey("/files/" + n + ".jpg")) {
            n++;
        }
        db.files.put("/files/" + n + ".jpg", req.picture);
        JsonObject cdn = new JsonObject();
        cdn.addProperty("cdn", db.baseUrl + "/files/" + n + ".jpg");
        JsonArray data = new JsonArray();
        data.add(cdn);
        return Reply.ok(data, 1);
    }

    /** The comment module's user object (API.md §6.2 v2/user). */
    private JsonObject commentUser(JsonObject u) {
        JsonObject data = new JsonObject();
        for (String key : new String[] {"uid", "nickname", "headimgurl", "sex", "postgraduate_school", "postgraduate_major",
            "postgraduate_year", "undergraduate_school", "undergraduate_major", "band_wechat"}) {
            data.add(key, u.get(key));
        }
        data.addProperty("vip", u.getAsJsonArray("vip_info").size() > 0 ? 1 : 0);
        data.add("vip_info", u.get("vip_info"));
        return data;
    }

    // ---- schools and majors

    private List<JsonObject> schools(java.util.function.Predicate<JsonObject> which) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject s : list(db.account.getAsJsonArray("schools"))) {
            if (which.test(s)) {
                rows.add(pick(s, "school_id", "title"));
            }
        }
        return rows;
    }

    private List<JsonObject> provinces() {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject p : list(db.account.getAsJsonArray("provinces"))) {
            JsonObject row = pick(p, "area_id", "title");
            row.addProperty("have", schools(s -> in(s, "area_id") == in(p, "area_id")).isEmpty() ? 0 : 1);
            rows.add(row);
        }
        return rows;
    }

    /** Majors as {major_id, have, title}; have is 1 when the major has children. */
    private List<JsonObject> majors(java.util.function.Predicate<JsonObject> which) {
        List<JsonObject> all = list(db.account.getAsJsonArray("majors"));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject m : all) {
            if (which.test(m)) {
                JsonObject row = pick(m, "major_id", "title");
                row.addProperty("have", first(all, c -> in(c, "parent_id") == in(m, "major_id")) == null ? 0 : 1);
                rows.add(row);
            }
        }
        return rows;
    }

    // ---- shop, orders, coupons

    /** The user's coupons; vip_extra_id picks those for one plan option, type 3 only the usable ones. */
    private List<JsonObject> coupons(JsonObject u, Req req) {
        String now = Db.now();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject c : list(arr(db, "user_coupons"))) {
            c.addProperty("is_expire", str(c, "expire_time").compareTo(now) < 0 ? 1 : 0);
            boolean usable = in(c, "is_used") == 0 && in(c, "is_expire") == 0;
            boolean forExtra = req.i("vip_extra_id", 0) <= 0 || str(c, "vip_extra_id").equals(req.s("vip_extra_id"));
            if (in(c, "uid") == in(u, "uid") && forExtra && (req.i("type", 0) != 3 || usable)) {
                rows.add(c);
            }
        }
        if (req.i("type", 0) == 3) {
            u.addProperty("is_show_coupon", 0);
        }
        return rows;
    }

    /** Stores an unpaid order; the reply carries placeholder signature fields, nothing is ever paid. */
    private Reply order(JsonObject u, Req req, boolean wx) {
        JsonObject plan = first(list(db.account.getAsJsonArray("pay_list")), p -> in(p, "id") == req.i("id", 0));
        JsonObject extra = plan == null ? null
            : first(list(plan.getAsJsonArray("extra")), e -> in(e, "vip_extra_id") == req.i("vip_extra_id", 0));
        if (extra == null) {
            return Reply.fail(1, "套餐不存在");
        }
        double fee = Double.parseDouble(str(extra, "fee"));
        if (req.i("coupon_id", 0) > 0) {
            JsonObject coupon = first(coupons(u, req), c -> in(c, "coupon_id") == req.i("coupon_id", 0) && in(c, "is_used") == 0
                && in(c, "is_expire") == 0 && str(c, "vip_extra_id").equals(str(extra, "vip_extra_id")));
            if (coupon == null) {
                return Reply.fail(1, "优惠券不可用");
            }
            fee = Math.max(0.01, fee - coupon.get("coupon_fee").getAsDouble());
        }
        fee = Math.round(fee * 100) / 100.0;
        JsonArray orders = arr(db, "orders");
        String no = new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date()) + in(u, "uid")
            + (orders.size() + 1);
        JsonObject order = record(req, "id", "vip_extra_id", "coupon_id");
        order.addProperty("out_trade_no", no);
        order.addProperty("uid", in(u, "uid"));
        order.addProperty("pay_fee", fee);
        order.addProperty("pay_type", wx ? "wx" : "ali");
        order.addProperty("status", 2);
        order.addProperty("create_time", Db.now());
        orders.add(order);
        JsonObject data = new JsonObject();
        if (wx) {
            // Fixed merchant ids and a placeholder sign: WeChat Pay checks prepayid and sign with
            // its own servers, so a client given these fields cannot start a real payment.
            data.addProperty("appid", "wx0000000000000000");
            data.addProperty("partnerid", "1900000000");
            data.addProperty("prepayid", "prepay_" + no);
            data.addProperty("package", "Sign=WXPay");
            data.addProperty("noncestr", Integer.toHexString(no.hashCode()));
            data.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            data.addProperty("sign", "placeholder");
            data.addProperty("uid", in(u, "uid"));
            data.addProperty("pay_fee", fee);
        } else {
            data.addProperty("order_str", "out_trade_no=" + no + "&total_amount=" + fee + "&subject=" + str(plan, "title")
                + "&sign=placeholder");
        }
        data.addProperty("out_trade_no", no);
        return Reply.ok(data, 1);
    }

    // ---- earnings, notices, feedback

    private Reply accountList(JsonObject u, Req req) {
        List<JsonObject> rows = new ArrayList<>();
        boolean pending = false;
        for (JsonObject c : newestFirst(arr(db, "cash"), c -> in(c, "uid") == in(u, "uid"))) {
            pending |= in(c, "status") == 0;
            JsonObject row = new JsonObject();
            row.addProperty("share_uid", 0);
            row.addProperty("pay_uid", 0);
            row.addProperty("fee", money(c.get("fee").getAsDouble()));
            row.addProperty("type", 2);
            row.addProperty("desc", "提现到支付宝 " + str(c, "alipay_account"));
            row.addProperty("status", in(c, "status"));
            row.addProperty("status_desc", in(c, "status") == 0 ? "审核中" : "已到账");
            row.addProperty("create_time", str(c, "create_time"));
            row.addProperty("nickname", str(u, "nickname"));
            row.addProperty("headimgurl", str(u, "headimgurl"));
            rows.add(row);
        }
        rows.addAll(newestFirst(arr(db, "income"), c -> in(c, "share_uid") == in(u, "uid")));
        rows.sort((x, y) -> str(y, "create_time").compareTo(str(x, "create_time")));
        JsonObject data = new JsonObject();
        data.addProperty("total_fee", money(u.get("total_fee").getAsDouble()));
        data.addProperty("cur_fee", money(u.get("cur_fee").getAsDouble()));
        data.addProperty("is_cash", pending ? 1 : 0);
        JsonArray page = new JsonArray();
        Reply.pageRows(rows, req).forEach(page::add);
        data.add("list", page);
        return Reply.ok(data, rows.size());
    }

    private Reply applyCash(JsonObject u, Req req) {
        double fee;
        try {
            fee = Double.parseDouble(req.s("fee"));
        } catch (NumberFormatException e) {
            return Reply.fail(1, "请输入提现金额");
        }
        double cur = u.get("cur_fee").getAsDouble();
        if (fee < 10) {
            return Reply.fail(1, "提现金额不能少于10元");
        }
        if (fee > cur) {
            return Reply.fail(1, "可提现金额不足");
        }
        if (!req.has("alipay_account")) {
            return Reply.fail(1, "请输入支付宝账号");
        }
        JsonObject cash = record(req, "alipay_account");
        cash.addProperty("uid", in(u, "uid"));
        cash.addProperty("fee", fee);
        cash.addProperty("status", 0);
        cash.addProperty("create_time", Db.now());
        arr(db, "cash").add(cash);
        double left = Math.round((cur - fee) * 100) / 100.0;
        u.addProperty("cur_fee", left == Math.rint(left) ? (Number) (int) left : (Number) left);
        return Reply.ok(new JsonObject(), 0);
    }

    /** The seeded notices, newest first, with is_read for the user (0 for nobody). */
    private List<JsonObject> notices(JsonObject user) {
        JsonArray read = user == null ? new JsonArray() : ids(db, "notice_reads", in(user, "uid"));
        List<JsonObject> rows = list(db.account.getAsJsonArray("notices"));
        rows.sort((x, y) -> str(y, "publish_time").compareTo(str(x, "publish_time")));
        for (int i = 0; i < rows.size(); i++) {
            JsonObject n = rows.get(i).deepCopy();
            n.addProperty("is_read", read.contains(n.get("notice_id")) ? 1 : 0);
            rows.set(i, n);
        }
        return rows;
    }

    private Reply addFeedback(JsonObject u, Req req) {
        String content = req.s("content").trim();
        if (content.length() < 4) {
            return Reply.fail(1, "反馈内容不能少于4个字");
        }
        JsonArray all = arr(db, "feedback");
        JsonObject fd = new JsonObject();
        fd.addProperty("fd_id", String.valueOf(all.size() + 1));
        fd.addProperty("uid", in(u, "uid"));
        fd.addProperty("status", 0);
        fd.addProperty("contact", req.s("qq"));
        fd.addProperty("content", content);
        fd.addProperty("system", req.i("system", 100));
        fd.addProperty("question_id", req.s("question_id"));
        StudyKind kind = db.kinds.get(req.i("system", 100));
        StudyKind.Q question = kind == null ? null : kind.questions.get(req.i("question_id", 0));
        fd.addProperty("question_title", question == null ? "" : str(question.base, "question_title"));
        fd.addProperty("reply_content", "");
        fd.addProperty("reply_time", "");
        fd.addProperty("create_time", Db.now());
        all.add(fd);
        return Reply.ok(new JsonObject(), 0);
    }

    // ---- shared helpers (also used by CommentRoutes)

    /** Seed rows of key whose field equals value, by `sort`, with /files/ links made absolute. */
    private List<JsonObject> rows(String key, String field, int value) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject r : list(db.account.getAsJsonArray(key))) {
            if (in(r, field) == value) {
                rows.add(expand(r.deepCopy()));
            }
        }
        rows.sort((x, y) -> in(x, "sort") - in(y, "sort"));
        return rows;
    }

    /** Rows of a stored list that match, newest (last added) first. */
    private List<JsonObject> newestFirst(JsonArray all, java.util.function.Predicate<JsonObject> which) {
        List<JsonObject> rows = new ArrayList<>();
        for (int i = all.size() - 1; i >= 0; i--) {
            if (which.test(all.get(i).getAsJsonObject())) {
                rows.add(all.get(i).getAsJsonObject());
            }
        }
        return rows;
    }

    /** Turns img_url values "/files/..." into URLs of this server. */
    private JsonObject expand(JsonObject o) {
        for (Map.Entry<String, JsonElement> kv : o.entrySet()) {
            JsonElement v = kv.getValue();
            if (v.isJsonPrimitive() && v.getAsString().startsWith("/files/")) {
                kv.setValue(new JsonPrimitive(db.baseUrl + v.getAsString()));
            } else if (v.isJsonArray()) {
                v.getAsJsonArray().forEach(x -> {
                    if (x.isJsonObject()) {
                        expand(x.getAsJsonObject());
                    }
                });
            }
        }
        return o;
    }

    /** Serves the placeholder pictures of stubs/server/files at every "/files/..." path the seed names (carousel, share). */
    private void seedPictures(JsonElement e) {
        if (e.isJsonObject()) {
            e.getAsJsonObject().entrySet().forEach(kv -> seedPictures(kv.getValue()));
        } else if (e.isJsonArray()) {
            e.getAsJsonArray().forEach(this::seedPictures);
        } else if (e.isJsonPrimitive() && e.getAsString().startsWith("/files/") && !db.files.containsKey(e.getAsString())) {
            try {
                db.files.put(e.getAsString(), java.nio.file.Files.readAllBytes(java.nio.file.Paths.get("stubs/server" + e.getAsString())));
            } catch (IOException ignored) {
                // no picture then; the app shows its placeholder
            }
        }
    }

    /** A runtime list kept in db.account, made on first use. */
    static JsonArray arr(Db db, String key) {
        if (!db.account.has(key)) {
            db.account.add(key, new JsonArray());
        }
        return db.account.getAsJsonArray(key);
    }

    static JsonObject obj(Db db, String key) {
        if (!db.account.has(key)) {
            db.account.add(key, new JsonObject());
        }
        return db.account.getAsJsonObject(key);
    }

    /** The ids a user has marked in a runtime store (read notices, liked comments, read replies). */
    static JsonArray ids(Db db, String store, int uid) {
        JsonObject all = obj(db, store);
        if (!all.has(String.valueOf(uid))) {
            all.add(String.valueOf(uid), new JsonArray());
        }
        return all.getAsJsonArray(String.valueOf(uid));
    }

    static List<JsonObject> list(JsonArray array) {
        List<JsonObject> rows = new ArrayList<>();
        if (array != null) {
            array.forEach(e -> rows.add(e.getAsJsonObject()));
        }
        return rows;
    }

    static <T> T first(List<T> rows, java.util.function.Predicate<T> which) {
        for (T row : rows) {
            if (which.test(row)) {
                return row;
            }
        }
        return null;
    }

    static int in(JsonObject o, String key) {
        JsonElement v = o.get(key);
        try {
            return v == null || v.isJsonNull() ? 0 : (int) v.getAsDouble();
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static String str(JsonObject o, String key) {
        JsonElement v = o.get(key);
        return v == null || v.isJsonNull() ? "" : v.getAsString();
    }

    private static JsonObject pick(JsonObject o, String... keys) {
        JsonObject row = new JsonObject();
        for (String key : keys) {
            row.add(key, o.get(key));
        }
        return row;
    }

    /** The named request parameters that were sent, as a stored row. */
    private static JsonObject record(Req req, String... keys) {
        JsonObject row = new JsonObject();
        for (String key : keys) {
            if (req.has(key)) {
                row.addProperty(key, req.s(key));
            }
        }
        return row;
    }

    private static String money(double fee) {
        return fee == Math.rint(fee) ? String.valueOf((long) fee) : String.format(Locale.US, "%.2f", fee);
    }


    /** Compares dotted version names numerically ("1.2" < "1.10"). */
    static int compareVersions(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? num(x[i]) : 0;
            int q = i < y.length ? num(y[i]) : 0;
            if (p != q) {
                return Integer.compare(p, q);
            }
        }
        return 0;
    }

    private static int num(String s) {
        String digits = s.replaceAll("\\D", "");
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }
}
