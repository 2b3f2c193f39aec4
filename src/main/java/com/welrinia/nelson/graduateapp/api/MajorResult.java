/*
 * Adds a MajorBean list to ApiResult; majors is null until setMajors runs and, with no access
 * modifier, is also reachable within the package.
 */
package com.welrinia.nelson.graduateapp.api;

import com.welrinia.nelson.graduateapp.bean.MajorBean;

import java.util.ArrayList;

public class MajorResult extends ApiResult{
    ArrayList<MajorBean> majors;

    public MajorResult(int code) {
        super(code);
    }

    public void setMajors(ArrayList<MajorBean> majors) {
        this.majors = majors;
    }

    public ArrayList<MajorBean> getMajors() {
        return majors;
    }

    public MajorResult(int code, String message) {
        super(code, message);
    }
}
