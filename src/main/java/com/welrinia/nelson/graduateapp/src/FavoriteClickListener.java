/*
 * Switches an answer's favorite state: after a fast-click check on the tapped view's id, it calls
 * favoriteQuestion when is_favorite equals resultNone and unfavoriteQuestion otherwise.
 */
package com.welrinia.nelson.graduateapp.src;

import android.view.View;

import com.welrinia.nelson.graduateapp.bean.QuestionBean;
import com.welrinia.nelson.graduateapp.config.AppConstants;
import com.welrinia.nelson.graduateapp.util.ClickUtils;

class FavoriteClickListener implements View.OnClickListener {

    final AnswerListActivity.AnswerAdapter adapter;
    final QuestionBean question;
    final View view;


    FavoriteClickListener(AnswerListActivity.AnswerAdapter answerAdapter, QuestionBean data, View view) {
        this.adapter = answerAdapter;
        this.question = data;
        this.view = view;
    }

    @Override
    public void onClick(View view) {
        if (ClickUtils.isFastClick(view.getId())) {
            return;
        }
        // Any is_favorite value other than resultNone counts as already favorited.
        if (question.getIs_favorite() == AppConstants.resultNone) {
            // The onClick parameter shadows the field, so this.view picks the view stored at
            // construction, not the tapped one.
            adapter.activity.favoriteQuestion(this.view, question);
        } else {
            adapter.activity.unfavoriteQuestion(this.view, question);
        }
    }
}
