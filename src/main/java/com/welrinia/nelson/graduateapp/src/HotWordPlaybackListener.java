/*
 * When hot word playback ends, rewinds the activity's playingAnimation to its first frame and
 * stops it.
 */
package com.welrinia.nelson.graduateapp.src;

import android.media.MediaPlayer;

class HotWordPlaybackListener implements MediaPlayer.OnCompletionListener {

    final HotWordRecycleActivity.HotWordAdapter adapter;


    HotWordPlaybackListener(HotWordRecycleActivity.HotWordAdapter hotWordAdapter) {
        this.adapter = hotWordAdapter;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        // The field is read when playback completes, so if a newer playback has replaced it, that
        // newer animation is the one reset.
        if (adapter.activity.playingAnimation != null) {
            adapter.activity.playingAnimation.selectDrawable(0);
            adapter.activity.playingAnimation.stop();
        }
    }
}
