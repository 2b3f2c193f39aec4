/*
 * Sends the user's answer for one question and shows the outcome. isAnswered, called with the
 * question type, picks the path: a selected option goes through matchesAnswer, and free text goes
 * through containsAnswer. An empty answer sends nothing.
 */
package com.welrinia.nelson.graduateapp.src.base;

import com.welrinia.nelson.graduateapp.src.base.listitem.BaseQuestion;

/** 提交答案结果反馈 */
class SubmitAnswerRunnable implements Runnable {
    final BaseAnswerActivity activity;
    final BaseQuestion question;
    SubmitAnswerRunnable(BaseAnswerActivity activity, BaseQuestion question) {
        this.activity = activity;
        this.question = question;
    }
    @Override
    public void run() {
        if (activity.isAnswered(question.getQuestionType())) {
            if ("".equals(question.getUserSelectOption())) return;
            boolean success = activity.matchesAnswer("" + question.getQuestionId(), question.getUserSelectOption());
            if (!success) {
                activity.showMessage("提交答案失败");
            } else {
                // In review mode, a correct selection on a question that already has a record gets
                // the deletion message. For example, a selection of "B" against right answer "B"
                // qualifies, but "AB" against "B" does not.
                if (activity.isReviewMode() && question.getUserSelectOption().equals(question.getQuestionRightAnswer())
                        && activity.hasRecord("" + question.getQuestionId())) {
                    activity.showMessage("错题删除成功");
                }
            }
        } else {
            if ("".equals(question.getUserAnswer())) return;
            boolean success = activity.containsAnswer("" + question.getQuestionId(), question.getUserAnswer());
            activity.showMessage(success ? "提交答案成功" : "提交答案失败");
        }
    }
}
