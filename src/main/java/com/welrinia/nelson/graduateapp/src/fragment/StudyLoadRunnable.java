/*
 * Carries one QuestionDetail and, when run, passes it to updateItemLayout on the StudyFragment
 * held by its StudyLoadTask.
 */
package com.welrinia.nelson.graduateapp.src.fragment;

import com.welrinia.nelson.graduateapp.api.QuestionDetail;

class StudyLoadRunnable implements Runnable {

    final StudyLoadTask handler;
    final QuestionDetail studyItem;

    StudyLoadRunnable(final StudyLoadTask handler, final QuestionDetail studyItem) {

        this.handler = handler;
        this.studyItem = studyItem;
    }


    @Override
    public void run() {

        this.handler.studyFragment.updateItemLayout(studyItem);
    }
}
