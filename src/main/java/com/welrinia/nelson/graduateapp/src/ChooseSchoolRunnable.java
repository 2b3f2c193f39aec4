package com.welrinia.nelson.graduateapp.src;

import com.welrinia.nelson.graduateapp.api.SchoolResult;

/**
 * When run, passes the result's school list to ChooseSchoolActivity.deliverHotSchools for the loader's
 * activity.
 */
class ChooseSchoolRunnable implements Runnable {

    final SchoolResult school;
    final ChooseSchoolLoader owner;

    ChooseSchoolRunnable(ChooseSchoolLoader owner, SchoolResult school) {
        this.owner = owner;
        this.school = school;
    }

    @Override
    public void run() {
        ChooseSchoolActivity.deliverHotSchools(owner.activity, school.getSchools());
    }
}
