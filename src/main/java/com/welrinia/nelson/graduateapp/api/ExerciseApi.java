/*
 * Wraps the category-practice endpoints, using the request pattern also found in ExamApi. Each
 * method builds an ArrayMap, signs it with signArrayMap(params, true), appends the token, and then
 * either POSTs the map or sends it as a GET query string through HttpHelper. Questions are picked
 * by category_id and section_id instead of college and year. The error and favorite lists parse
 * EquestionBean into an EquestionListResult, while queryIntelligence and queryQuestionById parse
 * QuestionBean into a QuestionListResult. Any failed read is rewrapped from buildResult's code and
 * message. The favorite and record calls take their whole map from buildParams.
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

/**
 * 该类主要处理分类练习接口业务：获取题库（智能随机，自由选取）；开始分类练习；题目收藏
 */

public class ExerciseApi extends BaseApi {

    /**
     * 清空用户错题
     */
    public ApiResult checkErrorCount(String categoryId, String sectionId) {
        // Both ids are sent as given. Unlike queryMarkList, a section id of "0" is still
        // sent here.
        ArrayMap<String, String> params = new ArrayMap<>();
        /** 分类id */
        params.put("category_id", categoryId);
        params.put("section_id", sectionId);
        // android.util.ArrayMap does not iterate in insertion order, so putting uid last does not
        // decide the order in which signArrayMap sees the fields.
        params.put("uid", UserDataManager.getInstance().getUid() + "");
        // Signed before the token is put in, so the token covers category_id, section_id and uid;
        // the POST goes to encyCleanUserError.
        String token = SignUtils.signArrayMap(params, true);
        params.put("token", token);
        HttpHelper helper = new HttpHelper();
        TextResponse response = helper.requestText(HttpHelper.RequestMethod.NET_WORK_TYPE_POST, null, params, ApiConfig.apiUrl + ApiPaths.encyCleanUserError);
        return buildResult(response);
    }

    /**
     * 提交用户分类练习答案
     *
     * @param questionId     问题id
     * @param userSelectedAn 用户答案id列表
     */
    public ApiResult submitOption(String questionId, String userSelectedAn) {
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("uid", UserDataManager.getInstance().getUid() + "");
        params.put("question_id", questionId);
        // The selected option ids travel as one string under user_select_option, posted to
        // answerCommit rather than the exam or daily commit endpoints.
        params.put("user_select_option", userSelectedAn);
        String token = SignUtils.signArrayMap(params, true);
        params.put("token", token);
        HttpHelper helper = new HttpHelper();
        TextResponse result = helper.requestText(HttpHelper.RequestMethod.NET_WORK_TYPE_POST, null, params, ApiConfig.apiUrl + ApiPaths.answerCommit);
        return buildResult(result);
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
        params.put("user_answer", userAnswer);
        String token = SignUtils.signArrayMap(params, true);
        params.put("token", token);
        HttpHelper helper = new HttpHelper();
        // The fields match the daily and exam submitAnswer calls; only the endpoint differs.
        TextResponse result = helper.requestText(HttpHelper.RequestMethod.NET_WORK_TYPE_POST, null, params, ApiConfig.apiUrl + ApiPaths.encyAddAnswer);
        return buildResult(result);
    }


    /**
     * 删除题目收藏
     *
     * @param ids 问题ID列表
     */
    public ApiResult cancelFavorite(String ids) {
        // The map comes wholly from buildParams(ids), with no uid or token added here; posted to
        // favoriteDel.
        ArrayMap<String, String> params = buildParams(ids);
        HttpHelper helper = new HttpHelper();
        TextResponse result = helper.requestText(HttpHelper.RequestMethod.NET_WORK_TYPE_POST, null, params, ApiConfig.apiUrl + ApiPaths.favoriteDel);
        return buildResult(result);
    }

    /**
     * 获取错题列表
     */
    public EquestionListResult queryErrorList(String categoryId, String sectionId, int page) {
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("uid", UserDataManager.getInstance().getUid() + "");
        /** 分类id */
        params.put("category_id", categoryId);
        // section_id is always put in here, even when it is "0" or null, unlike
        // queryMarkList.
        params.put("section_id", sectionId);
        // page goes as decimal text, e.g. 1 becomes "1"; uid, category_id, section_id and page are
        // then signed together.
        params.put("page", page + "");
        String token = SignUtils.signArrayMap(params, true);
        params.put("token", token);
        // The signed map, token included, becomes the query string of the GET to
        // errorQuestionList.
        String queryString = buildQueryString(params);
        HttpHelper helper = new HttpHelper();
        TextResponse result = helper.requestText(HttpHelper.RequestMethod.NET_WORK_TYPE_GET, null, null, ApiConfig.apiUrl + ApiPaths.errorQuestionList + queryString);
        // Success yields code 0 with the copied EquestionBean list and extractInt's total; failure
        // copies buildResult's code and message into a new result.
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
     * 添加题目收藏
     *
     * @param ids 问题ID列表
     */
    public ApiResult addFavorite(String ids) {
        // Posts the buildParams map to favoriteAdd.
        ArrayMap<String, String> params = buildParams(ids);
        HttpHelper helper = new HttpHelper();
        TextResponse result = helper.requestText(HttpHelper.RequestMethod.NET_WORK_TYPE_POST, null, params, ApiConfig.apiUrl + ApiPaths.favoriteAdd);
        return buildResult(result);
    }

    /**
     * 删除错题
     *
     * @param ids 问题ID列表
     */
    public ApiResult checkRecord(String ids) {
        // Posts the buildParams map to delErrorQuestion and returns buildResult's ApiResult.
        ArrayMap<String, String> params = buildParams(ids);
        HttpHelper helper = new HttpHelper();
        TextResponse result = helper.requestText(HttpHelper.RequestMethod.NET_WORK_TYPE_POST, null, params, ApiConfig.apiUrl + ApiPaths.delErrorQuestion);
        return buildResult(result);
    }

    /**
     * 获取收藏列表
     */
    public EquestionListResult queryMarkList(String categoryId, String sectionId, int page) {
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("uid", UserDataManager.getInstance().getUid() + "");
        /** 分类id */
        params.put("category_id", categoryId);
        // section_id is only sent when set and not "0"
        if (sectionId != null && !"0".equals(sectionId)) {
            params.put("section_id", sectionId);
        }
        params.put("page", page + "");
        // The section check runs before signing, so the token covers exactly the fields sent: for
        // sectionId "0" or null the query holds uid, category_id, page and token.
        String token = SignUtils.signArrayMap(params, true);
        params.put("token", token);
        String queryString = buildQueryString(params);
        HttpHelper helper = new HttpHelper();
        // Same parsing as queryErrorList, against the favoriteList endpoint.
        TextResponse result = helper.requestText(HttpHelper.RequestMethod.NET_WORK_TYPE_GET, null, null, ApiConfig.apiUrl + ApiPaths.favoriteList + queryString);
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
     * 获取题库，随机取题
     * @param quid 题目类型
     * @param source 来源类型
     * @param num 出题数量
     */
    public QuestionListResult queryIntelligence(int quid, int source, int num) {
        // The parameters match ExamApi.queryIntelligence, but the items are parsed into
        // QuestionBean and returned as a QuestionListResult.
        ArrayMap<String, String> params = new ArrayMap<>();
        // Each int is sent as decimal text, e.g. quid 2, source 1, num 20 give question_type=2,
        // source_type=1, question_num=20.
        params.put("uid", UserDataManager.getInstance().getUid() + "");
        params.put("question_type", quid + "");
        params.put("source_type", source + "");
        params.put("question_num", num + "");
        String token = SignUtils.signArrayMap(params, true);
        params.put("token", token);
        String queryString = buildQueryString(params);
        HttpHelper helper = new HttpHelper();
        // GET to intelligenceEncyQuestionList with the signed query string.
        TextResponse result = helper.requestText(HttpHelper.RequestMethod.NET_WORK_TYPE_GET, null, null, ApiConfig.apiUrl + ApiPaths.intelligenceEncyQuestionList + queryString);
        if (isSuccess(result)) {
            // Items are parsed as QuestionBean and copied into a new ArrayList; the total comes
            // from extractInt on the same response.
            ArrayList<QuestionBean> questions = new ArrayList<>(
                    JsonUtils.fromJsonList(extractString(result), QuestionBean.class));
            QuestionListResult r1 = new QuestionListResult(0);
            r1.setQuestions(questions);
            r1.setTotal(extractInt(result));
            return r1;
        } else {
            ApiResult r3 = buildResult(result);
            return new QuestionListResult(r3.getCode(), r3.getMessage());
        }
    }

    /**
     * 获取题目详情
     */
    public QuestionListResult queryQuestionById(String questionId, int from) {
        // question_id and from (as decimal text) are signed with uid and sent by GET to
        // questionInfo.
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("uid", UserDataManager.getInstance().getUid() + "");
        params.put("question_id", questionId);
        params.put("from", from + "");
        String token = SignUtils.signArrayMap(params, true);
        params.put("token", token);
        String queryString = buildQueryString(params);
        HttpHelper helper = new HttpHelper();
        TextResponse result = helper.requestText(HttpHelper.RequestMethod.NET_WORK_TYPE_GET, null, null, ApiConfig.apiUrl + ApiPaths.questionInfo + queryString);
        if (isSuccess(result)) {
            // The payload is one QuestionBean, wrapped in a one-element list so the result has the
            // same QuestionListResult shape as queryIntelligence.
            QuestionBean question = JsonUtils.fromJson(extractString(result), QuestionBean.class);
            ArrayList<QuestionBean> questions = new ArrayList<>();
            questions.add(question);
            QuestionListResult r1 = new QuestionListResult(0);
            r1.setQuestions(questions);
            r1.setTotal(extractInt(result));
            return r1;
        } else {
            // Failure rewraps buildResult's code and message; questions are not set on this path.
            ApiResult r2 = buildResult(result);
            return new QuestionListResult(r2.getCode(), r2.getMessage());
        }
    }
}
