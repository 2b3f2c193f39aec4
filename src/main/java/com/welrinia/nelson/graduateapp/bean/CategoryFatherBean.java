/*
 * Groups the categories of one class and is filled from a JSON object by init. init stores
 * class_id and class_name, then turns the category_list string into CategoryBean objects through
 * JsonUtils.
 */
package com.welrinia.nelson.graduateapp.bean;

import com.welrinia.nelson.graduateapp.util.JsonUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 分类
 */
public class CategoryFatherBean {

    private List<CategoryBean> list;

    private int class_id;
    private String class_name;

    public int getClass_id() {
        return class_id;
    }

    public String getClass_name() {
        return class_name;
    }

    public List<CategoryBean> getList() {
        return list;
    }

    public  Boolean init(JSONObject object) throws JSONException {

        class_id=object.getInt("class_id");
        class_name=object.getString("class_name");

        list = JsonUtils.fromJsonList(object.getString("category_list"), CategoryBean.class);
        // Returns false for a null or empty list, even though class_id and class_name are already
        // set by then. A missing key throws JSONException before this point.
        if (list != null && list.size() != 0) {
            return true;
        }else {
            return false;
        }
    }
}
