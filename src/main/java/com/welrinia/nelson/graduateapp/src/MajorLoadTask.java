/*
 * Runnable that hands the majors of a MajorResult to the activity reached through a
 * ChooseMajorLoader, which shows them as hot majors.
 */
package com.welrinia.nelson.graduateapp.src;

import com.welrinia.nelson.graduateapp.api.MajorResult;

class MajorLoadTask implements Runnable {
    final ChooseMajorLoader holder;
    final MajorResult request;

    MajorLoadTask(ChooseMajorLoader holder, MajorResult request) {
        this.holder = holder;
        this.request = request;
    }

    @Override
    public void run() {
        this.holder.activity.showHotMajors(request.getMajors());
    }
}
