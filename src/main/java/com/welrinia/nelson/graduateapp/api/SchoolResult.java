/*
 * Adds a SchoolBean list to ApiResult; schools stays null until setSchools runs and, lacking an
 * access modifier, is reachable from the whole package.
 */
package com.welrinia.nelson.graduateapp.api;

import com.welrinia.nelson.graduateapp.bean.SchoolBean;

import java.util.ArrayList;

public class SchoolResult extends ApiResult {
    ArrayList<SchoolBean> schools;
    public SchoolResult(int code) {
        super(code);
    }

    public void setSchools(ArrayList<SchoolBean> schools) {
        this.schools = schools;
    }

    public ArrayList<SchoolBean> getSchools() {
        return schools;
    }

    public SchoolResult(int code, String message) {
        super(code, message);
    }
}
