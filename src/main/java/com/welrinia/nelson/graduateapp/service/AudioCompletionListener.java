/*
 * Completion listener built with an AudioService; when playback finishes it only prints "stopped"
 * to standard output.
 */
package com.welrinia.nelson.graduateapp.service;

import android.media.MediaPlayer;

class AudioCompletionListener implements MediaPlayer.OnCompletionListener {
    final AudioService service;

    AudioCompletionListener(AudioService audioService) {
        service = audioService;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        try {
            System.out.println("stopped");
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }
}
