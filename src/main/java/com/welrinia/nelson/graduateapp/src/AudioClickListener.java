/*
 * Plays a hot word's audio: after a fast-click check on the tapped view's id, a new thread runs
 * AudioDownloadTask, which calls the adapter's playAudio with this listener's icon and path.
 */
package com.welrinia.nelson.graduateapp.src;

import android.view.View;
import android.widget.ImageView;

import com.welrinia.nelson.graduateapp.util.ClickUtils;

class AudioClickListener implements View.OnClickListener {

    final HotWordRecycleActivity.HotWordAdapter adapter;
    final ImageView icon;
    final String path;


    AudioClickListener(HotWordRecycleActivity.HotWordAdapter hotWordAdapter, ImageView view, String audioPath) {
        this.adapter = hotWordAdapter;
        this.icon = view;
        this.path = audioPath;
    }

    @Override
    public void onClick(View view) {
        if (ClickUtils.isFastClick(view.getId())) {
            return;
        }
        // Each accepted tap gets a fresh thread, which keeps playAudio off the main thread.
        new Thread(new AudioDownloadTask(this)).start();
    }
}
