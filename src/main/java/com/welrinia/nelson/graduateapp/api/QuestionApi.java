/*
 * Wraps the daily-practice endpoints, keyed by exercise_date for lists and by question_id for
 * single questions. Except for the two favorite calls, which take their map from buildParams, each
 * method builds an ArrayMap with the current uid and signs it with signArrayMap(params, true). It
 * then appends the token and either POSTs the map or sends it as a GET query string through
 * HttpHelper. Read methods return an EquestionListResult: on success it holds code 0, the parsed
 * questions and a total, and on failure it holds the code and message from buildResult.
 */
package com.welrinia.nelson.graduateapp.api;

import android.util.ArrayMap;

import com.welrinia.nelson.graduateapp.bean.EquestionBean;
import com.welrinia.nelson.graduateapp.config.ApiPaths;
import com.welrinia.nelson.graduateapp.util.JsonUtils;
import com.welrinia.nelson.graduateapp.util.SignUtils;
import com.welrinia.nelson.graduateapp.manager.UserDataManager;
import com.welrinia.nelson.graduateapp.network.ApiConfig;

import app.network.HttpHelper;
import app.network.TextResponse;

import java.util.ArrayList;

/**
 * 每日一练
 */

public class QuestionApi extends BaseApi {

    /**
     * 获取每日一练题目列表
     *
     * @param date 每日一练日期
     * @param page 页码
     */
    public EquestionListResult getDailyQuestions(String date, int page) {
        // date goes into exercise_date as given, with no format check; page goes as decimal text.
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("uid", UserDataManager.getInstance().getUid() + "");
        params.put("exercise_date", date);
        params.put("page", page + "");
        // Signed before the token is put in, so the token covers uid, exercise_date and page only.
        String token = SignUtils.signArrayMap(params, true);
        params.put("token", token);
        // The full map, token included, becomes the query string, and the GET body stays null.
        String queryString = buildQueryString(params);
        HttpHelper helper = new HttpHelper();
        TextResponse result = helper.requestText(HttpHelper.RequestMethod.NET_WORK_TYPE_GET, null, null, ApiConfig.apiUrl + ApiPaths.dayExerciseQuestionList + queryString);
        // On success the EquestionBean list is copied into a new ArrayList, and the total comes
        // from extractInt on the same response.
        if (isSuccess(result)) {
            ArrayList<EquestionBean> questions = new ArrayList<>(
                    JsonUtils.fromJsonList(extractString(result), EquestionBean.class));
            EquestionListResult r1 = new EquestionListResult(0);
            r1.setQuestions(questions);
            r1.setTotal(extractInt(result));
            return r1;
        } else {
            // Failure rewraps buildResult's code and message into the same return type; no
            // questions are set.
            ApiResult r3 = buildResult(result);
            return new EquestionListResult(r3.getCode(), r3.getMessage());
        }
    }

    /**
     * 添加新的用户答案
     *
     * @param questionId 问题id
     * @param userAnswer 用户答案内容
     */
    public ApiResult submitAnswer(String questionId, String userAnswer) {
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("uid", UserDataManager.getInstance().getUid() + "");
        params.put("question_id", questionId);
        // user_answer carries the answer text; posted to dayExerciseAddAnswer.
        params.put("user_answer", userAnswer);
        String token = SignUtils.signArrayMap(params, true);
        params.put("token", token);
        HttpHelper helper = new HttpHelper();
        TextResponse result = helper.requestText(HttpHelper.RequestMethod.NET_WORK_TYPE_POST, null, params, ApiConfig.apiUrl + ApiPaths.dayExerciseAddAnswer);
        return buildResult(result);
    }

    /**
     * 获取每日一练题目收藏列表
     *
     * @param date 每日一练标识
     * @param page 页码
     */
    public EquestionListResult getMarkedDailyQuestions(String date, int page) {
        // The parameters and signing match getDailyQuestions; only the endpoint differs.
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("uid", UserDataManager.getInstance().getUid() + "");
        params.put("exercise_date", date);
        params.put("page", page + "");
        String token = SignUtils.signArrayMap(params, true);
        params.put("token", token);
        String queryString = buildQueryString(params);
        HttpHelper helper = new HttpHelper();
        TextResponse result = helper.requestText(HttpHelper.RequestMethod.NET_WORK_TYPE_GET, null, null, ApiConfig.apiUrl + ApiPaths.dayExerciseFavoriteList + queryString);
        if (isSuccess(result)) {
            ArrayList<EquestionBean> questions = new ArrayList<>(
                    JsonUtils.fromJsonList(extractString(result), EquestionBean.class));
            EquestionListResult r1 = new EquestionListResult(0);
            r1.setQuestions(questions);
            r1.setTotal(extractInt(result));
            return r1;
        } else {
            ApiResult r3 = buildResult(result);
            return new EquestionListResult(r3.getCode(), r3.getMessage());
        }
    }

    /**
     * 删除题目收藏
     *
     * @param ids 问题ID列表
     */
    public ApiResult cancelFavorite(String ids) {
        // The map comes wholly from buildParams(ids), so no uid or token is added here; posted to
        // dayExerciseDelFavorite.
        ArrayMap<String, String> params = buildParams(ids);
        HttpHelper helper = new HttpHelper();
        TextResponse result = helper.requestText(HttpHelper.RequestMethod.NET_WORK_TYPE_POST, null, params, ApiConfig.apiUrl + ApiPaths.dayExerciseDelFavorite);
        return buildResult(result);
    }

    /**
     * 获取每日一练题目详情
     *
     * @param questionId 问题id
     * @param from       数据来源
     */
    public EquestionListResult getDailyQuestionById(String questionId, int from) {
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("uid", UserDataManager.getInstance().getUid() + "");
        params.put("question_id", questionId);
        // from goes as decimal text, e.g. 1 becomes "1", beside question_id and uid.
        params.put("from", from + "");
        String token = SignUtils.signArrayMap(params, true);
        params.put("token", token);
        String queryString = buildQueryString(params);
        HttpHelper helper = new HttpHelper();
        TextResponse response = helper.requestText(HttpHelper.RequestMethod.NET_WORK_TYPE_GET, null, null, ApiConfig.apiUrl + ApiPaths.dayExerciseQuestionInfo + queryString);
        if (isSuccess(response)) {
            // The payload is one EquestionBean, put into a one-element list so the detail call
            // returns the same EquestionListResult as the list calls; the total still comes from
            // extractInt.
            EquestionBean question = JsonUtils.fromJson(extractString(response), EquestionBean.class);
            ArrayList<EquestionBean> questions = new ArrayList<>();
            questions.add(question);
            EquestionListResult r1 = new EquestionListResult(0);
            r1.setQuestions(questions);
            r1.setTotal(extractInt(response));
            return r1;
        } else {
            ApiResult r2 = buildResult(response);
            return new EquestionListResult(r2.getCode(), r2.getMessage());
        }
    }

    /**
     * 添加题目收藏
     *
     * @param ids 问题ID列表
     */
    public ApiResult addFavorite(String ids) {
        ArrayMap<String, String> params = buildParams(ids);
        HttpHelper helper = new HttpHelper();
        // Same map source as cancelFavorite, posted to dayExerciseAddFavorite.
        TextResponse result = helper.requestText(HttpHelper.RequestMethod.NET_WORK_TYPE_POST, null, params, ApiConfig.apiUrl + ApiPaths.dayExerciseAddFavorite);
        return buildResult(result);
    }

    /**
     * 每日一练搜索
     *
     * @param questionTitle 问题标题
     * @param page          页码
     * @return 问题列表
     */
    public EquestionListResult searchDailyQuestions(String questionTitle, int page) {
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("uid", UserDataManager.getInstance().getUid() + "");
        // questionTitle goes in unchanged as question_title and is signed together with uid and
        // page.
        params.put("question_title", questionTitle);
        params.put("page", page + "");
        String token = SignUtils.signArrayMap(params, true);
        params.put("token", token);
        String queryString = buildQueryString(params);
        HttpHelper helper = new HttpHelper();
        // GET to dayExerciseSearch with the signed query string; parsing matches
        // getDailyQuestions.
        TextResponse result = helper.requestText(HttpHelper.RequestMethod.NET_WORK_TYPE_GET, null, null, ApiConfig.apiUrl + ApiPaths.dayExerciseSearch + queryString);
        if (isSuccess(result)) {
            ArrayList<EquestionBean> questions = new ArrayList<>(
                    JsonUtils.fromJsonList(extractString(result), EquestionBean.class));
            EquestionListResult r1 = new EquestionListResult(0);
            r1.setQuestions(questions);
            r1.setTotal(extractInt(result));
            return r1;
        } else {
            ApiResult r3 = buildResult(result);
            return new EquestionListResult(r3.getCode(), r3.getMessage());
        }
    }

    /**
     * 提交用户答案
     *
     * @param questionId     问题id
     * @param userSelectedAn 用户答案id列表
     */
    public ApiResult submitOption(String questionId, String userSelectedAn) {
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("uid", UserDataManager.getInstance().getUid() + "");
        params.put("question_id", questionId);
        // The selected option ids arrive as one string under user_select_option and are posted to
        // dayExerciseCommit.
        params.put("user_select_option", userSelectedAn);
        String token = SignUtils.signArrayMap(params, true);
        params.put("token", token);
        HttpHelper helper = new HttpHelper();
        TextResponse result = helper.requestText(HttpHelper.RequestMethod.NET_WORK_TYPE_POST, null, params, ApiConfig.apiUrl + ApiPaths.dayExerciseCommit);
        return buildResult(result);
    }


    /**
     * 清空用户每日一练答案
     * @param date 每日一练标识参数
     */
    public ApiResult finishDay(String date){
        // Posts exercise_date and uid, signed, to dayExerciseCleanUserAnswer; unlike the daily
        // reads, it sends no page.
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("exercise_date", date);
        params.put("uid", UserDataManager.getInstance().getUid() + "");
        String token = SignUtils.signArrayMap(params, true);
        params.put("token", token);
        HttpHelper helper = new HttpHelper();
        TextResponse result = helper.requestText(HttpHelper.RequestMethod.NET_WORK_TYPE_POST, null, params, ApiConfig.apiUrl + ApiPaths.dayExerciseCleanUserAnswer);
        return buildResult(result);
    }
}
