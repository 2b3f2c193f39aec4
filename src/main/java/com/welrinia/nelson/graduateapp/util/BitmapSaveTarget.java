/*
 * Receives a bitmap once Glide has loaded it and passes it to ImageLoader.saveBitmap as a JPEG. It
 * uses the loader and file name fixed at construction, so each download needs its own instance.
 */
package com.welrinia.nelson.graduateapp.util;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

class BitmapSaveTarget extends SimpleTarget<Bitmap> {
    final ImageLoader imageLoader;
    final String fileName;

    BitmapSaveTarget(ImageLoader loader, String name) {
        imageLoader = loader;
        fileName = name;
    }

    @Override
    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
        imageLoader.saveBitmap(resource, fileName, Bitmap.CompressFormat.JPEG);
    }
}
