/*
 * Reads the user's saved undergraduate and postgraduate school and major ids and target year from
 * the "school" preferences, and posts them to the server when all five are set. uploadSavedChoices
 * gathers the values and hands them to a PostTask on a new thread. The task's run checks the login
 * state and calls back into postSelection, which builds the signed parameter map and sends it
 * through HttpHelper.
 */
package com.welrinia.nelson.graduateapp.manager;

import android.content.Context;
import android.util.ArrayMap;

import app.network.HttpHelper;

import com.welrinia.nelson.graduateapp.api.ApiResult;
import com.welrinia.nelson.graduateapp.config.ApiPaths;
import com.welrinia.nelson.graduateapp.network.ApiConfig;
import com.welrinia.nelson.graduateapp.util.PreferenceHelper;
import com.welrinia.nelson.graduateapp.util.SignUtils;

public class SchoolMajorManager {
    private static SchoolMajorManager instance;

    public SchoolMajorManager(){

    }

    public static SchoolMajorManager getInstance(){
        if (instance == null) {
            instance = new SchoolMajorManager();
        }
        return instance;
    }

    public void uploadSavedChoices(Context context) {

        PreferenceHelper helper = new PreferenceHelper(context, "school");
        int UNISCHOOL_KEY = -1;
        // -1 and the empty string are the defaults returned for keys never stored; the check below
        // treats them as unset.
        int undergradSchoolId = (int)helper.get("undergraduate_school_id", UNISCHOOL_KEY);
        int UNIMAJOR_KEY = -1;
        int undergradMajorId = (int)helper.get("undergraduate_major_id", UNIMAJOR_KEY);
        int POSTSCHOOL_KEY = -1;
        int postgradSchoolId = (int)helper.get("postgraduate_school_id", POSTSCHOOL_KEY);
        int POSTMAJOR_KEY = -1;
        int postgradMajorId = (int)helper.get("postgraduate_major_id", POSTMAJOR_KEY);
        String POST_YEAR = "";
        String postgradYear = (String)helper.get("postgraduate_year", POST_YEAR);

        // All five values must differ from their defaults; if any one is missing, nothing is sent.
        if (UNISCHOOL_KEY != undergradSchoolId
                && UNIMAJOR_KEY != undergradMajorId
                && POSTSCHOOL_KEY != postgradSchoolId
                && POSTMAJOR_KEY != postgradMajorId
                && postgradYear != null
                && !"".equals(postgradYear)
                ){
            // Each call starts a new thread, so the blocking request stays off the calling thread
            // and its outcome is not reported back.
            new Thread(new PostTask(this, undergradSchoolId, undergradMajorId, postgradSchoolId, postgradMajorId, postgradYear)).start();
        }
    }

    final ApiResult postSelection(int uni1, int ma1, int uni2, int ma2, String year){
        ArrayMap params = new ArrayMap<>();
        params.put("postgraduate_year", year);
        params.put("postgraduate_major_id", "" + ma2);
        params.put("postgraduate_school_id", "" + uni2);
        params.put("undergraduate_major_id", "" + ma1);
        params.put("undergraduate_school_id", "" + uni1);
        params.put("uid", "" + UserDataManager.getInstance().getUid());
        // The token is computed from the map as it stands after the six other entries, so any new
        // parameter has to be added before this line.
        params.put("token", SignUtils.signArrayMap(params, true));

        String url = ApiConfig.apiUrl + ApiPaths.addUserInfo;
        // Blocking POST of the form parameters; the result is ApiResult 0 when the response
        // reports ok and -1 otherwise.
        if (HttpHelper.getInstance().requestText(HttpHelper.RequestMethod.NET_WORK_TYPE_POST,
                null,
                params,
                url).isOk()){
            return new ApiResult(0);
        }
        return new ApiResult(-1);
    }
}
