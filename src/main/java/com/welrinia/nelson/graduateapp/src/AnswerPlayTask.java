/*
 * Starts pronunciation audio for one question while animating the row's icon. It works through the
 * player and pronounceAnimation fields shared on AnswerListActivity, so each run first tears down
 * what the previous run left. PlaybackCompleteListener resets the animation when the audio ends.
 */
package com.welrinia.nelson.graduateapp.src;

import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.widget.ImageView;

import com.welrinia.nelson.graduateapp.bean.QuestionBean;
import com.welrinia.nelson.graduateapp.config.AppConstants;
import com.welrinia.nelson.graduateapp.manager.AppDataCache;

class AnswerPlayTask implements Runnable {

    final AnswerListActivity.AnswerAdapter adapter;
    final ImageView icon;
    final QuestionBean question;


    AnswerPlayTask(AnswerListActivity.AnswerAdapter answerAdapter, ImageView view, QuestionBean data) {
        this.adapter = answerAdapter;
        this.icon = view;
        this.question = data;
    }

    @Override
    public void run() {
        // The old player is stopped and released before it is replaced, so only one MediaPlayer
        // holds audio at a time.
        if (adapter.activity.player != null) {
            if (adapter.activity.player.isPlaying()) {
                adapter.activity.player.stop();
            }
            adapter.activity.player.release();
            adapter.activity.player = null;
        }

        if (adapter.activity.pronounceAnimation != null && adapter.activity.pronounceAnimation.isRunning()) {
            // Rewinding to frame 0 before stopping leaves the previous icon on its first frame.
            adapter.activity.pronounceAnimation.selectDrawable(0);
            adapter.activity.pronounceAnimation.stop();
        }

        // The icon's background must be an AnimationDrawable, or this cast throws
        // ClassCastException.
        adapter.activity.pronounceAnimation = (AnimationDrawable) icon.getBackground();

        String title = question.getQuestion_title();

        // A question whose type equals stateIdle is played from its explanation, not its title.
        if (question.getQuestion_type() == AppConstants.stateIdle) {
            title = question.getQuestion_explain();
        }

        String mode = AppDataCache.getInstance().getModeLabel();
        // Plain concatenation: a mode label "a/" and a title "b" give "a/b".
        Uri uri = Uri.parse(mode + title);

        adapter.activity.player = MediaPlayer.create(adapter.activity.context, uri);
        // MediaPlayer.create returns null when it can't prepare the source; the animation then
        // stays stopped.
        if (adapter.activity.player == null) {
            return;
        }

        if (adapter.activity.pronounceAnimation != null) {
            adapter.activity.pronounceAnimation.start();
        }
        adapter.activity.player.start();
        adapter.activity.player.setOnCompletionListener(new PlaybackCompleteListener(this));
    }
}
