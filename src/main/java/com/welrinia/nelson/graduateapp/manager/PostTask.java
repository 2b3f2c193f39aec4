/*
 * Carries one saved set of undergraduate and postgraduate school and major ids plus a year. When
 * run, it posts them through SchoolMajorManager.postSelection, but only if UserDataManager reports
 * a logged-in user.
 */
package com.welrinia.nelson.graduateapp.manager;

class PostTask implements Runnable{
    final SchoolMajorManager manager;
    final int undergradSchoolId;
    final int undergradMajorId;
    final int postgradSchoolId;
    final int postgradMajorId;
    final String postgradYear;

    PostTask(SchoolMajorManager task, int uni1, int ma1, int uni2, int ma2, String year){
        this.manager = task;
        undergradSchoolId = uni1;
        undergradMajorId = ma1;
        postgradSchoolId = uni2;
        postgradMajorId = ma2;
        postgradYear = year;
    }
    @Override
    public void run() {
        if (!UserDataManager.getInstance().isLoggedIn()) { return; }
        // The ApiResult is discarded, so run gives no sign of success or failure.
        manager.postSelection(undergradSchoolId, undergradMajorId, postgradSchoolId, postgradMajorId, postgradYear);
    }
}
