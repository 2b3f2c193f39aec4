/*
 * Collects endpoint paths and response JSON key names as public static strings that other classes
 * read by name. Paths are relative and start with a version segment (v1, v2 or v3); one group adds
 * a 357 segment after the version. Key names such as code, msg and data are mixed in among the
 * paths. None of the fields are final, so any class can reassign one at runtime and every later
 * reader sees the new value.
 */
package com.welrinia.nelson.graduateapp.config;

/**
 * API path and response key constants. The base URL is read at runtime
 * by {@link ConfigLoader}.
 */
public class ApiPaths {
    /**
     * Paths carry no leading slash, so joining them by plain concatenation relies on the base URL
     * ending in a slash.
     */
    public static String delErrorQuestion = "v1/del_error_question";
    public static String answerCommit = "v1/answer_commit";
    public static String encyAddAnswer = "v2/ency_add_answer";
    public static String favoriteList = "v2/favorite_list";
    public static String errorQuestionList = "v2/error_question_list";
    public static String encyCleanUserError = "v2/ency_clean_user_error";
    public static String intelligenceEncyQuestionList = "v2/intelligence_ency_question_list";
    /**
     * The 357 paths mirror many unprefixed ones, for example examYearList357 against examYearList,
     * and each copy must be changed on its own. Within the group, only examYearList357 uses v3.
     */
    public static String examYearList357 = "v3/357/exam_year_list";
    public static String examQuestionInfo357 = "v2/357/exam_question_info";
    public static String examAddAnswer357 = "v2/357/exam_add_answer";
    public static String favoriteAddExam357 = "v2/357/favorite_add_exam";
    public static String favoriteDelExam357 = "v2/357/favorite_del_exam";
    public static String favoriteExamList357 = "v2/357/favorite_exam_list";
    public static String intelligenceExamQuestionList357 = "v2/357/intelligence_exam_question_list";
    /**
     * examAddStar and encyAddStar exist only in the 357 form and have no unprefixed twin.
     */
    public static String examAddStar = "v2/357/exam_add_star";
    public static String questionInfo357 = "v2/357/question_info";
    public static String encyAddAnswer357 = "v2/357/ency_add_answer";
    public static String favoriteAdd357 = "v2/357/favorite_add";
    public static String favoriteDel357 = "v2/357/favorite_del";
    public static String favoriteList357 = "v2/357/favorite_list";
    public static String intelligenceEncyQuestionList357 = "v2/357/intelligence_ency_question_list";
    public static String encyAddStar = "v2/357/ency_add_star";
    /**
     * Versions differ within one feature: examYearList is v3, examQuestionInfo and examAddAnswer
     * are v2, and examCommit is v1. Changing an API version is therefore done per path, not per
     * feature.
     */
    public static String hotSchool = "v3/hot_school";
    public static String hotMajor = "v3/hot_major";
    public static String addGuestInfo = "v3/add_guest_info";
    public static String addSearch = "v3/add_search";
    public static String customerService = "v1/customer_service";
    public static String addUserInfo = "v3/add_user_info";
    public static String addFeedback = "v3/add_feedback";
    public static String userCouponList = "v3/user_coupon_list";
    public static String getFeedbackList = "v3/get_feedback_list";
    public static String homeInfo = "v3/home_info";
    public static String examYearList = "v3/exam_year_list";
    /**
     * keyMsg, keyCode, keyData and the other key fields name fields in response JSON, not URL
     * paths. They sit among the paths only by declaration order.
     */
    public static String keyMsg = "msg";
    public static String examQuestionInfo = "v2/exam_question_info";
    public static String keyCode = "code";
    public static String examAddAnswer = "v2/exam_add_answer";
    public static String keyData = "data";
    public static String examCommit = "v1/exam_commit";
    public static String keyCount = "count";
    public static String favoriteAddExam = "v1/favorite_add_exam";
    public static String keyExamTime = "exam_time";
    public static String favoriteDelExam = "v1/favorite_del_exam";
    public static String keyQqGroup = "qq_group";
    public static String favoriteExamList = "v2/favorite_exam_list";
    public static String keyQqGroupKey = "qq_groupkey";
    public static String examErrorList = "v2/exam_error_list";
    public static String keyQq = "qq";
    public static String delExamErrorQuestion = "v1/del_exam_error_question";
    public static String keyQqGroupKeyAndroid = "qq_groupkeyAndroid";
    public static String examCleanUserError = "v2/exam_clean_user_error";
    public static String keyIsOpenAdAndroid = "is_open_ad_android";
    public static String intelligenceExamQuestionList = "v2/intelligence_exam_question_list";
    public static String keyRemainTime = "remain_time";
    /**
     * The day-exercise endpoints all sit under v2.
     */
    public static String dayExerciseQuestionInfo = "v2/day_exercise_question_info";
    public static String keyYear = "year";
    public static String dayExerciseQuestionList = "v2/day_exercise_question_list";
    public static String dayExerciseAddAnswer = "v2/day_exercise_add_answer";
    public static String dayExerciseCommit = "v2/day_exercise_commit";
    public static String dayExerciseAddFavorite = "v2/day_exercise_add_favorite";
    public static String dayExerciseDelFavorite = "v2/day_exercise_del_favorite";
    public static String dayExerciseFavoriteList = "v2/day_exercise_favorite_list";
    public static String dayExerciseCleanUserAnswer = "v2/day_exercise_clean_user_answer";
    public static String dayExerciseSearch = "v2/day_exercise_search";
    public static String questionInfo = "v2/question_info";
    /**
     * favoriteAdd and favoriteDel stay on v1 while favoriteList is v2, so the favorite feature
     * spans two versions.
     */
    public static String favoriteAdd = "v1/favorite_add";
    public static String favoriteDel = "v1/favorite_del";
}
