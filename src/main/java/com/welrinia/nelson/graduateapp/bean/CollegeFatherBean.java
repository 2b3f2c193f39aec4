/*
 * Groups the colleges of one area and is filled from a JSON object by init. init reads area_id and
 * province, then parses the college_list string into CollegeBean objects through JsonUtils.
 */
package com.welrinia.nelson.graduateapp.bean;

import com.welrinia.nelson.graduateapp.util.JsonUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 大学
 */
public class CollegeFatherBean {

    private String province;
    private int area_id;

    private List<CollegeBean> list;

    public int getArea_id() {
        return area_id;
    }
    public List<CollegeBean> getList() {
        return list;
    }

    public String getProvince() {
        return province;
    }

    public  Boolean init(JSONObject object) throws JSONException {

        area_id=object.getInt("area_id");
        province=object.getString("province");
        list = JsonUtils.fromJsonList(object.getString("college_list"), CollegeBean.class);
        // Returns true only for a non-null, non-empty list. area_id and province stay stored even
        // when this returns false, and a missing key throws JSONException first.
        if (list != null && list.size() != 0) {
            return true;
        }else {
            return false;
        }
    }

}
