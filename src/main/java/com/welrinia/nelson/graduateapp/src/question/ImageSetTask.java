/*
 * UI-thread step that puts the activity's most recently decoded avatar bitmap into the ImageView
 * held by the fetch task.
 */
package com.welrinia.nelson.graduateapp.src.question;

class ImageSetTask implements Runnable {
    final ImageFetchTask owner;

    ImageSetTask(ImageFetchTask imagefetchtask) {
        owner = imagefetchtask;
    }

    @Override
    public void run() {
        owner.imageView.setImageBitmap(owner.activity.avatarBitmap);
    }
}
