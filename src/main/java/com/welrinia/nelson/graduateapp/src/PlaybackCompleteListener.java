/*
 * Resets the pronunciation animation when an answer's audio finishes.
 */
package com.welrinia.nelson.graduateapp.src;

import android.media.MediaPlayer;

class PlaybackCompleteListener implements MediaPlayer.OnCompletionListener {

    final AnswerPlayTask task;


    PlaybackCompleteListener(AnswerPlayTask answerPlayTask) {
        this.task = answerPlayTask;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        // The field is read at completion time, so after a newer AnswerPlayTask run it resets that
        // run's animation.
        if (task.adapter.activity.pronounceAnimation != null) {
            task.adapter.activity.pronounceAnimation.selectDrawable(0);
            task.adapter.activity.pronounceAnimation.stop();
        }
    }
}
