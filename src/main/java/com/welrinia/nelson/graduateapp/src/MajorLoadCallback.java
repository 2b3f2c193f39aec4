/*
 * Handles the response to a major-list request from ChooseCurMajorActivity, choosing a branch from
 * the parameters the request was made with. A non-empty keyword means a search, whose results are
 * parsed through AppDataCache before Major3ListActivity is opened. A non-zero majorId means child
 * majors, which are parsed through AppDataCache before Major2ListActivity is opened with that ID.
 * Otherwise type 1 or 2 fills the activity's primary or secondary list, and the list view is
 * rebound only when that type matches the activity's current mode.
 */
package com.welrinia.nelson.graduateapp.src;

import android.content.Intent;

import com.welrinia.nelson.graduateapp.R;
import com.welrinia.nelson.graduateapp.bean.MajorBean;
import com.welrinia.nelson.graduateapp.util.JsonUtils;
import com.welrinia.nelson.graduateapp.util.ToastUtils;
import com.welrinia.nelson.graduateapp.manager.AppDataCache;
import com.welrinia.nelson.graduateapp.network.ResultCallback;

import java.util.List;

/**
 * 专业列表请求的回调
 *
 */
class MajorLoadCallback implements ResultCallback {
    // 所属的Activity
    final ChooseCurMajorActivity activity;
    // 搜索的关键字
    final String keyword;
    // 专业的ID
    final int majorId;
    // 类型
    final int type;
    /**
     * 构造方法
     * @param activity 所属的Activity
     * @param keyword 搜索的关键字
     * @param majorId 专业的ID
     * @param type 类型
     */
    MajorLoadCallback(ChooseCurMajorActivity activity, String keyword, int majorId, int type) {
        this.activity = activity;
        this.keyword = keyword;
        this.majorId = majorId;
        this.type = type;
    }

    @Override
    public void onSuccess(String data, int code) {
        // Precedence is keyword, then majorId, then type, so a call carrying both a keyword and a
        // majorId takes the search branch.
        if(keyword!=null&&!"".equals(keyword)){
            List<MajorBean> majors = AppDataCache.getInstance().parseSearchMajors(data,code);
            if(majors==null||majors.size()==0){
              ToastUtils.showToast(activity, R.string.error_load_data);
            }
            else{
                Intent intent=new Intent(activity, Major3ListActivity.class);
                // Only the mode goes into the intent; the parsed results themselves are not
                // passed.
                intent.putExtra("type",activity.mode);
                activity.startActivityForResult(intent,1);
            }
        }
        else if(majorId!=0){
            List<MajorBean> majors = AppDataCache.getInstance().parseMajors(data,code);
            if(majors==null||majors.size()==0){
                ToastUtils.showToast(activity, R.string.error_load_data);
            }
            else{
                Intent intent=new Intent(activity, Major2ListActivity.class);
                intent.putExtra("type",activity.mode);
                intent.putExtra("major_id",majorId);
                activity.startActivityForResult(intent,1);
            }
        }
        else{
            // Example: type 2 while mode is 1 stores secondaryMajors but leaves the list view's
            // adapter as it was. Any type other than 1 or 2 does nothing.
            if(1==type){
                activity.primaryMajors = JsonUtils.fromJsonList(data, MajorBean.class);
                if(activity.primaryMajors==null||activity.primaryMajors.size()==0){
                    ToastUtils.showToast(activity, R.string.error_load_data);
                }
                else{
                    if(1==activity.mode){
                        activity.listAdapter = activity.new CurMajorAdapter(activity.primaryMajors,activity);
                        activity.listView.setAdapter(activity.listAdapter);
                    }
                }
            }
            else if(2==type){
                activity.secondaryMajors = JsonUtils.fromJsonList(data, MajorBean.class);
                if(activity.secondaryMajors==null||activity.secondaryMajors.size()==0){
                    ToastUtils.showToast(activity, R.string.error_load_data);
                }
                else{
                    if(2==activity.mode){
                        activity.listAdapter = activity.new CurMajorAdapter(activity.secondaryMajors,activity);
                        activity.listView.setAdapter(activity.listAdapter);
                    }
                }
            }
        }
    }

    @Override
    public void onFailure(String message) {

    }
}
