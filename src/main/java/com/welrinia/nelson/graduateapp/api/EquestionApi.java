/*
 * Wraps the exam-question endpoints for answering, favoriting, fetching single questions or lists,
 * rating, and loading a collection's year list. Each method builds a fresh ArrayMap of string
 * parameters and sends one request through a new HttpHelper, waiting for the TextResponse it
 * returns. Most methods compute a SignUtils token over the map as it stands and only then add it
 * under "token"; the favorite calls take their map from buildParams instead. POST calls send the
 * map as the body, while GET calls fold it into a query string appended to ApiConfig.apiUrl plus
 * an ApiPaths entry. Responses become ApiResult subclasses through BaseApi helpers.
 */
package com.welrinia.nelson.graduateapp.api;

import android.util.ArrayMap;

import com.welrinia.nelson.graduateapp.bean.EquestionBean;
import com.welrinia.nelson.graduateapp.bean.ExperiencePost;
import com.welrinia.nelson.graduateapp.bean.YearBean;
import com.welrinia.nelson.graduateapp.config.ApiPaths;
import com.welrinia.nelson.graduateapp.util.JsonUtils;
import com.welrinia.nelson.graduateapp.util.SignUtils;
import com.welrinia.nelson.graduateapp.manager.UserDataManager;
import com.welrinia.nelson.graduateapp.network.ApiConfig;

import app.core.util.JsonUtil;
import app.network.HttpHelper;
import app.network.TextResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class EquestionApi extends BaseApi {
    public ApiResult submitAnswer(String  questionId, String userAnswer) {
        ArrayMap<String, String> params = new ArrayMap<>();
        // The uid is read from the UserDataManager singleton at call time and sent whatever its
        // value, 0 included, unlike getCollectionInfo, which omits it unless positive.
        params.put("uid", UserDataManager.getInstance().getUid()+"");
        params.put("question_id", questionId);
        params.put("user_answer", userAnswer);
        // The token is computed over uid, question_id and user_answer only, and the token itself
        // is added after signing. Any parameter put into the map after this line would therefore
        // not be covered by the token.
        String token = SignUtils.signArrayMap(params, true);
        params.put("token",token);

        HttpHelper httpHelper = new HttpHelper();
        // The parameters travel in the POST body, so no query string is built here, unlike the GET
        // calls below.
        TextResponse response = httpHelper.requestText(HttpHelper.RequestMethod.NET_WORK_TYPE_POST, null, params, ApiConfig.apiUrl + ApiPaths.examAddAnswer357);
        return buildResult(response);
    }

    public ApiResult markQuestion(String questionId) {
        // This method adds nothing to the map, so any field the request carries is decided by
        // buildParams.
        ArrayMap<String, String> params = buildParams(questionId);
        HttpHelper httpHelper = new HttpHelper();
        TextResponse response = httpHelper.requestText(HttpHelper.RequestMethod.NET_WORK_TYPE_POST, null, params, ApiConfig.apiUrl + ApiPaths.favoriteAddExam357);
        return buildResult(response);
    }
    /**
     * Same parameters as markQuestion with only the path changed, so a change to buildParams
     * affects both.
     */
    public ApiResult unmarkQuestion(String questionId) {
        ArrayMap<String, String> params = buildParams(questionId);

        HttpHelper httpHelper = new HttpHelper();
        TextResponse response = httpHelper.requestText(HttpHelper.RequestMethod.NET_WORK_TYPE_POST, null, params, ApiConfig.apiUrl + ApiPaths.favoriteDelExam357);
        return buildResult(response);
    }

    /**
     * from is sent as its decimal string, so 3 becomes "3". On success the single parsed bean is
     * wrapped in a one-element list, giving the same result shape as the list calls, and total
     * comes from extractInt.
     */
    public EquestionListResult getQuestion(String id, int from) {
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("uid", UserDataManager.getInstance().getUid()+"");
        params.put("question_id", id);
        params.put("from", from+"");

        String token = SignUtils.signArrayMap(params, true);
        params.put("token",token);

        // GET calls carry the map, token included, only in the URL; the body argument is null.
        String queryString = buildQueryString(params);
        HttpHelper httpHelper = new HttpHelper();
        TextResponse textResponse = httpHelper.requestText(HttpHelper.RequestMethod.NET_WORK_TYPE_GET, null, null, ApiConfig.apiUrl + ApiPaths.examQuestionInfo357+queryString);
        if (isSuccess(textResponse)) {
            EquestionBean bean = JsonUtils.fromJson(extractString(textResponse), EquestionBean.class);
            ArrayList<EquestionBean> beans = new ArrayList<>();
            beans.add(bean);
            // A literal code 0 is used for the result rather than any code read from the response.
            EquestionListResult equestionListResult = new EquestionListResult(0);
            equestionListResult.setQuestions(beans);
            equestionListResult.setTotal(extractInt(textResponse));
            return equestionListResult;
        } else {
            // On failure the code and message from buildResult are copied into a list result whose
            // questions stay null and total stays 0. Callers must check the code before reading
            // questions.
            ApiResult result = buildResult(textResponse);
            return new EquestionListResult(result.getCode(), result.getMessage());
        }
    }

    /**
     * page is sent as a string, so 2 becomes "2". coll_id and year_id are passed through as given,
     * with no null check here.
     */
    public EquestionListResult getYearQuestions(String collId, String yearId, int page) {
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("uid", UserDataManager.getInstance().getUid()+"");
        params.put("coll_id", collId);
        params.put("year_id", yearId);
        params.put("page", page+"");

        String token = SignUtils.signArrayMap(params, true);
        params.put("token",token);

        String queryString = buildQueryString(params);
        HttpHelper httpHelper = new HttpHelper();
        TextResponse textResponse = httpHelper.requestText(HttpHelper.RequestMethod.NET_WORK_TYPE_GET, null, null, ApiConfig.apiUrl + ApiPaths.favoriteExamList357+queryString);
        if (isSuccess(textResponse)) {
            List<EquestionBean> questions = JsonUtils.fromJsonList(extractString(textResponse), EquestionBean.class);
            // Copied into an ArrayList because setQuestions takes ArrayList rather than List.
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
     * type, source and num go out as question_type, source_type and question_num strings; for
     * example (1, 2, 10) sends "1", "2" and "10". No range checks are made here.
     */
    public EquestionListResult getPracticeQuestions(int type, int source,int num) {
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("uid", UserDataManager.getInstance().getUid()+"");
        params.put("question_type", type+"");
        params.put("source_type", source+"");
        params.put("question_num", num+"");

        String token = SignUtils.signArrayMap(params, true);
        params.put("token",token);

        String queryString = buildQueryString(params);
        HttpHelper httpHelper = new HttpHelper();
        TextResponse textResponse = httpHelper.requestText(HttpHelper.RequestMethod.NET_WORK_TYPE_GET, null, null, ApiConfig.apiUrl + ApiPaths.intelligenceExamQuestionList357+queryString);
        if (isSuccess(textResponse)) {
            List<EquestionBean> questions = JsonUtils.fromJsonList(extractString(textResponse), EquestionBean.class);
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
     * star is sent unchecked as a string, so any int, zero or negative included, reaches the
     * server; the reply is reduced to an ApiResult.
     */
    public ApiResult rateQuestion(String id, int star) {
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("uid", UserDataManager.getInstance().getUid()+"");
        params.put("question_id", id);
        params.put("star", star+"");

        String token = SignUtils.signArrayMap(params, true);
        params.put("token",token);

        HttpHelper httpHelper = new HttpHelper();
        TextResponse textResponse = httpHelper.requestText(HttpHelper.RequestMethod.NET_WORK_TYPE_POST, null, params, ApiConfig.apiUrl + ApiPaths.examAddStar);
        return buildResult(textResponse);
    }

    /**
     * Unlike the other calls, uid is optional here and signing passes false as the second
     * argument. With uid 0 only coll_id is signed; with uid 42, coll_id and uid are signed.
     */
    public PastExamResponse getCollectionInfo(int collId) {
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("coll_id", collId+"");
        int uid = UserDataManager.getInstance().getUid();
        // The uid is only sent when a user is logged in
        if (uid > 0) {
            params.put("uid", uid+"");
        }   String token = SignUtils.signArrayMap(params, false);
        params.put("token", token);
        String queryString = buildQueryString(params);
        HttpHelper httpHelper = new HttpHelper();
        TextResponse textResponse = httpHelper.requestText(HttpHelper.RequestMethod.NET_WORK_TYPE_GET, null, null, ApiConfig.apiUrl + ApiPaths.examYearList357+queryString);
        if (isSuccess(textResponse)) {
            PastExamResponse pastExamResponse = new PastExamResponse(0);
            // Years are set only for a non-null, non-empty list; otherwise setYears is not called
            // and the response keeps whatever PastExamResponse starts with.
            ArrayList<YearBean> questions = JsonUtils.fromJsonArrayList(extractString(textResponse), YearBean.class);
            if (questions!= null&& questions.size()>0) {
                pastExamResponse.setYears(questions);
            }
            // Experience posts come in the response's "ext" field
            JSONObject jsonObject = JsonUtil.parseObject(textResponse.getBody());
            // The raw body is parsed again with JsonUtil to reach ext. A null parse result or an
            // empty ext leaves experiences unset rather than failing the call.
            if (jsonObject!=null) {
                String ext = JsonUtil.getString(jsonObject, "ext", "");
                if (ext != null&&!"".equals(ext)) {
                    ArrayList<ExperiencePost> experienceArrayList = JsonUtils.fromJsonArrayList(ext, ExperiencePost.class);
                    pastExamResponse.setExperiences(experienceArrayList);
                }
            }
            
            return pastExamResponse;
        } else {
            // Failure returns code -1 with no message, dropping the code and message that the
            // other methods keep through buildResult.
            return new PastExamResponse(-1);
        }
    }


}
