/*
 * Blocking API client: the fetch, submit and sync methods each build a parameter map, sign it with
 * SignUtils (as a user whenever a uid is included), add the signature as "token", send a GET with
 * a query string or a POST with the map through HttpHelper, and turn the returned TextResponse
 * into a result object. Success yields code 0; failure yields -1, with the server message when
 * there is one. A static UserInfo is cached in memory and persisted as JSON in KeyValueStore under
 * "customer". getUserInfo loads it lazily, syncCustomer replaces it from the server while keeping
 * the local uuid and ad count, and saveAdCount updates it.
 */
package com.welrinia.nelson.graduateapp.api;

import android.util.ArrayMap;
import android.util.Log;

import com.welrinia.nelson.graduateapp.bean.CouponBean;
import com.welrinia.nelson.graduateapp.bean.FeedBackBean;
import com.welrinia.nelson.graduateapp.bean.MajorBean;
import com.welrinia.nelson.graduateapp.bean.SchoolBean;
import com.welrinia.nelson.graduateapp.config.ApiPaths;
import com.welrinia.nelson.graduateapp.manager.UserDataManager;
import com.welrinia.nelson.graduateapp.network.ApiConfig;
import com.welrinia.nelson.graduateapp.util.JsonUtils;
import com.welrinia.nelson.graduateapp.util.SignUtils;

import app.network.HttpHelper;
import app.network.TextResponse;
import app.core.util.JsonUtil;
import app.core.util.KeyValueStore;

import java.util.ArrayList;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

public class ApiService extends BaseApi {
    /**
     * Key under which the cached user info is stored as a JSON string in KeyValueStore.
     */
    private final String customerKey = "customer";

    /**
     * Cache shared by all ApiService instances; it stays null until getUserInfo loads it or
     * syncCustomer replaces it.
     */
    private static UserInfo userInfo;

    /**
     * Serializes every UserInfo field into JSON under the same keys loadUserInfo reads back, then
     * overwrites the stored string. A new field needs matching changes in both methods.
     */
    private void saveUserInfo(UserInfo userInfo) {
        JSONObject json = new JSONObject();

        JsonUtil.putValue(json, "qq", userInfo.getQq());
        JsonUtil.putValue(json, "qq_group", userInfo.getQqGroup());
        JsonUtil.putValue(json, "qq_group_key", userInfo.getQqGroupKey());
        JsonUtil.putValue(json, "qq_group_android_key", userInfo.getQqGroupAndroidKey());
        JsonUtil.putValue(json, "year", userInfo.getYear());
        JsonUtil.putValue(json, "is_open_ad", userInfo.getIsOpenAd());
        JsonUtil.putValue(json, "exam_time", userInfo.getExamTime());
        JsonUtil.putValue(json, "remain_time", userInfo.getRemainTime());
        JsonUtil.putValue(json, "uuid", userInfo.getUuid());
        JsonUtil.putValue(json, "ad_count", userInfo.getAdCount());

        KeyValueStore.putString(customerKey, json.toString());
    }

    /**
     * Rebuilds a UserInfo from the stored JSON, defaulting missing strings to "", is_open_ad to 1
     * and ad_count to 0.
     */
    private UserInfo loadUserInfo() {
        String value = KeyValueStore.getString(customerKey);

        UserInfo userInfo = new UserInfo();

        JSONObject json = JsonUtil.parseObject(value);

        userInfo.setQq(JsonUtil.getString(json, "qq", ""));
        userInfo.setQqGroup(JsonUtil.getString(json, "qq_group", ""));
        userInfo.setQqGroupKey(JsonUtil.getString(json, "qq_group_key", ""));
        userInfo.setQqGroupAndroidKey(JsonUtil.getString(json, "qq_group_android_key", ""));
        userInfo.setExamTime(JsonUtil.getString(json, "exam_time", ""));
        userInfo.setRemainTime(JsonUtil.getString(json, "remain_time", ""));
        userInfo.setYear(JsonUtil.getString(json, "year", ""));
        userInfo.setIsOpenAd(JsonUtil.getInt(json, "is_open_ad", 1));
        userInfo.setUuid(JsonUtil.getString(json, "uuid", ""));
        userInfo.setAdCount(JsonUtil.getInt(json, "ad_count", 0));
        // With no stored uuid, a random one is generated and saved at once, so every later load
        // returns the same id.
        if ("".equals(userInfo.getUuid())) {
            userInfo.setUuid(UUID.randomUUID().toString());
            saveUserInfo(userInfo);
        }

        return userInfo;
    }

    /**
     * Sets the ad count on the cached user info (loading it first if needed) and persists the
     * whole record.
     */
    public void saveAdCount(int count) {
        Log.e("MITI", "saveAdCount:" + count);

        UserInfo userInfo = getUserInfo();
        userInfo.setAdCount(count);

        saveUserInfo(userInfo);
    }

    /**
     * Unauthenticated GET of the hot school list: the empty map is signed without a user, so the
     * query string carries only the token.
     */
    public SchoolResult fetchSchools() {
        ArrayMap<String, String> params = new ArrayMap<>();

        String sign = SignUtils.signArrayMap(params, false);
        params.put("token", sign);

        String paramString = buildQueryString(params);

        HttpHelper http = HttpHelper.getInstance();
        final TextResponse response = http.requestText(HttpHelper.RequestMethod.NET_WORK_TYPE_GET, null, null,
                ApiConfig.apiUrl + ApiPaths.hotSchool + paramString);

        // On success, the text of the envelope's "data" field is converted into SchoolBean
        // objects. Otherwise buildResult yields code -1, plus the server message when the HTTP
        // response itself was OK.
        if (isSuccess(response)) {
            ArrayList<SchoolBean> schools = JsonUtils.fromJsonArrayList(
                    extractString(response), SchoolBean.class);

            SchoolResult retValue = new SchoolResult(0);
            retValue.setSchools(schools);

            return retValue;
        } else {
            ApiResult result = buildResult(response);

            SchoolResult retValue = new SchoolResult(result.getCode(), result.getMessage());

            return retValue;
        }
    }

    /**
     * Fetches the home screen data. When the user is logged in, the uid is added and the map is
     * signed as a user; otherwise only an anonymous token is sent.
     */
    public QuestionDetail fetchHomeData() {
        ArrayMap<String, String> params = new ArrayMap<>();

        if (UserDataManager.getInstance().isLoggedIn()) {
            params.put("uid", "" + UserDataManager.getInstance().getUid());

            String sign = SignUtils.signArrayMap(params, true);
            params.put("token", sign);
        } else {
            String sign = SignUtils.signArrayMap(params, false);
            params.put("token", sign);
        }

        String paramString = buildQueryString(params);

        HttpHelper http = HttpHelper.getInstance();
        final TextResponse response = http.requestText(HttpHelper.RequestMethod.NET_WORK_TYPE_GET, null, null,
                ApiConfig.apiUrl + ApiPaths.homeInfo + paramString);

        if (isSuccess(response)) {
            // The data object's fields are copied into QuestionDetail setters whose names differ
            // from the JSON keys, e.g. learn_user_num goes to questionType and remain_time to
            // questionText. Callers must rely on this mapping, not on the setter names.
            QuestionDetail retValue = new QuestionDetail(0);
            JSONObject main = extractJson(response);

            // parseNotice maps the notice object onto UserProfile fields; a missing notice is
            // passed in as null.
            JSONObject json = JsonUtil.getJson(main, "notice", (JSONObject) null);
            retValue.setInfo(parseNotice(json));

            int num = JsonUtil.getInt(main, "learn_user_num", 0);
            retValue.setQuestionType(num);

            retValue.setQuestionText(JsonUtil.getString(main, "remain_time", ""));

            // Each label array becomes a list of strings; a missing array yields an empty list,
            // not null.
            JSONArray array = JsonUtil.getJsonArray(main, "exam_label", (JSONArray)null);
            retValue.setAnswerOptions(parseStringList(array));

            array = JsonUtil.getJsonArray(main, "exercises_label", (JSONArray)null);
            retValue.setTags(parseStringList(array));

            array = JsonUtil.getJsonArray(main, "357_label", (JSONArray)null);
            retValue.setImages(parseStringList(array));

            array = JsonUtil.getJsonArray(main, "hot_word_label", (JSONArray)null);
            retValue.setReferences(parseStringList(array));

            retValue.setCorrectAnswer(JsonUtil.getString(main, "exam_last_learn", ""));
            retValue.setAnalysis(JsonUtil.getString(main, "exercises_last_learn", ""));
            retValue.setExplanation(JsonUtil.getString(main, "357_last_learn", ""));
            retValue.setHint(JsonUtil.getString(main, "hot_word_last_learn", ""));
            retValue.setSource(JsonUtil.getString(main, "day_exercise_days", ""));

            // The experie, college and news objects each become a title plus a label list via
            // parseCategory.
            retValue.setOptionA(parseCategory(
                    JsonUtil.getJson(main, "experie", (JSONObject)null)));
            retValue.setOptionB(parseCategory(
                    JsonUtil.getJson(main, "college", (JSONObject)null)));
            retValue.setOptionC(parseCategory(
                    JsonUtil.getJson(main, "news", (JSONObject)null)));

            return retValue;
        } else {
            ApiResult result = buildResult(response);

            QuestionDetail retValue = new QuestionDetail(result.getCode(), result.getMessage());

            return retValue;
        }
    }

    /**
     * Fetches customer-service and exam settings. On code 0 with a data key, it replaces the
     * cached and stored user info and returns code 0; any other outcome returns -1 with no message
     * and leaves the cache unchanged.
     */
    public ApiResult syncCustomer() {
        // 客服信息
        HttpHelper http = HttpHelper.getInstance();

        ArrayMap<String, String> params = new ArrayMap<>();

        String sign = SignUtils.signArrayMap(params, false);
        params.put("token", sign);

        String paramString = buildQueryString(params);

        TextResponse response = http.requestText(HttpHelper.RequestMethod.NET_WORK_TYPE_GET, null, null,
                ApiConfig.apiUrl + ApiPaths.customerService + paramString);

        if (response.isOk()) {
            JSONObject json = JsonUtil.parseObject(response.getBody());

            int code = JsonUtil.getInt(json, ApiPaths.keyCode, -1);
            if (code == 0 && JsonUtil.hasKey(json, ApiPaths.keyData)) {
                JSONObject data = JsonUtil.getJson(json, ApiPaths.keyData, (JSONObject) null);

                // 客服信息
                UserInfo customerService = new UserInfo();
                customerService.setExamTime(JsonUtil.getString(data, ApiPaths.keyExamTime, ""));
                customerService.setRemainTime(JsonUtil.getString(data, ApiPaths.keyRemainTime, ""));
                customerService.setQqGroup(JsonUtil.getString(data, ApiPaths.keyQqGroup, ""));
                customerService.setQqGroupKey(JsonUtil.getString(data, ApiPaths.keyQqGroupKey, ""));
                customerService.setQqGroupAndroidKey(JsonUtil.getString(data, ApiPaths.keyQqGroupKeyAndroid, ""));
                customerService.setQq(JsonUtil.getString(data, ApiPaths.keyQq, ""));
                customerService.setYear(JsonUtil.getString(data, ApiPaths.keyYear, ""));
                // Unlike loadUserInfo, which defaults is_open_ad to 1, a value missing from the
                // server response becomes 0 here.
                customerService.setIsOpenAd(JsonUtil.getInt(data, ApiPaths.keyIsOpenAdAndroid, 0));
                // The server fields read here exclude uuid and ad count, so both are carried over
                // from the current cache. This must happen before the assignment below; otherwise
                // getUserInfo would return the new object, which has no uuid.
                customerService.setUuid(getUserInfo().getUuid());
                customerService.setAdCount(getUserInfo().getAdCount());

                userInfo = customerService;

                saveUserInfo(userInfo);

                return new ApiResult(0);
            }
        }

        return new ApiResult(-1);
    }

    /**
     * Unauthenticated GET of the hot major list, parsed into MajorBean objects the same way
     * fetchSchools parses schools.
     */
    public MajorResult fetchMajors() {
        ArrayMap<String, String> params = new ArrayMap<>();

        String sign = SignUtils.signArrayMap(params, false);
        params.put("token", sign);

        String paramString = buildQueryString(params);

        HttpHelper http = HttpHelper.getInstance();
        final TextResponse response = http.requestText(HttpHelper.RequestMethod.NET_WORK_TYPE_GET, null, null,
                ApiConfig.apiUrl + ApiPaths.hotMajor + paramString);

        if (isSuccess(response)) {
            ArrayList<MajorBean> majors = JsonUtils.fromJsonArrayList(
                    extractString(response), MajorBean.class);

            MajorResult retValue = new MajorResult(0);
            retValue.setMajors(majors);

            return retValue;
        } else {
            ApiResult result = buildResult(response);

            MajorResult retValue = new MajorResult(result.getCode(), result.getMessage());

            return retValue;
        }
    }

    /**
     * Loads the shared cache from storage on the first call and returns that same object
     * afterwards. Changes callers make to it therefore persist in memory until syncCustomer
     * replaces it.
     */
    public UserInfo getUserInfo() {
        if (userInfo == null) {
            userInfo = loadUserInfo();
        }

        return userInfo;
    }

    /**
     * POSTs a feedback entry signed as the current user. question_id is sent only when sys is not
     * 100, and qq only when it is non-empty.
     */
    public ApiResult submitFeedback(int sys, String questionId, String content, String qq) {
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("uid", "" + UserDataManager.getInstance().getUid());
        params.put("system", "" + sys);
        if (100 != sys) {
            params.put("question_id", questionId);
        }
        params.put("content", content);
        if (qq != null && !"".equals(qq)) {
            params.put("qq", qq);
        }

        String sign = SignUtils.signArrayMap(params, true);
        params.put("token", sign);

        HttpHelper http = HttpHelper.getInstance();
        final TextResponse response = http.requestText(HttpHelper.RequestMethod.NET_WORK_TYPE_POST, null, params,
                ApiConfig.apiUrl + ApiPaths.addFeedback);

        // Success is code 0 and also requires a data key in the response.
        return buildResult(response);
    }

    /**
     * Reads "title" as the text and the "label" array as the items, using "" and an empty list
     * when they are absent.
     */
    private TextItems parseCategory(JSONObject json) {
        TextItems retValue = new TextItems();

        retValue.setText(JsonUtil.getString(json, "title", ""));

        JSONArray array = JsonUtil.getJsonArray(json, "label", (JSONArray) null);

        retValue.setItems(parseStringList(array));

        return retValue;
    }

    /**
     * Fetches one page of the user's feedback; the amount argument is sent as the "type"
     * parameter. The total comes from the envelope's count key via extractInt and is 0 when
     * absent.
     */
    public FeedbackResult fetchFeedbacks(int page, int amount) {
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("uid", "" + UserDataManager.getInstance().getUid());
        params.put("page", "" + page);
        params.put("type", "" + amount);

        String sign = SignUtils.signArrayMap(params, true);
        params.put("token", sign);

        String paramString = buildQueryString(params);

        HttpHelper http = HttpHelper.getInstance();
        final TextResponse response = http.requestText(HttpHelper.RequestMethod.NET_WORK_TYPE_GET, null, null,
                ApiConfig.apiUrl + ApiPaths.getFeedbackList + paramString);

        if (isSuccess(response)) {
            ArrayList<FeedBackBean> fbs = JsonUtils.fromJsonArrayList(
                    extractString(response), FeedBackBean.class);

            FeedbackResult retValue = new FeedbackResult(0);
            retValue.setFeedbacks(fbs);

            int num = extractInt(response);
            retValue.setTotal(num);

            return retValue;
        } else {
            ApiResult result = buildResult(response);

            FeedbackResult retValue = new FeedbackResult(result.getCode(), result.getMessage());

            return retValue;
        }
    }

    /**
     * Posts guest exam information with an anonymous signature; students is sent as
     * postgraduate_year. A failure returns a MajorResult carrying code -1 and any server message,
     * which callers see as an ApiResult.
     */
    public ApiResult submitExamInfo(int postG, int postM,
                                    String students,
                                    int undviG, int undiM) {
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("postgraduate_school_id", "" + postG);
        params.put("postgraduate_major_id", "" + postM);
        params.put("postgraduate_year", students);
        params.put("undergraduate_school_id", "" + undviG);
        params.put("undergraduate_major_id", "" + undiM);

        String sign = SignUtils.signArrayMap(params, false);
        params.put("token", sign);

        HttpHelper http = HttpHelper.getInstance();
        final TextResponse response = http.requestText(HttpHelper.RequestMethod.NET_WORK_TYPE_POST, null, params,
                ApiConfig.apiUrl + ApiPaths.addGuestInfo);

        if (isSuccess(response)) {
            return new ApiResult(0);
        } else {
            ApiResult result = buildResult(response);

            MajorResult retValue = new MajorResult(result.getCode(), result.getMessage());

            return retValue;
        }
    }

    /**
     * Records a search term. A null or empty key returns -1 without sending a request, and
     * relate_id is sent only when it is non-zero.
     */
    public ApiResult submitSearch(int type, int relateId, String key) {
        if (key == null || "".equals(key)) {
            return new ApiResult(-1);
        }

        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("type", "" + type);
        if (relateId != 0) {
            params.put("relate_id", "" + relateId);
        }
        params.put("word", key);

        // uid is put into the map before signArrayMap runs, and token is put only after signing.
        boolean loggedIn = UserDataManager.getInstance().isLoggedIn();
        if (loggedIn) {
            params.put("uid", "" + UserDataManager.getInstance().getUid());

            String sign = SignUtils.signArrayMap(params, true);
            params.put("token", sign);
        } else {
            String sign = SignUtils.signArrayMap(params, false);
            params.put("token", sign);
        }

        HttpHelper http = HttpHelper.getInstance();
        final TextResponse response = http.requestText(HttpHelper.RequestMethod.NET_WORK_TYPE_POST, null, params,
                ApiConfig.apiUrl + ApiPaths.addSearch);

        if (isSuccess(response)) {
            return new ApiResult(0);
        } else {
            ApiResult result = buildResult(response);

            ApiResult retValue = new ApiResult(result.getCode(), result.getMessage());

            return retValue;
        }
    }

    /**
     * Fetches the user's coupons of the given type, signed as the current user, and converts them
     * into CouponBean objects.
     */
    public CouponResult fetchCoupons(int type) {
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("uid", "" + UserDataManager.getInstance().getUid());
        params.put("type", "" + type);

        String sign = SignUtils.signArrayMap(params, true);
        params.put("token", sign);

        String paramString = buildQueryString(params);

        HttpHelper http = HttpHelper.getInstance();
        final TextResponse response = http.requestText(HttpHelper.RequestMethod.NET_WORK_TYPE_GET, null, null,
                ApiConfig.apiUrl + ApiPaths.userCouponList + paramString);

        if (isSuccess(response)) {
            ArrayList<CouponBean> coupons = JsonUtils.fromJsonArrayList(
                    extractString(response), CouponBean.class);

            CouponResult retValue = new CouponResult(0);
            retValue.setCoupons(coupons);

            return retValue;
        } else {
            ApiResult result = buildResult(response);

            CouponResult retValue = new CouponResult(result.getCode(), result.getMessage());

            return retValue;
        }
    }

    /**
     * Maps notice fields onto UserProfile setters whose names do not match: notice_id to avatar,
     * app to nickname, notice_title to mobile, notice_content to email, and publish, update and
     * create times to address, content and remark.
     */
    private UserProfile parseNotice(JSONObject json) {
        UserProfile retValue = new UserProfile();

        retValue.setAvatar(JsonUtil.getString(json, "notice_id", ""));
        retValue.setNickname(JsonUtil.getString(json, "app", ""));
        retValue.setMobile(JsonUtil.getString(json, "notice_title", ""));
        retValue.setEmail(JsonUtil.getString(json, "notice_content", ""));
        retValue.setAddress(JsonUtil.getString(json, "publish_time", ""));
        retValue.setContent(JsonUtil.getString(json, "update_time", ""));
        retValue.setRemark(JsonUtil.getString(json, "create_time", ""));

        return retValue;
    }

    /**
     * Copies each array element as a string; a null or empty array yields an empty list, so
     * callers never receive null.
     */
    private ArrayList<String> parseStringList(JSONArray array) {
        ArrayList<String> retValue = new ArrayList<>();

        if (array != null && array.length() > 0) {
            for (int i = 0; i < array.length(); i++) {
                String str = JsonUtil.getString(array, i);
                retValue.add(str);
            }

        }

        return retValue;
    }
}
