package com.welrinia.nelson.graduateapp.util;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.e.a.f_2;
import com.bumptech.glide.e.b.b_2;

class BitmapSaveTarget extends f_2<Bitmap> {
    final ImageLoader imageLoader;
    final String fileName;

    BitmapSaveTarget(ImageLoader loader, String name) {
        imageLoader = loader;
        fileName = name;
    }

    @Override
    public void a(@NonNull Bitmap resource, @Nullable b_2<? super Bitmap> transition) {
        imageLoader.saveBitmap(resource, fileName, Bitmap.CompressFormat.JPEG);
    }
}
