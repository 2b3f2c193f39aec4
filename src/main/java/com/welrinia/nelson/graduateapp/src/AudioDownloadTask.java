/*
 * Runs the adapter's playAudio on a background thread, taking the icon and path from the listener.
 */
package com.welrinia.nelson.graduateapp.src;

class AudioDownloadTask implements Runnable {

    final AudioClickListener task;


    AudioDownloadTask(AudioClickListener listener) {
        this.task = listener;
    }

    @Override
    public void run() {
        try {
            task.adapter.playAudio(task.icon, task.path);
        }catch (Throwable e){
            e.printStackTrace();
        }
    }
}
