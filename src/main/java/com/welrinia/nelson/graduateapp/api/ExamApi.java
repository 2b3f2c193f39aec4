/*
 * Wraps the past-exam endpoints. Each method builds a parameter map, signs it, sends it through
 * HttpHelper and turns the returned TextResponse into a result object, all before the method
 * returns. Writes send the map as a POST; reads render the signed map into a GET query string.
 * List and detail reads return an EquestionListResult: on success it has code 0, the parsed
 * questions and a total, and otherwise it copies the code and message from buildResult.
 * getPastExamInfo instead returns a PastExamResponse of years and experience posts. The favorite
 * and record calls take their whole map from buildParams rather than signing here.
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

import org.json.JSONObject;

/**
 * 该类主要处理真题接口业务：获取真题年份列表；开始真题练习；真题收藏
 */

public class ExamApi extends BaseApi {

    /**
     * 清空用户错题
     *
     * @param collId       院校id
     * @param examDateYear 考试年份
     */
    public ApiResult checkErrorCount(String collId, String examDateYear) {
        // Posts year_id, coll_id and uid to examCleanUserError; collId and examDateYear go into
        // the map with no null or format check.
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("year_id", examDateYear);
        params.put("coll_id", collId);
        // getUid() returns an int (getPastExamInfo compares it with 0), so appending an empty
        // string gives its decimal text, e.g. 42 becomes "42"; unlike getPastExamInfo, a uid of 0
        // is still sent here.
        params.put("uid", UserDataManager.getInstance().getUid() + "");
        // The token is computed over the map before it is put in, so it covers year_id, coll_id
        // and uid but not itself; a field put after this line would travel outside the signature.
        String token = SignUtils.signArrayMap(params, true);
        params.put("token", token);
        HttpHelper helper = new HttpHelper();
        // POST with the map as request parameters and a null second argument; buildResult turns
        // whatever comes back, success or failure, into the ApiResult returned.
        TextResponse response = helper.requestText(HttpHelper.RequestMethod.NET_WORK_TYPE_POST, null, params, ApiConfig.apiUrl + ApiPaths.examCleanUserError);
        return buildResult(response);
    }

    /**
     * 提交用户真题答案
     *
     * @param questionId     问题id
     * @param userSelectedAn 用户答案id列表
     */
    public ApiResult submitOption(String questionId, String userSelectedAn) {
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("uid", UserDataManager.getInstance().getUid() + "");
        params.put("question_id", questionId);
        params.put("user_select_option", userSelectedAn);
        // Same sign-then-append order as checkErrorCount; because userSelectedAn is a single
        // String, several selected option ids must already be joined into it before the call.
        String token = SignUtils.signArrayMap(params, true);
        params.put("token", token);
        HttpHelper helper = new HttpHelper();
        TextResponse result = helper.requestText(HttpHelper.RequestMethod.NET_WORK_TYPE_POST, null, params, ApiConfig.apiUrl + ApiPaths.examCommit);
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
        // Differs from submitOption only in the user_answer field, which carries answer text, and
        // the examAddAnswer endpoint.
        String token = SignUtils.signArrayMap(params, true);
        params.put("token", token);
        HttpHelper helper = new HttpHelper();
        TextResponse result = helper.requestText(HttpHelper.RequestMethod.NET_WORK_TYPE_POST, null, params, ApiConfig.apiUrl + ApiPaths.examAddAnswer);
        return buildResult(result);
    }


    /**
     * 删除题目收藏
     *
     * @param ids 问题ID列表
     */
    public ApiResult cancelFavorite(String ids) {
        // buildParams supplies the whole map from ids, so no uid or token is added in this method;
        // several question ids travel inside the one ids string.
        ArrayMap<String, String> params = buildParams(ids);
        HttpHelper helper = new HttpHelper();
        TextResponse result = helper.requestText(HttpHelper.RequestMethod.NET_WORK_TYPE_POST, null, params, ApiConfig.apiUrl + ApiPaths.favoriteDelExam);
        return buildResult(result);
    }

    /**
     * 获取错题列表
     *
     * @param collId       院校id
     * @param examDateYear 考试时间参数
     * @param page         页码
     */
    public EquestionListResult queryErrorList(String collId, String examDateYear, int page) {
        // Builds uid, coll_id, year_id and page; page is sent as decimal text, e.g. page 2 becomes
        // "2".
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("uid", UserDataManager.getInstance().getUid() + "");
        params.put("coll_id", collId);
        params.put("year_id", examDateYear);
        params.put("page", page + "");
        String token = SignUtils.signArrayMap(params, true);
        params.put("token", token);
        // For GET the signed map, token included, is rendered into a query string appended to the
        // endpoint URL, and the body argument stays null.
        String queryString = buildQueryString(params);
        HttpHelper helper = new HttpHelper();
        TextResponse result = helper.requestText(HttpHelper.RequestMethod.NET_WORK_TYPE_GET, null, null, ApiConfig.apiUrl + ApiPaths.examErrorList + queryString);
        // On success both the list (extractString) and the total (extractInt) are read from the
        // same response, and the result is built with code 0.
        if (isSuccess(result)) {
            // The parsed list is copied into a new ArrayList before it is stored in the result.
            ArrayList<EquestionBean> questions = new ArrayList<>(
                    JsonUtils.fromJsonList(extractString(result), EquestionBean.class));
            EquestionListResult r1 = new EquestionListResult(0);
            r1.setQuestions(questions);
            r1.setTotal(extractInt(result));
            return r1;
        } else {
            // On failure buildResult supplies the code and message, which are copied into a new
            // EquestionListResult so callers get one return type; questions are not set on this
            // path.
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
        // Same shape as cancelFavorite, posting the buildParams map to favoriteAddExam.
        ArrayMap<String, String> params = buildParams(ids);
        HttpHelper helper = new HttpHelper();
        TextResponse result = helper.requestText(HttpHelper.RequestMethod.NET_WORK_TYPE_POST, null, params, ApiConfig.apiUrl + ApiPaths.favoriteAddExam);
        return buildResult(result);
    }

    /**
     * 删除错题
     *
     * @param ids 问题ID列表
     */
    public ApiResult checkRecord(String ids) {
        // Posts the buildParams map to delExamErrorQuestion and returns buildResult's ApiResult.
        ArrayMap<String, String> params = buildParams(ids);
        HttpHelper helper = new HttpHelper();
        TextResponse result = helper.requestText(HttpHelper.RequestMethod.NET_WORK_TYPE_POST, null, params, ApiConfig.apiUrl + ApiPaths.delExamErrorQuestion);
        return buildResult(result);
    }

    /**
     * 获取收藏列表
     *
     * @param collId       院校id
     * @param examDateYear 考试时间参数
     * @param page         页码
     */
    public EquestionListResult queryMarkList(String collId, String examDateYear, int page) {
        // Same fields, signing and parsing as queryErrorList; only the favoriteExamList endpoint
        // differs, so the two stay in step only if edited together.
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("uid", UserDataManager.getInstance().getUid() + "");
        params.put("coll_id", collId);
        params.put("year_id", examDateYear);
        params.put("page", page + "");
        String token = SignUtils.signArrayMap(params, true);
        params.put("token", token);
        String queryString = buildQueryString(params);
        HttpHelper helper = new HttpHelper();
        TextResponse result = helper.requestText(HttpHelper.RequestMethod.NET_WORK_TYPE_GET, null, null, ApiConfig.apiUrl + ApiPaths.favoriteExamList + queryString);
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
     */
    public EquestionListResult queryIntelligence(int quid, int source, int num) {
        // The parameters match ExerciseApi.queryIntelligence, but this endpoint's items are
        // parsed as EquestionBean and returned in an EquestionListResult.
        ArrayMap<String, String> params = new ArrayMap<>();
        // The three ints are sent as decimal text, e.g. quid 2, source 1, num 10 give
        // question_type=2, source_type=1, question_num=10.
        params.put("uid", UserDataManager.getInstance().getUid() + "");
        params.put("question_type", quid + "");
        params.put("source_type", source + "");
        params.put("question_num", num + "");
        String token = SignUtils.signArrayMap(params, true);
        params.put("token", token);
        String queryString = buildQueryString(params);
        HttpHelper helper = new HttpHelper();
        TextResponse result = helper.requestText(HttpHelper.RequestMethod.NET_WORK_TYPE_GET, null, null, ApiConfig.apiUrl + ApiPaths.intelligenceExamQuestionList + queryString);
        if (isSuccess(result)) {
            ArrayList<EquestionBean> questions = new ArrayList<>(
                    JsonUtils.fromJsonList(extractString(result), EquestionBean.class));
            EquestionListResult r1 = new EquestionListResult(0);
            r1.setQuestions(questions);
            // The total comes from extractInt, as in the paged lists.
            r1.setTotal(extractInt(result));
            return r1;
        } else {
            ApiResult r3 = buildResult(result);
            return new EquestionListResult(r3.getCode(), r3.getMessage());
        }
    }

    /**
     * 获取题目详情
     *
     * @param questionId 问题id
     * @param from       数据来源
     */
    public EquestionListResult queryQuestionById(String questionId, int from) {
        // question_id and from (as decimal text) are signed with uid and sent by GET to
        // examQuestionInfo.
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("uid", UserDataManager.getInstance().getUid() + "");
        params.put("question_id", questionId);
        params.put("from", from + "");
        String token = SignUtils.signArrayMap(params, true);
        params.put("token", token);
        String queryString = buildQueryString(params);
        HttpHelper helper = new HttpHelper();
        TextResponse result = helper.requestText(HttpHelper.RequestMethod.NET_WORK_TYPE_GET, null, null, ApiConfig.apiUrl + ApiPaths.examQuestionInfo + queryString);
        if (isSuccess(result)) {
            // The payload is parsed as one EquestionBean, not a list, and placed in a one-element
            // list, so the detail call returns the same EquestionListResult shape as the list
            // queries.
            EquestionBean question = JsonUtils.fromJson(extractString(result), EquestionBean.class);
            ArrayList<EquestionBean> questions = new ArrayList<>();
            questions.add(question);
            EquestionListResult r1 = new EquestionListResult(0);
            r1.setQuestions(questions);
            r1.setTotal(extractInt(result));
            return r1;
        } else {
            ApiResult r2 = buildResult(result);
            return new EquestionListResult(r2.getCode(), r2.getMessage());
        }
    }


    /**
     * 获取院校真题年份列表，附带 "ext" 字段中的经验贴
     *
     * @param collId 院校id
     */
    public PastExamResponse getPastExamInfo(int collId) {
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("coll_id", collId + "");
        // Read once into a local so the same value is both tested and sent.
        int userId = UserDataManager.getInstance().getUid();
        // uid is only added for a positive id, so for 0 the signed map holds just coll_id.
        if (userId > 0) {
            params.put("uid", userId + "");
        }
        // The only signArrayMap call in these API classes that passes false instead of true.
        String token = SignUtils.signArrayMap(params, false);
        params.put("token", token);
        String queryString = buildQueryString(params);
        HttpHelper helper = new HttpHelper();
        TextResponse response = helper.requestText(HttpHelper.RequestMethod.NET_WORK_TYPE_GET,
                null,
                null,
                ApiConfig.apiUrl + ApiPaths.examYearList + queryString);
        if (isSuccess(response)) {
            PastExamResponse mResponse = new PastExamResponse(0);
            // Years are stored only when the parsed list is non-empty, so an empty or null list
            // leaves getYears() returning null.
            ArrayList<YearBean> years = JsonUtils.fromJsonArrayList(extractString(response), YearBean.class);
            if (years != null && years.size() > 0) {
                mResponse.setYears(years);
            }

            // The raw body is parsed again with JsonUtil to read the top-level ext field.
            JSONObject jsonObject = JsonUtil.parseObject(response.getBody());
            if (jsonObject != null) {
                // ext defaults to the empty string when absent; only a non-empty value is parsed
                // into ExperiencePost items, otherwise experiences stays null.
                String ext = JsonUtil.getString(jsonObject, "ext", "");
                if (ext != null && !"".equals(ext)) {
                    ArrayList<ExperiencePost> experiencePosts = JsonUtils.fromJsonArrayList(ext, ExperiencePost.class);
                    mResponse.setExperiences(experiencePosts);
                }
            }
            return mResponse;
        } else {
            // Failure returns code -1 with no message, unlike the list queries, which copy
            // buildResult's code and message.
            return new PastExamResponse(-1);
        }
    }
}
