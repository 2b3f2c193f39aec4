/*
 * Declares each backend endpoint as a Retrofit method whose relative path resolves against
 * RetrofitClient.baseUrl. For example, "v3/user" becomes host + "/api/v3/user". Every method takes
 * its arguments as a @QueryMap, so parameters travel in the URL query string for GET and POST
 * alike, and the POST calls carry no form body. uploadImage is the one exception and adds a
 * multipart body. All methods return a cold Observable<ResponseBody>, so nothing is sent until it
 * is subscribed, normally through RetrofitClient.subscribe with a ProgressObserver that reads the
 * raw body as a code/count/data JSON envelope.
 */
package com.welrinia.nelson.graduateapp.network;

import io.reactivex.Observable;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.QueryMap;

import java.util.Map;

/**
 * 后台接口定义
 */
public interface ApiService {

    /**
     * Each QueryMap entry becomes a query parameter built from its value's toString, so an Integer
     * 1 under "page" is sent as page=1. Retrofit rejects a null key or a null value with
     * IllegalArgumentException when the call is built, so callers must leave absent parameters out
     * of the map.
     */
    @GET("v3/user_coupon_list")
    Observable<ResponseBody> fetchUserCouponList(@QueryMap Map<String, Object> params);

    /**
     * Paths with a 357 segment are separate routes from their same-named counterparts, here
     * fetchIntelligenceEncyOption at v2/intelligence_ency_option. Editing one leaves the other
     * untouched.
     */
    @GET("v2/357/intelligence_ency_option")
    Observable<ResponseBody> fetchSub357IntelligenceEncyOption(@QueryMap Map<String, Object> params);

    /**
     * Although this is a POST, the QueryMap still puts the parameters in the URL. OkHttp's cache
     * stores only GET responses, so when CacheInterceptor forces the cache while offline, a POST
     * like this one gets a 504 instead of a stored answer.
     */
    @POST("v3/mobile_login")
    Observable<ResponseBody> submitMobileLogin(@QueryMap Map<String, Object> params);

    @POST("v2/357/ency_add_note")
    Observable<ResponseBody> submitSub357EncyAddNote(@QueryMap Map<String, Object> params);

    @GET("v2/get_day_note_list")
    Observable<ResponseBody> fetchDayNoteList(@QueryMap Map<String, Object> params);

    /**
     * Paths have no leading slash on purpose. "/v3/school" would resolve from the host root and
     * drop the /api/ segment that ApiConfig adds.
     */
    @GET("v3/school")
    Observable<ResponseBody> fetchSchool(@QueryMap Map<String, Object> params);

    @GET("v2/day_exercise_search")
    Observable<ResponseBody> fetchDayExerciseSearch(@QueryMap Map<String, Object> params);

    @GET("v3/get_pay_list")
    Observable<ResponseBody> fetchPayList(@QueryMap Map<String, Object> params);

    /**
     * Compare fetchQuestionList at v2/question_list: it has the same signature but is a distinct
     * route.
     */
    @GET("v2/357/question_list")
    Observable<ResponseBody> fetchSub357QuestionList(@QueryMap Map<String, Object> params);

    @GET("v3/exam_question_search")
    Observable<ResponseBody> fetchExamQuestionSearch(@QueryMap Map<String, Object> params);

    @GET("v2/ency_error_section_list")
    Observable<ResponseBody> fetchEncyErrorSectionList(@QueryMap Map<String, Object> params);

    @GET("v2/357/search_result")
    Observable<ResponseBody> fetchSub357SearchResult(@QueryMap Map<String, Object> params);

    /**
     * The v1, v2 or v3 prefix is part of the literal path string. Moving an endpoint to another
     * version means editing only this annotation value.
     */
    @POST("v1/answer_commit")
    Observable<ResponseBody> submitAnswerCommit(@QueryMap Map<String, Object> params);

    @GET("v1/hot_word_list")
    Observable<ResponseBody> fetchHotWordList(@QueryMap Map<String, Object> params);

    @GET("v1/search_hot_word")
    Observable<ResponseBody> fetchSearchHotWord(@QueryMap Map<String, Object> params);

    @GET("v2/get_ency_note_list")
    Observable<ResponseBody> fetchEncyNoteList(@QueryMap Map<String, Object> params);

    @GET("v2/day_exercise_question_list")
    Observable<ResponseBody> fetchDayExerciseQuestionList(@QueryMap Map<String, Object> params);

    @GET("v2/question_search")
    Observable<ResponseBody> fetchQuestionSearch(@QueryMap Map<String, Object> params);

    @GET("v2/357/intelligence_exam_option")
    Observable<ResponseBody> fetchSub357IntelligenceExamOption(@QueryMap Map<String, Object> params);

    @GET("v2/357/ency_favorite_section_list")
    Observable<ResponseBody> fetchSub357EncyFavoriteSectionList(@QueryMap Map<String, Object> params);

    @POST("v3/apply_cash")
    Observable<ResponseBody> submitApplyCash(@QueryMap Map<String, Object> params);

    @GET("v2/get_daily_hot_word_note_list")
    Observable<ResponseBody> fetchDailyHotWordNoteList(@QueryMap Map<String, Object> params);

    @GET("v2/357/get_note_cate")
    Observable<ResponseBody> fetchSub357NoteCate(@QueryMap Map<String, Object> params);

    @GET("v1/customer_service")
    Observable<ResponseBody> fetchCustomerService(@QueryMap Map<String, Object> params);

    /**
     * Like every GET here, this call goes through the OkHttp cache configured in RetrofitClient.
     * While offline, CacheInterceptor makes it answer only from that cache.
     */
    @GET("v3/access_token")
    Observable<ResponseBody> fetchAccessToken(@QueryMap Map<String, Object> params);

    @GET("v3/exam_college_list")
    Observable<ResponseBody> fetchExamCollegeList(@QueryMap Map<String, Object> params);

    /**
     * del_error_question and del_exam_error_question (submitDelExamErrorQuestion) are two distinct
     * v1 routes.
     */
    @POST("v1/del_error_question")
    Observable<ResponseBody> submitDelErrorQuestion(@QueryMap Map<String, Object> params);

    @GET("v2/favorite_exam_list")
    Observable<ResponseBody> fetchFavoriteExamList(@QueryMap Map<String, Object> params);

    @GET("v1/carousel_list")
    Observable<ResponseBody> fetchCarouselList(@QueryMap Map<String, Object> params);

    /**
     * The favorite add and delete calls without 357 live under v1, while their 357 twins live
     * under v2/357, so each pair differs in both version and segment.
     */
    @POST("v1/favorite_add_exam")
    Observable<ResponseBody> submitFavoriteAddExam(@QueryMap Map<String, Object> params);

    @POST("v2/357/del_user_note")
    Observable<ResponseBody> submitSub357DelUserNote(@QueryMap Map<String, Object> params);

    @POST("v1/logout")
    Observable<ResponseBody> submitLogout(@QueryMap Map<String, Object> params);

    @GET("v2/intelligence_exam_option")
    Observable<ResponseBody> fetchIntelligenceExamOption(@QueryMap Map<String, Object> params);

    @GET("v2/357/favorite_list")
    Observable<ResponseBody> fetchSub357FavoriteList(@QueryMap Map<String, Object> params);

    @POST("v2/357/favorite_add")
    Observable<ResponseBody> submitSub357FavoriteAdd(@QueryMap Map<String, Object> params);

    @POST("v2/357/exam_add_note")
    Observable<ResponseBody> submitSub357ExamAddNote(@QueryMap Map<String, Object> params);

    @POST("v2/ency_add_answer")
    Observable<ResponseBody> submitEncyAddAnswer(@QueryMap Map<String, Object> params);

    @GET("v2/357/intelligence_ency_question_list")
    Observable<ResponseBody> fetchSub357IntelligenceEncyQuestionList(@QueryMap Map<String, Object> params);

    @POST("v2/hot_word_add_note")
    Observable<ResponseBody> submitHotWordAddNote(@QueryMap Map<String, Object> params);

    /**
     * Clearing answers is spread over several routes: this one, its v2/357 twin,
     * v2/ency_clean_user_error and v1/clear_user_answer. Each is a separate path.
     */
    @POST("v2/exam_clean_user_answer")
    Observable<ResponseBody> submitExamCleanUserAnswer(@QueryMap Map<String, Object> params);

    @POST("v3/add_user_notice")
    Observable<ResponseBody> submitUserNotice(@QueryMap Map<String, Object> params);

    @POST("v2/ency_clean_user_error")
    Observable<ResponseBody> submitEncyCleanUserError(@QueryMap Map<String, Object> params);

    @GET("v2/day_exercise_favorite_list")
    Observable<ResponseBody> fetchDayExerciseFavoriteList(@QueryMap Map<String, Object> params);

    @GET("v1/day_exercise_day_list")
    Observable<ResponseBody> fetchDayExerciseDayList(@QueryMap Map<String, Object> params);

    @GET("v2/exam_favorite_year_list")
    Observable<ResponseBody> fetchExamFavoriteYearList(@QueryMap Map<String, Object> params);

    @GET("v2/intelligence_exam_question_list")
    Observable<ResponseBody> fetchIntelligenceExamQuestionList(@QueryMap Map<String, Object> params);

    @POST("v2/357/favorite_del")
    Observable<ResponseBody> submitSub357FavoriteDel(@QueryMap Map<String, Object> params);

    @Multipart
    @POST("v3/upload_img")
    Observable<ResponseBody> uploadImage(@Part MultipartBody.Part file, @QueryMap Map<String, Object> params);

    @POST("v2/357/favorite_del_exam")
    Observable<ResponseBody> submitSub357FavoriteDelExam(@QueryMap Map<String, Object> params);

    @POST("v3/add_user_info")
    Observable<ResponseBody> submitUserInfo(@QueryMap Map<String, Object> params);

    @GET("v3/get_notice_list")
    Observable<ResponseBody> fetchNoticeList(@QueryMap Map<String, Object> params);

    @POST("v3/cancel_user")
    Observable<ResponseBody> submitCancelUser(@QueryMap Map<String, Object> params);

    @POST("v2/357/exam_clean_user_answer")
    Observable<ResponseBody> submitSub357ExamCleanUserAnswer(@QueryMap Map<String, Object> params);

    @GET("v2/error_question_list")
    Observable<ResponseBody> fetchErrorQuestionList(@QueryMap Map<String, Object> params);

    @GET("v3/province")
    Observable<ResponseBody> fetchProvince(@QueryMap Map<String, Object> params);

    /**
     * Here the 357 segment sits under v3, next to fetchExamCollegeList at v3/exam_college_list.
     */
    @GET("v3/357/exam_college_list")
    Observable<ResponseBody> fetchSub357ExamCollegeList(@QueryMap Map<String, Object> params);

    @POST("v2/exam_add_note")
    Observable<ResponseBody> submitExamAddNote(@QueryMap Map<String, Object> params);

    @GET("v2/day_exercise_favorite_day_list")
    Observable<ResponseBody> fetchDayExerciseFavoriteDayList(@QueryMap Map<String, Object> params);

    @GET("v2/intelligence_ency_option")
    Observable<ResponseBody> fetchIntelligenceEncyOption(@QueryMap Map<String, Object> params);

    @GET("v2/357/favorite_exam_list")
    Observable<ResponseBody> fetchSub357FavoriteExamList(@QueryMap Map<String, Object> params);

    @GET("v2/ency_favorite_section_list")
    Observable<ResponseBody> fetchEncyFavoriteSectionList(@QueryMap Map<String, Object> params);

    @GET("v1/category_list")
    Observable<ResponseBody> fetchCategoryList(@QueryMap Map<String, Object> params);

    @GET("v2/get_exam_note_list")
    Observable<ResponseBody> fetchExamNoteList(@QueryMap Map<String, Object> params);

    @GET("v2/day_exercise_favorite_month_list")
    Observable<ResponseBody> fetchDayExerciseFavoriteMonthList(@QueryMap Map<String, Object> params);

    @GET("v2/357/exam_question_list")
    Observable<ResponseBody> fetchSub357ExamQuestionList(@QueryMap Map<String, Object> params);

    /**
     * Unlike submitSub357FavoriteAdd at v2/357/favorite_add, this route is under v1.
     */
    @POST("v1/favorite_add")
    Observable<ResponseBody> submitFavoriteAdd(@QueryMap Map<String, Object> params);

    @GET("v3/share")
    Observable<ResponseBody> fetchShare(@QueryMap Map<String, Object> params);

    @GET("v1/user_answer")
    Observable<ResponseBody> fetchUserAnswer(@QueryMap Map<String, Object> params);

    @GET("v3/user")
    Observable<ResponseBody> fetchUser(@QueryMap Map<String, Object> params);

    @POST("v2/357/favorite_add_exam")
    Observable<ResponseBody> submitSub357FavoriteAddExam(@QueryMap Map<String, Object> params);

    @POST("v2/day_exercise_add_note")
    Observable<ResponseBody> submitDayExerciseAddNote(@QueryMap Map<String, Object> params);

    @GET("v3/user_account_list")
    Observable<ResponseBody> fetchUserAccountList(@QueryMap Map<String, Object> params);

    @GET("v2/357/get_ency_note_list")
    Observable<ResponseBody> fetchSub357EncyNoteList(@QueryMap Map<String, Object> params);

    @POST("v1/favorite_del_exam")
    Observable<ResponseBody> submitFavoriteDelExam(@QueryMap Map<String, Object> params);

    @GET("v2/357/get_exam_note_list")
    Observable<ResponseBody> fetchSub357ExamNoteList(@QueryMap Map<String, Object> params);

    @POST("v1/clear_user_answer")
    Observable<ResponseBody> submitClearUserAnswer(@QueryMap Map<String, Object> params);

    @GET("v2/357/search_hot_word")
    Observable<ResponseBody> fetchSub357SearchHotWord(@QueryMap Map<String, Object> params);

    @GET("v2/357/intelligence_exam_question_list")
    Observable<ResponseBody> fetchSub357IntelligenceExamQuestionList(@QueryMap Map<String, Object> params);

    @GET("v2/357/section_list")
    Observable<ResponseBody> fetchSub357SectionList(@QueryMap Map<String, Object> params);

    @POST("v2/ency_add_note")
    Observable<ResponseBody> submitEncyAddNote(@QueryMap Map<String, Object> params);

    /**
     * submitWxOrder and submitAliOrder are separate v1 POST routes with the same query-map shape.
     * The raw body is handed to the observer unparsed.
     */
    @POST("v1/wx_order")
    Observable<ResponseBody> submitWxOrder(@QueryMap Map<String, Object> params);

    @GET("v2/question_list")
    Observable<ResponseBody> fetchQuestionList(@QueryMap Map<String, Object> params);

    @GET("v1/day_exercise_month_list")
    Observable<ResponseBody> fetchDayExerciseMonthList(@QueryMap Map<String, Object> params);

    @GET("v2/exam_error_list")
    Observable<ResponseBody> fetchExamErrorList(@QueryMap Map<String, Object> params);

    @GET("v1/upgrade_info")
    Observable<ResponseBody> fetchUpgradeInfo(@QueryMap Map<String, Object> params);

    @GET("v3/major")
    Observable<ResponseBody> fetchMajor(@QueryMap Map<String, Object> params);

    @GET("v3/357/category_list")
    Observable<ResponseBody> fetchSub357CategoryList(@QueryMap Map<String, Object> params);

    @GET("v2/favorite_list")
    Observable<ResponseBody> fetchFavoriteList(@QueryMap Map<String, Object> params);

    @GET("v2/intelligence_ency_question_list")
    Observable<ResponseBody> fetchIntelligenceEncyQuestionList(@QueryMap Map<String, Object> params);

    @GET("v2/357/favorite_exam_year_list")
    Observable<ResponseBody> fetchSub357FavoriteExamYearList(@QueryMap Map<String, Object> params);

    @GET("v2/get_lm_hot_word_note_list")
    Observable<ResponseBody> fetchLmHotWordNoteList(@QueryMap Map<String, Object> params);

    @GET("v2/exam_error_year_list")
    Observable<ResponseBody> fetchExamErrorYearList(@QueryMap Map<String, Object> params);

    @POST("v3/wechat_login")
    Observable<ResponseBody> submitWechatLogin(@QueryMap Map<String, Object> params);

    /**
     * Because this is a GET, a repeated order query can be served from the HTTP cache when
     * CacheInterceptor forces it offline.
     */
    @GET("v1/order_query")
    Observable<ResponseBody> fetchOrderQuery(@QueryMap Map<String, Object> params);

    @GET("v1/section_list")
    Observable<ResponseBody> fetchSectionList(@QueryMap Map<String, Object> params);

    @POST("v1/del_exam_error_question")
    Observable<ResponseBody> submitDelExamErrorQuestion(@QueryMap Map<String, Object> params);

    @POST("v1/ali_order")
    Observable<ResponseBody> submitAliOrder(@QueryMap Map<String, Object> params);

    @GET("v2/exam_question_list")
    Observable<ResponseBody> fetchExamQuestionList(@QueryMap Map<String, Object> params);

    @POST("v1/favorite_del")
    Observable<ResponseBody> submitFavoriteDel(@QueryMap Map<String, Object> params);

    @GET("v2/hot_word_cate")
    Observable<ResponseBody> fetchHotWordCate(@QueryMap Map<String, Object> params);
}
