/*
 * Holds the exam years and experience posts that ExamApi.getPastExamInfo fills in; unlike the
 * other results, it has only a code constructor, so it is built without a message.
 */
package com.welrinia.nelson.graduateapp.api;

import com.welrinia.nelson.graduateapp.bean.ExperiencePost;
import com.welrinia.nelson.graduateapp.bean.YearBean;

import java.util.ArrayList;

public class PastExamResponse extends ApiResult {
    /**
     * Null until setYears runs.
     */
    private ArrayList<YearBean> years;
    private ArrayList<ExperiencePost> experiences;

    public PastExamResponse(int code) {
        super(code);
    }

    public void setExperiences(ArrayList<ExperiencePost> experiences) {
        this.experiences = experiences;
    }

    public void setYears(ArrayList<YearBean> years) {
        this.years = years;
    }

    public ArrayList<ExperiencePost> getExperiences() {
        return experiences;
    }

    public ArrayList<YearBean> getYears() {
        return years;
    }
}
