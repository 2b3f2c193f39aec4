/*
 * Sends the question requests on the ency, question and favorite paths: answer submission,
 * favorite add and remove, single and random fetches, a category list, and rating. Most methods
 * fill a fresh ArrayMap and sign it with SignUtils; the favorite calls take their map from
 * buildParams instead. Each request goes through a new HttpHelper, as a POST body or as a GET
 * query string on ApiConfig.apiUrl. Successful fetches return QuestionListResult holding
 * QuestionBean, and failures copy buildResult's code and message into a result with no questions.
 */
package com.welrinia.nelson.graduateapp.api;

import android.util.ArrayMap;

import com.welrinia.nelson.graduateapp.bean.EquestionBean;
import com.welrinia.nelson.graduateapp.bean.QuestionBean;
import com.welrinia.nelson.graduateapp.config.ApiPaths;
import com.welrinia.nelson.graduateapp.util.JsonUtils;
import com.welrinia.nelson.graduateapp.util.SignUtils;
import com.welrinia.nelson.graduateapp.manager.UserDataManager;
import com.welrinia.nelson.graduateapp.network.ApiConfig;

import app.network.HttpHelper;
import app.network.TextResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Same request pattern as EquestionApi, but against the 357 question paths. The map is signed first
 * and the token added afterwards, since nothing added after signing is covered.
 */
public class QuestionApi2 extends BaseApi {
    public ApiResult submitAnswer(String  questionId, String userAnswer) {
        ArrayMap<String, String> params = new ArrayMap<>();
        // uid is sent whatever its value, even 0, since no login check is made here.
        params.put("uid", UserDataManager.getInstance().getUid()+"");
        params.put("question_id", questionId);
        params.put("user_answer", userAnswer);
        String token = SignUtils.signArrayMap(params, true);
        params.put("token",token);

        HttpHelper httpHelper = new HttpHelper();
        // Answers go to encyAddAnswer357 rather than the exam path EquestionApi uses, so the class
        // that is called decides which answer endpoint receives them.
        TextResponse response = httpHelper.requestText(HttpHelper.RequestMethod.NET_WORK_TYPE_POST, null, params, ApiConfig.apiUrl + ApiPaths.encyAddAnswer357);
        return buildResult(response);
    }

    public ApiResult markQuestion(String questionId) {
        // The map comes wholly from buildParams, so mark and unmark here differ from
        // EquestionApi's only by the favorite path.
        ArrayMap<String, String> params = buildParams(questionId);
        HttpHelper httpHelper = new HttpHelper();
        TextResponse response = httpHelper.requestText(HttpHelper.RequestMethod.NET_WORK_TYPE_POST, null, params, ApiConfig.apiUrl + ApiPaths.favoriteAdd357);
        return buildResult(response);
    }

    public ApiResult unmarkQuestion(String questionId) {
        ArrayMap<String, String> params = buildParams(questionId);

        HttpHelper httpHelper = new HttpHelper();
        TextResponse response = httpHelper.requestText(HttpHelper.RequestMethod.NET_WORK_TYPE_POST, null, params, ApiConfig.apiUrl + ApiPaths.favoriteDel357);
        return buildResult(response);
    }

    /**
     * from goes out as a decimal string, so 0 becomes "0". Success yields a one-element list of
     * QuestionBean, with total taken from extractInt.
     */
    public QuestionListResult getQuestion(String id, int from) {
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("uid", UserDataManager.getInstance().getUid()+"");
        params.put("question_id", id);
        params.put("from", from+"");

        String token = SignUtils.signArrayMap(params, true);
        params.put("token",token);

        String queryString = buildQueryString(params);
        HttpHelper httpHelper = new HttpHelper();
        TextResponse textResponse = httpHelper.requestText(HttpHelper.RequestMethod.NET_WORK_TYPE_GET, null, null, ApiConfig.apiUrl + ApiPaths.questionInfo357+queryString);
        if (isSuccess(textResponse)) {
            QuestionBean bean = JsonUtils.fromJson(extractString(textResponse), QuestionBean.class);
            ArrayList<QuestionBean> beans = new ArrayList<>();
            beans.add(bean);
            QuestionListResult equestionListResult = new QuestionListResult(0);
            equestionListResult.setQuestions(beans);
            equestionListResult.setTotal(extractInt(textResponse));
            return equestionListResult;
        } else {
            ApiResult result = buildResult(textResponse);
            // Failure keeps buildResult's code and message, while questions stays null and total
            // stays 0.
            return new QuestionListResult(result.getCode(), result.getMessage());
        }
    }

    /**
     * Unlike the other lists here, this call parses EquestionBean and returns an
     * EquestionListResult, even though it uses a 357 question path.
     */
    public EquestionListResult getCategoryQuestions(String category, String section, int page) {
        // category and section go out unchanged as category_id and section_id, and page is sent as
        // its decimal string.
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("uid", UserDataManager.getInstance().getUid()+"");
        params.put("category_id", category);
        params.put("section_id", section);
        params.put("page", page+"");

        String token = SignUtils.signArrayMap(params, true);
        params.put("token",token);

        String queryString = buildQueryString(params);
        HttpHelper httpHelper = new HttpHelper();
        TextResponse textResponse = httpHelper.requestText(HttpHelper.RequestMethod.NET_WORK_TYPE_GET, null, null, ApiConfig.apiUrl + ApiPaths.favoriteList357+queryString);
        if (isSuccess(textResponse)) {
            List<EquestionBean> questions = JsonUtils.fromJsonList(extractString(textResponse), EquestionBean.class);
            // Copied to an ArrayList since setQuestions takes that type.
            ArrayList<EquestionBean> beans = new ArrayList<>(questions);

            EquestionListResult equestionListResult = new EquestionListResult(0);
            equestionListResult.setQuestions(beans);
            equestionListResult.setTotal(extractInt(textResponse));
            return equestionListResult;
        } else {
            ApiResult result = buildResult(textResponse);
            return new EquestionListResult(result.getCode(), result.getMessage());
        }
    }

    /**
     * Sends the same parameters as EquestionApi.getPracticeQuestions, but to the ency intelligence
     * list path, and parses QuestionBean. For example, num 5 sends question_num "5".
     */
    public QuestionListResult getRandomQuestions(int type, int source,int num) {
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("uid", UserDataManager.getInstance().getUid()+"");
        params.put("question_type", type+"");
        params.put("source_type", source+"");
        params.put("question_num", num+"");

        String token = SignUtils.signArrayMap(params, true);
        params.put("token",token);

        String queryString = buildQueryString(params);
        HttpHelper httpHelper = new HttpHelper();
        TextResponse textResponse = httpHelper.requestText(HttpHelper.RequestMethod.NET_WORK_TYPE_GET, null, null, ApiConfig.apiUrl + ApiPaths.intelligenceEncyQuestionList357+queryString);
        if (isSuccess(textResponse)) {
            List<QuestionBean> questions = JsonUtils.fromJsonList(extractString(textResponse), QuestionBean.class);
            ArrayList<QuestionBean> beans = new ArrayList<>(questions);
            QuestionListResult equestionListResult = new QuestionListResult(0);
            equestionListResult.setQuestions(beans);
            equestionListResult.setTotal(extractInt(textResponse));
            return equestionListResult;
        } else {
            ApiResult result = buildResult(textResponse);
            return new QuestionListResult(result.getCode(), result.getMessage());
        }
    }

    /**
     * Ratings go to encyAddStar, and star is sent unchecked as a string.
     */
    public ApiResult rateQuestion(String id, int star) {
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("uid", UserDataManager.getInstance().getUid()+"");
        params.put("question_id", id);
        params.put("star", star+"");

        String token = SignUtils.signArrayMap(params, true);
        params.put("token",token);

        HttpHelper httpHelper = new HttpHelper();
        TextResponse textResponse = httpHelper.requestText(HttpHelper.RequestMethod.NET_WORK_TYPE_POST, null, params, ApiConfig.apiUrl + ApiPaths.encyAddStar);
        return buildResult(textResponse);
    }

}
