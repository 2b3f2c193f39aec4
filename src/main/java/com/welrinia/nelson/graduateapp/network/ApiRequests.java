/*
 * Turns each screen-level request into a signed parameter map and hands the resulting Retrofit
 * call to RetrofitClient. Every method follows the same path: it fills a HashMap, usually with the
 * current uid from UserDataManager, and then adds a "token" computed by SignUtils.signMap over the
 * entries already present. It then picks an ApiService endpoint, often by comparing an int type
 * against AppConstants, and passes the Observable and the caller's DisposableObserver to
 * RetrofitClient.subscribe. The class holds no state of its own; it reads the shared singletons
 * UserDataManager, OrderManager, MyApplication and DensityUtils at call time. Four methods only
 * forward to another method, and four more add entries to a map the caller passes in.
 */
package com.welrinia.nelson.graduateapp.network;

import android.os.Build;
import android.text.TextUtils;

import com.welrinia.nelson.graduateapp.MyApplication;
import com.welrinia.nelson.graduateapp.config.AppConstants;
import com.welrinia.nelson.graduateapp.manager.OrderManager;
import com.welrinia.nelson.graduateapp.manager.UserDataManager;
import com.welrinia.nelson.graduateapp.util.DensityUtils;
import com.welrinia.nelson.graduateapp.util.SignUtils;

import io.reactivex.Observable;
import io.reactivex.observers.DisposableObserver;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * 功能描述：网络请求分发类
 */
public class ApiRequests {

    /**
     * 获取服务端配置的参数
     */
    public static void fetchCarousels(int versionCode, DisposableObserver<ResponseBody> callback) {
        // Only the device type and the caller's versionCode are sent, and versionCode goes under
        // the key "pos". No uid is included, so the request is the same whatever account
        // UserDataManager holds.
        Map<String, Object> map = new HashMap<>();
        map.put("device", AppConstants.DEVICE_TYPE);
        map.put("pos", versionCode);
        // The token is computed from the entries already in the map, so it has to be the last
        // entry put. An entry added after this line would travel without being covered by the
        // signature. Here signMap gets false as its second argument, as in the other methods that
        // send no uid or send it only when positive.
        map.put("token", SignUtils.signMap(map, false));
        Observable<ResponseBody> observable = RetrofitClient.getInstance().getApiService().fetchCarouselList(map);
        // The result reaches the caller only through the DisposableObserver, because the method
        // itself returns nothing. This pair of calls ends every method in the class.
        RetrofitClient.getInstance().subscribe(observable, callback);
    }

    /**
     * 根据参数分发请求体
     */
    public static void queryByType(int type, String typeId, DisposableObserver<ResponseBody> callback) {
        // Works in two passes. The first pass chooses which key carries typeId and signs the map.
        // The second pass chooses the endpoint. uid is always put, even when it is zero.
        Map<String, Object> map = new HashMap<>();
        map.put("uid", UserDataManager.getInstance().getUid());
        // Each base type shares its key with its EXTRA counterpart. QUERY_YEAR and
        // QUERY_EXTRA_YEAR both send year_id, and the SECTION and CATEGORY pairs work the same
        // way. typeId is sent as the caller's string, with no parsing. For a type outside these
        // constants, only uid is in the map when it is signed.
        if (type == AppConstants.QUERY_YEAR || type == AppConstants.QUERY_EXTRA_YEAR) {
            //题目
            map.put("year_id", typeId);
        } else if (type == AppConstants.QUERY_SECTION || type == AppConstants.QUERY_EXTRA_SECTION) {
            //案例题目
            map.put("section_id", typeId);
        } else if (type == AppConstants.QUERY_DATE) {
            // QUERY_DATE has no EXTRA variant, and its typeId goes out unchanged under
            // exercise_date.
            map.put("exercise_date", typeId);
        } else if (type == AppConstants.QUERY_CATEGORY || type == AppConstants.QUERY_EXTRA_CATEGORY) {
            map.put("category_id", typeId);
        }
        // Signing happens after the key is chosen and before the endpoint is picked. The single
        // signed map then serves whichever endpoint the second chain selects.
        map.put("token", SignUtils.signMap(map, true));
        Observable<ResponseBody> observable = null;
        // Endpoint choice mirrors the key choice above. For example, QUERY_EXTRA_SECTION put
        // section_id earlier and reaches fetchSub357EncyNoteList here. Each of the seven constants
        // leads to exactly one endpoint.
        if (type == AppConstants.QUERY_YEAR) {
            observable = RetrofitClient.getInstance().getApiService().fetchExamNoteList(map);
        } else if (type == AppConstants.QUERY_SECTION) {
            observable = RetrofitClient.getInstance().getApiService().fetchEncyNoteList(map);
        } else if (type == AppConstants.QUERY_DATE) {
            observable = RetrofitClient.getInstance().getApiService().fetchDayNoteList(map);
        } else if (type == AppConstants.QUERY_CATEGORY) {
            observable = RetrofitClient.getInstance().getApiService().fetchDailyHotWordNoteList(map);
        } else if (type == AppConstants.QUERY_EXTRA_CATEGORY) {
            observable = RetrofitClient.getInstance().getApiService().fetchLmHotWordNoteList(map);
        } else if (type == AppConstants.QUERY_EXTRA_YEAR) {
            observable = RetrofitClient.getInstance().getApiService().fetchSub357ExamNoteList(map);
        } else if (type == AppConstants.QUERY_EXTRA_SECTION) {
            observable = RetrofitClient.getInstance().getApiService().fetchSub357EncyNoteList(map);
        }
        RetrofitClient.getInstance().subscribe(observable, callback);

    }

    /**
     * Forwards its arguments unchanged, so it builds the same request and hits the same endpoint
     * as queryByType.
     */
    public static void searchNotes(int type, String typeId, DisposableObserver<ResponseBody> callback) {
        queryByType(type, typeId, callback);
    }

    /**
     * 加载用户个人中心数据
     */
    public static void fetchExamColleges(DisposableObserver<ResponseBody> callback) {
        // uid is added only when it is positive. With uid 0 or below, the map is still empty when
        // signMap runs, and the request carries the token alone.
        Map<String, Object> map = new HashMap<>();
        int uid = UserDataManager.getInstance().getUid();
        if (uid > 0) {
            map.put("uid", uid);
        }
        map.put("token", SignUtils.signMap(map, false));
        Observable<ResponseBody> observable = RetrofitClient.getInstance().getApiService().fetchExamCollegeList(map);
        RetrofitClient.getInstance().subscribe(observable, callback);
    }

    /**
     * 加载在线课程数据
     */
    public static void loadCategoryItems(int type, int itemId, DisposableObserver<ResponseBody> callback) {
        // category_id comes from itemId and is always sent. uid is optional and follows the same
        // positive-only rule as fetchExamColleges.
        Map<String, Object> map = new HashMap<>();
        map.put("category_id", itemId);
        int uid = UserDataManager.getInstance().getUid();
        if (uid > 0) {
            map.put("uid", uid);
        }
        map.put("token", SignUtils.signMap(map, false));
        Observable<ResponseBody> observable = null;
        // Only the sign of type matters. A type of -1 reaches fetchSectionList, while 0 or any
        // positive value reaches fetchSub357SectionList.
        if (type < 0) {
            observable = RetrofitClient.getInstance().getApiService().fetchSectionList(map);
        } else {
            observable = RetrofitClient.getInstance().getApiService().fetchSub357SectionList(map);
        }
        RetrofitClient.getInstance().subscribe(observable, callback);
    }

    /**
     * 上报app_access日志
     */
    public static void fetchUser(int appType, DisposableObserver<ResponseBody> callback) {
        // Device details come from android.os.Build: the manufacturer brand, the model, and the
        // Android release string. The app's version name comes from DensityUtils.
        String brand = Build.BRAND;//手机厂商
        String model = Build.MODEL;// 手机型号
        String version = Build.VERSION.RELEASE;
        String appVersion = DensityUtils.getVersionName();
        Map<String, Object> map = new HashMap<>();
        map.put("uid", UserDataManager.getInstance().getUid());
        // appType is passed straight through under is_start_app, with no check on its value.
        map.put("is_start_app", appType);
        map.put("app_version", appVersion);
        // In this method the device field is the literal 1 rather than the
        // AppConstants.DEVICE_TYPE value the other methods use.
        map.put("device", 1);
        map.put("device_name", brand);
        map.put("device_mode", model);
        map.put("device_version", version);
        // The signature covers the seven entries put above: uid, is_start_app, app_version,
        // device, device_name, device_mode and device_version.
        map.put("token", SignUtils.signMap(map, true));
        Observable<ResponseBody> observable = RetrofitClient.getInstance().getApiService().fetchUser(map);
        RetrofitClient.getInstance().subscribe(observable, callback);

    }

    /**
     * 收藏页面根据参数分发请求体
     */
    public static void loadCollectionByType(int type, DisposableObserver<ResponseBody> callback) {
        // The map holds only uid when it is signed. type decides the endpoint and adds no
        // parameter, so all six list types send the same signed map.
        Map<String, Object> map = new HashMap<>();
        map.put("uid", UserDataManager.getInstance().getUid());
        map.put("token", SignUtils.signMap(map, true));
        Observable<ResponseBody> observable = null;
        // LIST_YEAR_CASE leads to the exam error year list and LIST_YEAR to the exam favorite year
        // list. LIST_SECTION leads to the ency error section list and LIST_CATEGORY to the ency
        // favorite section list. The two EXTRA types lead to Sub357 favorite lists only.
        if (type == AppConstants.LIST_YEAR_CASE) {
            observable = RetrofitClient.getInstance().getApiService().fetchExamErrorYearList(map);
        } else if (type == AppConstants.LIST_YEAR) {
            observable = RetrofitClient.getInstance().getApiService().fetchExamFavoriteYearList(map);
        } else if (type == AppConstants.LIST_SECTION) {
            observable = RetrofitClient.getInstance().getApiService().fetchEncyErrorSectionList(map);
        } else if (type == AppConstants.LIST_CATEGORY) {
            observable = RetrofitClient.getInstance().getApiService().fetchEncyFavoriteSectionList(map);
        } else if (type == AppConstants.LIST_EXTRA_YEAR) {
            observable = RetrofitClient.getInstance().getApiService().fetchSub357FavoriteExamYearList(map);
        } else if (type == AppConstants.LIST_EXTRA_CATEGORY) {
            observable = RetrofitClient.getInstance().getApiService().fetchSub357EncyFavoriteSectionList(map);
        }
        RetrofitClient.getInstance().subscribe(observable, callback);
    }

    /**
     * 首页
     */
    public static void fetchSearchHotWords(DisposableObserver<ResponseBody> callback) {

        // The home-page hot word request carries just uid and token, and uid is sent even when it
        // is not positive.
        Map<String, Object> map = new HashMap<>();
        map.put("uid", UserDataManager.getInstance().getUid());
        map.put("token", SignUtils.signMap(map, true));

        Observable<ResponseBody> observable = RetrofitClient.getInstance().getApiService().fetchSearchHotWord(map);
        RetrofitClient.getInstance().subscribe(observable, callback);
    }

    /**
     * 加载题目详情
     */
    public static void removeExamErrorOrFavorite(int type, int questionId, DisposableObserver<ResponseBody> callback) {
        // uid and question_id are signed before the endpoint is chosen, so type affects only the
        // route and not the parameters.
        Map<String, Object> map = new HashMap<>();
        map.put("uid", UserDataManager.getInstance().getUid());
        map.put("question_id", questionId);
        map.put("token", SignUtils.signMap(map, true));
        //案例
        Observable<ResponseBody> observable = null;
        // Only the year case list uses the case detail endpoint. Every other type, including
        // values not defined in AppConstants, goes to submitFavoriteDelExam.
        if (type == AppConstants.LIST_YEAR_CASE) {
            observable = RetrofitClient.getInstance().getApiService().submitDelExamErrorQuestion(map);
        } else {
            observable = RetrofitClient.getInstance().getApiService().submitFavoriteDelExam(map);
        }
        RetrofitClient.getInstance().subscribe(observable, callback);
    }

    /**
     * 年份下的题目
     */
    public static void loadYearQuestions(int yearId, DisposableObserver<ResponseBody> callback) {
        // Builds the question list for one year from the year_id and uid keys. loadYearSorted
        // sends the same keys plus sort_type to a Sub357 endpoint.
        Map<String, Object> map = new HashMap<>();
        map.put("year_id", yearId);
        map.put("uid", UserDataManager.getInstance().getUid());
        map.put("token", SignUtils.signMap(map, true));
        Observable<ResponseBody> observable = RetrofitClient.getInstance().getApiService().fetchExamQuestionList(map);
        RetrofitClient.getInstance().subscribe(observable, callback);
    }

    /**
     * 案例列表
     */
    public static void loadSectionQuestions(int sectionId, DisposableObserver<ResponseBody> callback) {
        // This single-argument overload sends section_id and uid to fetchQuestionList. The
        // five-argument overload further down targets error and favorite lists instead.
        Map<String, Object> map = new HashMap<>();
        map.put("section_id", sectionId);
        map.put("uid", UserDataManager.getInstance().getUid());
        map.put("token", SignUtils.signMap(map, true));
        Observable<ResponseBody> observable = RetrofitClient.getInstance().getApiService().fetchQuestionList(map);
        RetrofitClient.getInstance().subscribe(observable, callback);
    }

    /**
     * 练习页面根据参数分发
     */
    public static void getSmartOptionList(int type, DisposableObserver<ResponseBody> callback) {
        // The map is signed with only uid in it, and type picks one of four intelligence option
        // endpoints without adding any key.
        Observable<ResponseBody> observable = null;
        Map<String, Object> map = new HashMap<>();
        map.put("uid", UserDataManager.getInstance().getUid());
        map.put("token", SignUtils.signMap(map, true));
        // EXAM_PAST_PAPER and EXAM_CHAPTER_TEST reach the base exam and ency option endpoints.
        // EXAM_MOCK_TEST and EXAM_PRE_TEST reach the Sub357 versions. getSmartQuestion uses the
        // same four-way split.
        if (type == AppConstants.EXAM_PAST_PAPER) {
            observable = RetrofitClient.getInstance().getApiService().fetchIntelligenceExamOption(map);
        } else if (type == AppConstants.EXAM_CHAPTER_TEST) {
            observable = RetrofitClient.getInstance().getApiService().fetchIntelligenceEncyOption(map);
        } else if (type == AppConstants.EXAM_MOCK_TEST) {
            observable = RetrofitClient.getInstance().getApiService().fetchSub357IntelligenceExamOption(map);
        } else if (type == AppConstants.EXAM_PRE_TEST) {
            observable = RetrofitClient.getInstance().getApiService().fetchSub357IntelligenceEncyOption(map);
        }
        RetrofitClient.getInstance().subscribe(observable, callback);
    }

    /**
     * 检查app更新
     */
    public static void checkAppUpdate(DisposableObserver<ResponseBody> callback) {
        // The update check sends the device type under "type" and the current version name under
        // "version". It sends no uid and is signed with false.
        Map<String, Object> map = new HashMap<>();
        map.put("type", AppConstants.DEVICE_TYPE);
        map.put("version", DensityUtils.getVersionName());
        map.put("token", SignUtils.signMap(map, false));

        Observable<ResponseBody> observable = RetrofitClient.getInstance().getApiService().fetchUpgradeInfo(map);

        RetrofitClient.getInstance().subscribe(observable, callback);
    }

    /**
     * 加载个人信息
     */
    public static void cancelAccount(DisposableObserver<ResponseBody> callback) {
        // Reads the mobile number and uid from the one UserDataManager instance, so the request
        // reflects whatever account is stored at call time.
        UserDataManager dataManager = UserDataManager.getInstance();
        Map<String, Object> map = new HashMap<>();
        map.put("mobile", dataManager.getMobile());
        map.put("uid", dataManager.getUid());
        map.put("token", SignUtils.signMap(map, true));
        Observable<ResponseBody> observable = RetrofitClient.getInstance().getApiService().submitCancelUser(map);
        RetrofitClient.getInstance().subscribe(observable, callback);
    }

    /**
     * 个人中心
     */
    public static void logout(DisposableObserver<ResponseBody> callback) {
        // Sends only uid to submitLogout. Nothing in this method clears the data held by
        // UserDataManager.
        UserDataManager dataManager = UserDataManager.getInstance();
        Map<String, Object> map = new HashMap<>();
        map.put("uid", dataManager.getUid());
        map.put("token", SignUtils.signMap(map, true));
        Observable<ResponseBody> observable = RetrofitClient.getInstance().getApiService().submitLogout(map);
        RetrofitClient.getInstance().subscribe(observable, callback);
    }

    /**
     * observable is declared first but assigned only after the map is signed. It adds the question
     * to exam favorites through submitFavoriteAddExam.
     */
    public static void addExamFavorite(int questionId, DisposableObserver<ResponseBody> callback) {
        Observable<ResponseBody> observable;
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("uid", UserDataManager.getInstance().getUid());
        map.put("question_id", questionId);
        map.put("token", SignUtils.signMap(map, true));
        observable = RetrofitClient.getInstance().getApiService().submitFavoriteAddExam(map);
        RetrofitClient.getInstance().subscribe(observable, callback);
    }

    /**
     * 题目的历史记录
     */
    public static void addFavorite(int questionId, DisposableObserver<ResponseBody> callback) {
        // Sends uid and question_id to submitFavoriteAdd. This endpoint is the counterpart of
        // submitFavoriteDel, which removeErrorOrFavorite reaches for every type other than
        // LIST_SECTION.
        Map<String, Object> map = new HashMap<>();
        map.put("uid", UserDataManager.getInstance().getUid());
        map.put("question_id", questionId);
        map.put("token", SignUtils.signMap(map, true));
        Observable<ResponseBody> observable;
        observable = RetrofitClient.getInstance().getApiService().submitFavoriteAdd(map);
        RetrofitClient.getInstance().subscribe(observable, callback);
    }

    public static void reportQuestion(int questionId, DisposableObserver<ResponseBody> callback) {
        // Forwards unchanged, so a report sends exactly the same request as addFavorite.
        addFavorite(questionId, callback);
    }

    /**
     * 设置message读完小红点
     */
    public static void markNoticeRead(int noticeId, DisposableObserver<ResponseBody> callback) {
        // noticeId goes under notice_id together with uid, and submitUserNotice receives it.
        Map<String, Object> map = new HashMap<>();
        map.put("uid", UserDataManager.getInstance().getUid());
        map.put("notice_id", noticeId);
        map.put("token", SignUtils.signMap(map, true));
        Observable<ResponseBody> observable = RetrofitClient.getInstance().getApiService().submitUserNotice(map);
        RetrofitClient.getInstance().subscribe(observable, callback);
    }

    /**
     * 加载题目备注
     */
    public static void add357ExamFavorite(int questionId, DisposableObserver<ResponseBody> callback) {
        // The four Sub357 favorite methods send identical keys, uid and question_id. They differ
        // only in the endpoint, add or delete on either the exam set or the general set.
        Map<String, Object> map = new HashMap<>();
        map.put("uid", UserDataManager.getInstance().getUid());
        map.put("question_id", questionId);
        map.put("token", SignUtils.signMap(map, true));
        Observable<ResponseBody> observable = RetrofitClient.getInstance().getApiService().submitSub357FavoriteAddExam(map);
        RetrofitClient.getInstance().subscribe(observable, callback);
    }

    /**
     * 加载解析后面的评论
     */
    public static void remove357ExamFavorite(int questionId, DisposableObserver<ResponseBody> callback) {

        // Built the same way as the map in add357ExamFavorite. Only the variable name and the
        // delete endpoint differ.
        Map<String, Object> qmap = new HashMap<String, Object>();
        qmap.put("uid", UserDataManager.getInstance().getUid());
        qmap.put("question_id", questionId);
        qmap.put("token", SignUtils.signMap(qmap, true));
        Observable<ResponseBody> observable = RetrofitClient.getInstance().getApiService().submitSub357FavoriteDelExam(qmap);
        RetrofitClient.getInstance().subscribe(observable, callback);
    }

    /**
     * 加载解析列表
     */
    public static void add357Favorite(int questionId, DisposableObserver<ResponseBody> callback) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", UserDataManager.getInstance().getUid());
        map.put("question_id", questionId);
        map.put("token", SignUtils.signMap(map, true));
        // The general Sub357 favorite add, paired with remove357Favorite below.
        Observable<ResponseBody> observable = RetrofitClient.getInstance().getApiService().submitSub357FavoriteAdd(map);
        RetrofitClient.getInstance().subscribe(observable, callback);
    }

    /**
     * 加载解析后面是分析数据
     */
    public static void remove357Favorite(int questionId, DisposableObserver<ResponseBody> callback) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", UserDataManager.getInstance().getUid());
        map.put("question_id", questionId);
        map.put("token", SignUtils.signMap(map, true));
        // The general Sub357 favorite delete, paired with add357Favorite above.
        Observable<ResponseBody> observable = RetrofitClient.getInstance().getApiService().submitSub357FavoriteDel(map);
        RetrofitClient.getInstance().subscribe(observable, callback);
    }

    /**
     * 保存题目备注
     */
    public static void addExamNote(int questionId, String content, DisposableObserver<ResponseBody> callback) {

        // content goes out unchanged, with no trimming or length check. addNote, addDailyNote,
        // add357ExamNote and add357EncyNote build the same three keys and differ only in endpoint.
        Map<String, Object> map = new HashMap<>();
        map.put("uid", UserDataManager.getInstance().getUid());
        map.put("question_id", questionId);
        map.put("note_content", content);
        map.put("token", SignUtils.signMap(map, true));
        Observable<ResponseBody> observable = RetrofitClient.getInstance().getApiService().submitExamAddNote(map);
        RetrofitClient.getInstance().subscribe(observable, callback);
    }

    /**
     * 用验证码登录
     */
    public static void loginWithCode(String mobile, String code, DisposableObserver<ResponseBody> callback) {
        // mobile and code are sent as the caller gives them, together with the device type. No uid
        // is read from UserDataManager.
        Map<String, Object> map = new HashMap<>();
        map.put("mobile", mobile);
        map.put("code", code);
        map.put("device", AppConstants.DEVICE_TYPE);
        map.put("token", SignUtils.signMap(map, true));
        Observable<ResponseBody> observable = RetrofitClient.getInstance().getApiService().submitMobileLogin(map);
        RetrofitClient.getInstance().subscribe(observable, callback);
    }

    /**
     * 收藏页面加载数据
     */
    public static void clearExamAnswers(int type, int yearType, int page, DisposableObserver<ResponseBody> callback) {
        // The parameter names do not match the keys: yearType is sent as coll_id and page as
        // year_id. For example, clearExamAnswers(-1, 4, 9, cb) sends coll_id=4 and year_id=9 to
        // submitExamCleanUserAnswer.
        Observable<ResponseBody> observable = null;
        Map<String, Object> map = new HashMap<>();
        map.put("uid", UserDataManager.getInstance().getUid());
        map.put("coll_id", yearType);
        map.put("year_id", page);
        map.put("token", SignUtils.signMap(map, true));
        // Uses the same sign split as loadCategoryItems. A negative type selects the base
        // endpoint, and zero or above selects the Sub357 one.
        if (type < 0) {
            observable = RetrofitClient.getInstance().getApiService().submitExamCleanUserAnswer(map);
        } else {
            observable = RetrofitClient.getInstance().getApiService().submitSub357ExamCleanUserAnswer(map);
        }
        RetrofitClient.getInstance().subscribe(observable, callback);
    }

    /**
     * 加载题目数据（章节，历年真题）
     */
    public static void removeErrorOrFavorite(int type, int questionId, DisposableObserver<ResponseBody> callback) {
        // The request keys are the same for every type, and type only picks the delete endpoint
        // after signing.
        Map<String, Object> map = new HashMap<>();
        map.put("uid", UserDataManager.getInstance().getUid());
        map.put("question_id", questionId);
        map.put("token", SignUtils.signMap(map, true));
        Observable<ResponseBody> observable = null;
        // Only LIST_SECTION uses the section endpoint. Every other type goes to submitFavoriteDel.
        if (type == AppConstants.LIST_SECTION) {
            observable = RetrofitClient.getInstance().getApiService().submitDelErrorQuestion(map);
        } else {
            observable = RetrofitClient.getInstance().getApiService().submitFavoriteDel(map);
        }
        RetrofitClient.getInstance().subscribe(observable, callback);
    }

    public static void markQuestion(int type, int questionId, DisposableObserver<ResponseBody> callback) {
        // Forwards unchanged. With LIST_SECTION it deletes an error question, and with any other
        // type it deletes a favorite.
        removeErrorOrFavorite(type, questionId, callback);
    }

    /**
     * 选中的答案上传到服务端
     */
    public static void submitAnswerOption(int questionId, int optionId, DisposableObserver<ResponseBody> callback) {
        // optionId goes under user_select_option, so each call submits exactly one chosen option
        // for one question.
        Map<String, Object> map = new HashMap<>();
        map.put("uid", UserDataManager.getInstance().getUid());
        map.put("question_id", questionId);
        map.put("user_select_option", optionId);
        map.put("token", SignUtils.signMap(map, true));
        Observable<ResponseBody> observable = RetrofitClient.getInstance().getApiService().submitAnswerCommit(map);
        RetrofitClient.getInstance().subscribe(observable, callback);
    }

    /**
     * 案例当前子题的进度
     */
    public static void loadSectionProgress(int sectionId, DisposableObserver<ResponseBody> callback) {
        // Asks fetchUserAnswer for the user's recorded answers in one section, keyed by uid and
        // section_id.
        Map<String, Object> map = new HashMap<>();
        map.put("uid", UserDataManager.getInstance().getUid());
        map.put("section_id", sectionId);
        map.put("token", SignUtils.signMap(map, true));
        Observable<ResponseBody> observable = RetrofitClient.getInstance().getApiService().fetchUserAnswer(map);
        RetrofitClient.getInstance().subscribe(observable, callback);
    }

    /**
     * 加载答题人数和正确率
     */
    public static void clearSectionAnswers(int sectionId, DisposableObserver<ResponseBody> callback) {
        // Sends section_id and uid to submitClearUserAnswer, which uses the same keys as
        // loadSectionProgress.
        Map<String, Object> map = new HashMap<>();
        map.put("section_id", sectionId);
        map.put("uid", UserDataManager.getInstance().getUid());
        map.put("token", SignUtils.signMap(map, true));
        Observable<ResponseBody> observable = RetrofitClient.getInstance().getApiService().submitClearUserAnswer(map);
        RetrofitClient.getInstance().subscribe(observable, callback);
    }

    /**
     * 清空章节错题
     */
    public static void cleanSectionErrors(int sectionId, DisposableObserver<ResponseBody> callback) {
        // Sends the same section_id and uid keys to the ency error-clearing endpoint.
        Map<String, Object> map = new HashMap<>();
        map.put("section_id", sectionId);
        map.put("uid", UserDataManager.getInstance().getUid());
        map.put("token", SignUtils.signMap(map, true));
        Observable<ResponseBody> observable = RetrofitClient.getInstance().getApiService().submitEncyCleanUserError(map);
        RetrofitClient.getInstance().subscribe(observable, callback);
    }

    /**
     * 加载版本信息
     */
    public static void fetchPayList(DisposableObserver<ResponseBody> callback) {
        // The branch depends on the installed version code. Above 11, the method sends the string
        // "1" under is_357 and no version. At 11 or below, it sends the version name instead. For
        // example, code 12 adds is_357 and code 11 adds version, so each request carries exactly
        // one of the two keys.
        Map<String, Object> map = new HashMap<>();
        if (DensityUtils.getVersionCode() > 11) {
            map.put("is_357", "1");
        } else {
            map.put("version", DensityUtils.getVersionName());
        }
        map.put("uid", UserDataManager.getInstance().getUid());
        map.put("token", SignUtils.signMap(map, true));
        Observable<ResponseBody> observable = RetrofitClient.getInstance().getApiService().fetchPayList(map);
        RetrofitClient.getInstance().subscribe(observable, callback);
    }

    //保存解析后面的评论
    public static void addNote(int questionId, String content, DisposableObserver<ResponseBody> callback) {
        // Sends the same three keys as addExamNote, but to the ency note endpoint.
        Map<String, Object> map = new HashMap<>();
        map.put("uid", UserDataManager.getInstance().getUid());
        map.put("question_id", questionId);
        map.put("note_content", content);
        map.put("token", SignUtils.signMap(map, true));
        Observable<ResponseBody> observable = RetrofitClient.getInstance().getApiService().submitEncyAddNote(map);
        RetrofitClient.getInstance().subscribe(observable, callback);

    }

    public static void fetch357Categories(DisposableObserver<ResponseBody> callback) {
        // Uses the optional-uid pattern: uid is added only when positive and the map is signed
        // with false.
        Map<String, Object> map = new HashMap<>();
        int uid = UserDataManager.getInstance().getUid();
        if (uid > 0) {
            map.put("uid", uid);
        }
        map.put("token", SignUtils.signMap(map, false));
        Observable<ResponseBody> observable = RetrofitClient.getInstance().getApiService().fetchSub357CategoryList(map);
        RetrofitClient.getInstance().subscribe(observable, callback);
    }

    /**
     * 加载笔记分类
     */
    public static void fetch357NoteCategories(int courseId, DisposableObserver<ResponseBody> callback) {
        // courseId is sent under the short key cid.
        Map<String, Object> map = new HashMap<>();
        map.put("uid", UserDataManager.getInstance().getUid());
        map.put("cid", courseId);
        map.put("token", SignUtils.signMap(map, true));
        Observable<ResponseBody> observable = RetrofitClient.getInstance().getApiService().fetchSub357NoteCate(map);
        RetrofitClient.getInstance().subscribe(observable, callback);
    }

    public static void loadSectionQuestions(int type, int categoryId, int sectionId, int page, DisposableObserver<ResponseBody> callback) {
        // This overload chooses the id keys from the list type, then adds page, signs, and routes.
        // The same two int arguments are sent under different keys depending on type.
        Observable<ResponseBody> observable = null;
        Map<String, Object> map = new HashMap<>();
        map.put("uid", UserDataManager.getInstance().getUid());
        // LIST_SECTION, LIST_CATEGORY and LIST_EXTRA_CATEGORY send categoryId and sectionId as
        // category_id and section_id. Every other type sends them as coll_id and year_id. For
        // example, LIST_YEAR with 3 and 7 sends coll_id=3 and year_id=7.
        if (type == AppConstants.LIST_SECTION || type == AppConstants.LIST_CATEGORY
                || type == AppConstants.LIST_EXTRA_CATEGORY) {
            map.put("category_id", categoryId);
            map.put("section_id", sectionId);
        } else {
            map.put("coll_id", categoryId);
            map.put("year_id", sectionId);
        }
        // page is added for every type, before signing, so the signature covers it.
        map.put("page", page);
        map.put("token", SignUtils.signMap(map, true));
        // LIST_SECTION and LIST_YEAR_CASE reach error lists, LIST_CATEGORY and LIST_YEAR reach
        // favorite lists, and the two EXTRA types reach Sub357 favorite lists.
        if (type == AppConstants.LIST_SECTION) {
            observable = RetrofitClient.getInstance().getApiService().fetchErrorQuestionList(map);
        } else if (type == AppConstants.LIST_CATEGORY) {
            observable = RetrofitClient.getInstance().getApiService().fetchFavoriteList(map);
        } else if (type == AppConstants.LIST_YEAR_CASE) {
            observable = RetrofitClient.getInstance().getApiService().fetchExamErrorList(map);
        } else if (type == AppConstants.LIST_YEAR) {
            observable = RetrofitClient.getInstance().getApiService().fetchFavoriteExamList(map);
        } else if (type == AppConstants.LIST_EXTRA_YEAR) {
            observable = RetrofitClient.getInstance().getApiService().fetchSub357FavoriteExamList(map);
        } else if (type == AppConstants.LIST_EXTRA_CATEGORY) {
            observable = RetrofitClient.getInstance().getApiService().fetchSub357FavoriteList(map);
        }
        RetrofitClient.getInstance().subscribe(observable, callback);
    }

    /**
     * 加载错题数据
     */
    public static void fetch357ExamColleges(DisposableObserver<ResponseBody> callback) {
        Map<String, Object> map = new HashMap<>();
        int uid = UserDataManager.getInstance().getUid();
        // As in fetch357Categories, uid is sent only when positive.
        if (uid > 0) {
            map.put("uid", uid);
        }
        map.put("token", SignUtils.signMap(map, false));
        // This is the Sub357 counterpart of fetchExamColleges and uses the same optional uid and
        // false signing flag.
        Observable<ResponseBody> observable = RetrofitClient.getInstance().getApiService().fetchSub357ExamCollegeList(map);

        RetrofitClient.getInstance().subscribe(observable, callback);
    }

    public static void getHotWordCateList(int category, int page, DisposableObserver<ResponseBody> callback) {
        Map<String, Object> map = new HashMap<>();
        // category is sent under "type" and page under "page", both unchanged.
        map.put("type", category);
        map.put("page", page);
        // year_type is added only when UserDataManager holds a non-null, non-empty year, as
        // TextUtils.isEmpty rejects both. Its value is the launch mode plus one, so launch mode 0
        // gives year_type 1.
        if (!TextUtils.isEmpty(UserDataManager.getInstance().getYear())) {
            int type = MyApplication.getInstance().getLaunchMode() + 1;
            map.put("year_type", type);
        }
        // uid is optional here as well, and the map is signed with false after every optional key
        // has been decided.
        int uid = UserDataManager.getInstance().getUid();
        if (uid > 0) {
            map.put("uid", uid);
        }
        map.put("token", SignUtils.signMap(map, false));
        Observable<ResponseBody> observable = RetrofitClient.getInstance().getApiService().fetchHotWordCate(map);

        RetrofitClient.getInstance().subscribe(observable, callback);
    }

    /**
     * 加载自己的最近学习记录
     */
    public static void fetchCategories(DisposableObserver<ResponseBody> callback) {
        // Same shape as fetch357Categories but targets fetchCategoryList.
        Map<String, Object> map = new HashMap<>();
        int uid = UserDataManager.getInstance().getUid();
        if (uid > 0) {
            map.put("uid", uid);
        }
        map.put("token", SignUtils.signMap(map, false));
        Observable<ResponseBody> observable = RetrofitClient.getInstance().getApiService().fetchCategoryList(map);

        RetrofitClient.getInstance().subscribe(observable, callback);
    }

    /**
     * 加载错题列表
     */
    public static void fetchShareInfo(DisposableObserver<ResponseBody> callback) {
        // Requests share info with just uid and token.
        Map<String, Object> map = new HashMap<>();
        map.put("uid", UserDataManager.getInstance().getUid());
        map.put("token", SignUtils.signMap(map, true));
        Observable<ResponseBody> observable = RetrofitClient.getInstance().getApiService().fetchShare(map);
        RetrofitClient.getInstance().subscribe(observable, callback);
    }

    /**
     * 提交作答区域的答案备注
     */
    public static void addDailyNote(int questionId, String content, DisposableObserver<ResponseBody> callback) {
        // Same three note keys as addExamNote, sent to the daily exercise note endpoint.
        Map<String, Object> map = new HashMap<>();
        map.put("uid", UserDataManager.getInstance().getUid());
        map.put("question_id", questionId);
        map.put("note_content", content);
        map.put("token", SignUtils.signMap(map, true));
        Observable<ResponseBody> observable = RetrofitClient.getInstance().getApiService().submitDayExerciseAddNote(map);

        RetrofitClient.getInstance().subscribe(observable, callback);
    }

    public static void fetchProvinces(DisposableObserver<ResponseBody> callback) {
        // The province list request still sends uid and signs with true, even though it takes no
        // other input.
        Map<String, Object> map = new HashMap<>();
        map.put("uid", UserDataManager.getInstance().getUid());
        map.put("token", SignUtils.signMap(map, true));
        Observable<ResponseBody> observable = RetrofitClient.getInstance().getApiService().fetchProvince(map);
        RetrofitClient.getInstance().subscribe(observable, callback);

    }

    /**
     * 下单
     */
    public static void createVipOrder(int vipId, int userId, int paramsId, DisposableObserver<ResponseBody> callback) {
        // vipId is sent as id, and userId as vip_extra_id. The logged-in account goes separately
        // under uid. paramsId is sent as coupon_id only when positive, so createVipOrder(2, 5, 0)
        // sends no coupon_id.
        Map<String, Object> map = new HashMap<>();
        map.put("id", vipId);
        map.put("vip_extra_id", userId);
        if (paramsId > 0) {
            map.put("coupon_id", paramsId);
        }
        map.put("uid", UserDataManager.getInstance().getUid());
        map.put("device", AppConstants.DEVICE_TYPE);
        map.put("token", SignUtils.signMap(map, true));
        // Sent to submitWxOrder. createCourseOrder builds the same keys and sends them to
        // submitAliOrder.
        Observable<ResponseBody> observable = RetrofitClient.getInstance().getApiService().submitWxOrder(map);
        RetrofitClient.getInstance().subscribe(observable, callback);
    }

    public static void delete357UserNote(int questionId, int courseId, DisposableObserver<ResponseBody> callback) {
        // Identifies the note by question_id and course cid, and adds uid.
        Map<String, Object> map = new HashMap<>();
        map.put("question_id", questionId);
        map.put("cid", courseId);
        map.put("uid", UserDataManager.getInstance().getUid());
        map.put("token", SignUtils.signMap(map, true));
        Observable<ResponseBody> observable = RetrofitClient.getInstance().getApiService().submitSub357DelUserNote(map);
        RetrofitClient.getInstance().subscribe(observable, callback);
    }

    /**
     * 填空题提交答案
     */
    public static void submitEncyAnswer(int questionId, String answers, DisposableObserver<ResponseBody> callback) {
        // answers is one string sent verbatim under user_answer. Any joining of several blanks
        // happens in the caller.
        Map<String, Object> map = new HashMap<>();
        map.put("uid", UserDataManager.getInstance().getUid());
        map.put("question_id", questionId);
        map.put("user_answer", answers);
        map.put("token", SignUtils.signMap(map, true));
        Observable<ResponseBody> observable = RetrofitClient.getInstance().getApiService().submitEncyAddAnswer(map);
        RetrofitClient.getInstance().subscribe(observable, callback);
    }

    public static void loadNotices(int page, DisposableObserver<ResponseBody> callback) {
        // Paged notice list, with page passed through unchanged.
        Map<String, Object> map = new HashMap<>();
        map.put("uid", UserDataManager.getInstance().getUid());
        map.put("page", page);
        map.put("token", SignUtils.signMap(map, true));
        Observable<ResponseBody> observable = RetrofitClient.getInstance().getApiService().fetchNoticeList(map);
        RetrofitClient.getInstance().subscribe(observable, callback);
    }

    /**
     * sort goes under sort_type, and the sorted list comes from the Sub357 question list endpoint.
     */
    public static void loadSectionSorted(int sectionId, int sort, DisposableObserver<ResponseBody> callback) {
        Map<String, Object> map = new HashMap<>();
        map.put("section_id", sectionId);
        map.put("uid", UserDataManager.getInstance().getUid());
        map.put("sort_type", sort);
        map.put("token", SignUtils.signMap(map, true));
        Observable<ResponseBody> observable = RetrofitClient.getInstance().getApiService().fetchSub357QuestionList(map);
        RetrofitClient.getInstance().subscribe(observable, callback);
    }

    public static void getHotWordsByCate(int month, int id, DisposableObserver<ResponseBody> callback) {
        // month is sent under "type" and id under category_id. uid is optional here, but unlike
        // the other optional-uid methods the map is signed with true.
        Map<String, Object> map = new HashMap<>();
        map.put("type", month);
        map.put("category_id", id);
        int uid = UserDataManager.getInstance().getUid();
        if (uid > 0) {
            map.put("uid", uid);
        }
        map.put("token", SignUtils.signMap(map, true));
        Observable<ResponseBody> observable = RetrofitClient.getInstance().getApiService().fetchHotWordList(map);

        RetrofitClient.getInstance().subscribe(observable, callback);
    }

    /**
     * 搜索题目
     */
    public static void searchQuestions(String title, int page, DisposableObserver<ResponseBody> callback) {
        // title goes under question_title and page under page for the question search endpoint.
        Map<String, Object> map = new HashMap<>();
        map.put("question_title", title);
        map.put("uid", UserDataManager.getInstance().getUid());
        map.put("page", page);
        map.put("token", SignUtils.signMap(map, true));
        Observable<ResponseBody> observable = RetrofitClient.getInstance().getApiService().fetchQuestionSearch(map);
        RetrofitClient.getInstance().subscribe(observable, callback);
    }

    /**
     * 保存题目外层备注
     */
    public static void add357ExamNote(int questionId, String content, DisposableObserver<ResponseBody> callback) {
        // Same note keys again, sent to the Sub357 exam note endpoint.
        Map<String, Object> map = new HashMap<>();
        map.put("uid", UserDataManager.getInstance().getUid());
        map.put("question_id", questionId);
        map.put("note_content", content);
        map.put("token", SignUtils.signMap(map, true));
        Observable<ResponseBody> observable = RetrofitClient.getInstance().getApiService().submitSub357ExamAddNote(map);
        RetrofitClient.getInstance().subscribe(observable, callback);
    }

    public static void loadYearSorted(int yearId, int sort, DisposableObserver<ResponseBody> callback) {
        // Year counterpart of loadSectionSorted, sending year_id and sort_type to a Sub357 exam
        // list.
        Map<String, Object> map = new HashMap<>();
        map.put("year_id", yearId);
        map.put("sort_type", sort);
        map.put("uid", UserDataManager.getInstance().getUid());
        map.put("token", SignUtils.signMap(map, true));
        Observable<ResponseBody> observable = RetrofitClient.getInstance().getApiService().fetchSub357ExamQuestionList(map);
        RetrofitClient.getInstance().subscribe(observable, callback);
    }

    /**
     * 词条搜索热词
     */
    public static void fetch357SearchHotWords(DisposableObserver<ResponseBody> callback) {
        Map<String, Object> map = new HashMap<>();
        // The map is empty when it is signed, so the request carries only the token. It is signed
        // with true even though no uid is added.
        map.put("token", SignUtils.signMap(map, true));
        Observable<ResponseBody> observable = RetrofitClient.getInstance().getApiService().fetchSub357SearchHotWord(map);
        RetrofitClient.getInstance().subscribe(observable, callback);
    }

    public static void fetchFavoriteDailyMonths(int page, DisposableObserver<ResponseBody> callback) {
        // Paged list of months from the daily exercise favorites.
        Map<String, Object> map = new HashMap<>();
        map.put("uid", UserDataManager.getInstance().getUid());
        map.put("page", page);
        map.put("token", SignUtils.signMap(map, true));
        Observable<ResponseBody> observable = RetrofitClient.getInstance().getApiService().fetchDayExerciseFavoriteMonthList(map);
        RetrofitClient.getInstance().subscribe(observable, callback);
    }

    public static void createCourseOrder(int courseId, int userId, int payType, DisposableObserver<ResponseBody> callback) {
        // payType is sent as coupon_id, and only when positive. courseId goes under id and userId
        // under vip_extra_id, the same keys createVipOrder uses.
        Map<String, Object> map = new HashMap<>();
        map.put("id", courseId);
        map.put("vip_extra_id", userId);
        if (payType > 0) {
            map.put("coupon_id", payType);
        }
        map.put("uid", UserDataManager.getInstance().getUid());
        map.put("device", AppConstants.DEVICE_TYPE);
        map.put("token", SignUtils.signMap(map, true));
        Observable<ResponseBody> observable = RetrofitClient.getInstance().getApiService().submitAliOrder(map);
        RetrofitClient.getInstance().subscribe(observable, callback);
    }

    /**
     * 加载解析区域的数据
     */
    public static void wechatLogin(Map<String, Object> map, DisposableObserver<ResponseBody> callback) {
        // Writes device and token into the caller's own map, so that object still holds both
        // entries after the call. Any keys the caller put are covered by the signature, which is
        // computed with false.
        map.put("device", AppConstants.DEVICE_TYPE);
        map.put("token", SignUtils.signMap(map, false));
        Observable<ResponseBody> observable = RetrofitClient.getInstance().getApiService().submitWechatLogin(map);
        RetrofitClient.getInstance().subscribe(observable, callback);
    }

    public static void loadPagedItemsByCategory(int type, int categoryId, int year, DisposableObserver<ResponseBody> callback) {
        // The parameter named year is sent under "page".
        Observable<ResponseBody> observable = null;
        Map<String, Object> map = new HashMap<>();
        map.put("uid", UserDataManager.getInstance().getUid());
        map.put("page", year);
        // Category types send category_id and year types send coll_id. Any other type adds
        // neither, leaving uid and page only.
        if (type == AppConstants.LIST_CATEGORY || type == AppConstants.LIST_EXTRA_CATEGORY) {
            map.put("category_id", categoryId);
        } else if (type == AppConstants.LIST_YEAR || type == AppConstants.LIST_EXTRA_YEAR) {
            map.put("coll_id", categoryId);
        }
        map.put("token", SignUtils.signMap(map, true));
        // LIST_CATEGORY and LIST_YEAR share endpoints with the five-argument loadSectionQuestions,
        // which also sends section_id or year_id.
        if (type == AppConstants.LIST_CATEGORY) {
            observable = RetrofitClient.getInstance().getApiService().fetchFavoriteList(map);
        } else if (type == AppConstants.LIST_YEAR) {
            observable = RetrofitClient.getInstance().getApiService().fetchFavoriteExamList(map);
        } else if (type == AppConstants.LIST_EXTRA_YEAR) {
            observable = RetrofitClient.getInstance().getApiService().fetchSub357FavoriteExamList(map);
        } else if (type == AppConstants.LIST_EXTRA_CATEGORY) {
            observable = RetrofitClient.getInstance().getApiService().fetchSub357FavoriteList(map);
        }
        RetrofitClient.getInstance().subscribe(observable, callback);
    }

    public static void loadCategoryQuestions(int type, int categoryId, int page, DisposableObserver<ResponseBody> callback) {
        // Forwards unchanged, so page arrives in loadPagedItemsByCategory's year parameter and is
        // sent as "page".
        loadPagedItemsByCategory(type, categoryId, page, callback);
    }

    public static void add357EncyNote(int questionId, String content, DisposableObserver<ResponseBody> callback) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", UserDataManager.getInstance().getUid());
        map.put("question_id", questionId);
        // Same keys as shareNote; only the endpoint differs.
        map.put("note_content", content);
        map.put("token", SignUtils.signMap(map, true));
        Observable<ResponseBody> observable = RetrofitClient.getInstance().getApiService().submitSub357EncyAddNote(map);
        RetrofitClient.getInstance().subscribe(observable, callback);
    }

    /**
     * 按页面加载每日一练列表
     */
    public static void fetchAccountList(int page, DisposableObserver<ResponseBody> callback) {
        // Paged account list, with uid and page.
        Map<String, Object> map = new HashMap<>();
        map.put("uid", UserDataManager.getInstance().getUid());
        map.put("page", page);
        map.put("token", SignUtils.signMap(map, true));
        Observable<ResponseBody> observable = RetrofitClient.getInstance().getApiService().fetchUserAccountList(map);
        RetrofitClient.getInstance().subscribe(observable, callback);
    }

    /**
     * 查询orderNo拿到支付状态
     */
    public static void checkPaymentStatus(DisposableObserver<ResponseBody> callback) {
        Map<String, Object> map = new HashMap<>();
        // The order number is read from OrderManager rather than passed in. The query checks
        // whichever order that singleton currently holds.
        map.put("out_trade_no", OrderManager.getInstance().getOrderNo());
        map.put("uid", UserDataManager.getInstance().getUid());
        map.put("token", SignUtils.signMap(map, true));
        Observable<ResponseBody> observable = RetrofitClient.getInstance().getApiService().fetchOrderQuery(map);
        RetrofitClient.getInstance().subscribe(observable, callback);
    }

    public static void submitUserInfo(Map<String, Object> map, DisposableObserver<ResponseBody> callback) {
        // Mutates the caller's map. A uid the caller put is replaced by the current one before
        // signing.
        map.put("uid", UserDataManager.getInstance().getUid());
        map.put("token", SignUtils.signMap(map, true));
        Observable<ResponseBody> observable = RetrofitClient.getInstance().getApiService().submitUserInfo(map);
        RetrofitClient.getInstance().subscribe(observable, callback);
    }

    /**
     * 每日一练加载数据
     */
    public static void fetchDailyMonths(int page, DisposableObserver<ResponseBody> callback) {
        // Paged list of daily exercise months.
        Map<String, Object> map = new HashMap<>();
        map.put("uid", UserDataManager.getInstance().getUid());
        map.put("page", page);
        map.put("token", SignUtils.signMap(map, true));
        Observable<ResponseBody> observable = RetrofitClient.getInstance().getApiService().fetchDayExerciseMonthList(map);
        RetrofitClient.getInstance().subscribe(observable, callback);
    }

    public static void fetchDailyQuestions(int type, String exerciseDate, int readSortFlag, DisposableObserver<ResponseBody> callback) {
        Map<String, Object> map = new HashMap<>();
        int id = UserDataManager.getInstance().getUid();
        map.put("uid", id);
        map.put("exercise_date", exerciseDate);

        // readSortFlag is sent under "page" without change.
        map.put("page", readSortFlag);
        map.put("token", SignUtils.signMap(map, true));
        Observable<ResponseBody> observable = null;
        // DATE_DAILY loads the day's question list, and any other type loads the favorite list for
        // that date.
        if (type == AppConstants.DATE_DAILY) {
            observable = RetrofitClient.getInstance().getApiService().fetchDayExerciseQuestionList(map);
        } else {
            observable = RetrofitClient.getInstance().getApiService().fetchDayExerciseFavoriteList(map);
        }
        RetrofitClient.getInstance().subscribe(observable, callback);
    }

    /**
     * 加载考前模拟页面做题加载数据（历年真题,章节测试,模拟考试）
     */
    public static void getSmartQuestion(int type, int questionType, int questionCount, int size, DisposableObserver<ResponseBody> callback) {
        // The arguments are renamed on the way out: questionType becomes question_type,
        // questionCount becomes source_type, and size becomes question_num.
        Map<String, Object> map = new HashMap<>();
        map.put("uid", UserDataManager.getInstance().getUid());
        map.put("question_type", questionType);
        map.put("source_type", questionCount);
        map.put("question_num", size);
        map.put("token", SignUtils.signMap(map, true));
        Observable<ResponseBody> observable = null;
        // Uses the same four-way split on the EXAM_ constants as getSmartOptionList, but targets
        // the question list endpoints.
        if (type == AppConstants.EXAM_PAST_PAPER) {
            observable = RetrofitClient.getInstance().getApiService().fetchIntelligenceExamQuestionList(map);
        } else if (type == AppConstants.EXAM_CHAPTER_TEST) {
            observable = RetrofitClient.getInstance().getApiService().fetchIntelligenceEncyQuestionList(map);
        } else if (type == AppConstants.EXAM_MOCK_TEST) {
            observable = RetrofitClient.getInstance().getApiService().fetchSub357IntelligenceExamQuestionList(map);
        } else if (type == AppConstants.EXAM_PRE_TEST) {
            observable = RetrofitClient.getInstance().getApiService().fetchSub357IntelligenceEncyQuestionList(map);
        }
        RetrofitClient.getInstance().subscribe(observable, callback);
    }

    public static void fetchDailyDays(int type, String month, DisposableObserver<ResponseBody> callback) {
        // month is sent as the caller's string, with no parsing.
        Map<String, Object> map = new HashMap<>();
        map.put("uid", UserDataManager.getInstance().getUid());
        map.put("month", month);
        map.put("token", SignUtils.signMap(map, true));
        Observable<ResponseBody> observable = null;
        // Here DATE_DAILY selects the favorite day list and any other type selects the plain day
        // list. This pairing is the reverse of fetchDailyQuestions.
        if (type == AppConstants.DATE_DAILY) {
            observable = RetrofitClient.getInstance().getApiService().fetchDayExerciseFavoriteDayList(map);
        } else {
            observable = RetrofitClient.getInstance().getApiService().fetchDayExerciseDayList(map);
        }
        RetrofitClient.getInstance().subscribe(observable, callback);
    }

    public static void searchQuestionsPaged(String title, int versionCode, DisposableObserver<ResponseBody> callback) {
        // versionCode is sent under "page" for the daily exercise search.
        Map<String, Object> map = new HashMap<>();
        map.put("question_title", title);
        map.put("uid", UserDataManager.getInstance().getUid());
        map.put("page", versionCode);
        map.put("token", SignUtils.signMap(map, true));
        Observable<ResponseBody> observable = RetrofitClient.getInstance().getApiService().fetchDayExerciseSearch(map);
        RetrofitClient.getInstance().subscribe(observable, callback);
    }

    /**
     * 加载AnswerDetaiActivity搜索页面
     */
    public static void searchByTypeAndTitle(int type, String title, int page, DisposableObserver<ResponseBody> callback) {
        Map<String, Object> map = new HashMap<>();
        // type is sent as a request parameter and does not choose the endpoint.
        map.put("type", type);
        map.put("question_title", title);
        map.put("uid", UserDataManager.getInstance().getUid());
        map.put("page", page);
        map.put("token", SignUtils.signMap(map, true));
        Observable<ResponseBody> observable = RetrofitClient.getInstance().getApiService().fetchSub357SearchResult(map);
        RetrofitClient.getInstance().subscribe(observable, callback);
    }

    /**
     * 未登录时加载
     */
    public static void fetchCustomerService(DisposableObserver<ResponseBody> callback) {
        // Nothing is put before signing, so the request holds only a token computed with false
        // over an empty map.
        Map<String, Object> map = new HashMap<>();
        map.put("token", SignUtils.signMap(map, false));
        Observable<ResponseBody> observable = RetrofitClient.getInstance().getApiService().fetchCustomerService(map);
        RetrofitClient.getInstance().subscribe(observable, callback);
    }

    /**
     * 加载AnswerDetailActivity页面
     */
    public static void fetchSchools(Map<String, Object> map, DisposableObserver<ResponseBody> callback) {
        // Adds only the token to the caller's map, so no uid is sent unless the caller included
        // one.
        map.put("token", SignUtils.signMap(map, true));
        Observable<ResponseBody> observable = RetrofitClient.getInstance().getApiService().fetchSchool(map);
        RetrofitClient.getInstance().subscribe(observable, callback);
    }

    public static void saveNote(int type, int questionId, String content, DisposableObserver<ResponseBody> callback) {
        // questionId is sent as hot_word_id, with type alongside it, so this note is attached to a
        // hot word.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("uid", UserDataManager.getInstance().getUid());
        map.put("type", type);
        map.put("hot_word_id", questionId);
        map.put("note_content", content);
        map.put("token", SignUtils.signMap(map, true));
        Observable<ResponseBody> observable = RetrofitClient.getInstance().getApiService().submitHotWordAddNote(map);
        RetrofitClient.getInstance().subscribe(observable, callback);
    }

    /**
     * 意见反馈图片上传
     */
    public static void uploadPicture(String path, final DisposableObserver<ResponseBody> callback) {
        Map<String, Object> map = new HashMap<>();
        // The token is signed over an empty map and travels in this map beside the multipart part,
        // not inside it.
        map.put("token", SignUtils.signMap(map, true));
        // RequestBody.create with a File streams the file when OkHttp writes the body, so the path
        // has to still be readable at that point.
        final File file = new File(path);
        final RequestBody requestBody = RequestBody.create(MediaType.parse("image/jpg"), file);

        // The image is sent under the form field "picture", using the file's own name as its
        // filename.
        MultipartBody.Part body = MultipartBody.Part.createFormData("picture",
                file.getName(), requestBody);
        Observable<ResponseBody> observable = RetrofitClient.getInstance().getApiService().uploadImage(body, map);
        RetrofitClient.getInstance().subscribe(observable, callback);
    }

    /**
     * App激活
     */
    public static void fetchAccessToken(String code, DisposableObserver<ResponseBody> callback) {
        Map<String, Object> map = new HashMap<>();
        // Sends only code, and signs with false.
        map.put("code", code);
        map.put("token", SignUtils.signMap(map, false));
        Observable<ResponseBody> observable = RetrofitClient.getInstance().getApiService().fetchAccessToken(map);
        RetrofitClient.getInstance().subscribe(observable, callback);
    }

    /**
     * 搜索题目（传完整标题搜索）
     */
    public static void searchQuestionsByTitle(String title, int versionType, DisposableObserver<ResponseBody> callback) {
        // versionType is sent under "page" for the exam question search.
        Map<String, Object> map = new HashMap<>();
        map.put("question_title", title);
        map.put("uid", UserDataManager.getInstance().getUid());
        map.put("page", versionType);
        map.put("token", SignUtils.signMap(map, true));
        Observable<ResponseBody> observable = RetrofitClient.getInstance().getApiService().fetchExamQuestionSearch(map);
        RetrofitClient.getInstance().subscribe(observable, callback);
    }

    public static void fetchMajors(Map<String, Object> params, DisposableObserver<ResponseBody> callback) {
        // The token is added directly to the caller's params, signed with true.
        params.put("token", SignUtils.signMap(params, true));
        Observable<ResponseBody> observable = RetrofitClient.getInstance().getApiService().fetchMajor(params);
        RetrofitClient.getInstance().subscribe(observable, callback);
    }

    public static void fetchUserCoupons(int yearType, int itemId, DisposableObserver<ResponseBody> callback) {
        // Both filters are optional. Values of 0 or below are left out, so yearType 0 with itemId
        // 5 sends uid and vip_extra_id=5 only.
        Map<String, Object> map = new HashMap<>();
        map.put("uid", UserDataManager.getInstance().getUid());
        if (itemId > 0) {
            map.put("vip_extra_id", itemId);
        }
        if (yearType > 0) {
            map.put("type", yearType);
        }
        map.put("token", SignUtils.signMap(map, true));
        Observable<ResponseBody> observable = RetrofitClient.getInstance().getApiService().fetchUserCouponList(map);
        RetrofitClient.getInstance().subscribe(observable, callback);
    }

    /**
     * 提现
     */
    public static void withdrawFunds(double withdrawMoney, String withdrawText, DisposableObserver<ResponseBody> callback) {
        // withdrawMoney is sent as fee and withdrawText as alipay_account, together with uid.
        Map<String, Object> map = new HashMap<>();
        map.put("uid", UserDataManager.getInstance().getUid());
        map.put("fee", withdrawMoney);
        map.put("alipay_account", withdrawText);
        map.put("token", SignUtils.signMap(map, true));
        Observable<ResponseBody> observable = RetrofitClient.getInstance().getApiService().submitApplyCash(map);
        RetrofitClient.getInstance().subscribe(observable, callback);

    }

}
