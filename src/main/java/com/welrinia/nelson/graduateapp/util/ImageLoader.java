/*
 * Loads images with Glide for display or caching, and saves downloaded bitmaps as files, through
 * one lazily created instance. A download goes to Glide, then to BitmapSaveTarget, then to
 * saveBitmap, which writes into the app's external cache directory. Each Glide method checks the
 * context first and, if it is null, logs at info level and does nothing else.
 */
package com.welrinia.nelson.graduateapp.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.text.TextUtils;
import android.widget.ImageView;

import com.welrinia.nelson.graduateapp.MyApplication;
import com.welrinia.nelson.graduateapp.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageLoader {

    private String tag = "ImageLoader";

    /**
     * The holder class creates INSTANCE on the first call, and class initialization makes that
     * thread-safe.
     */
    public static ImageLoader getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Fetches url into Glide's cache without a view, so a later load of the same url can be served
     * from it.
     */
    public void loadImage(Context context, Object url) {
        if (context != null) {
            Glide.with(context)
                    .load(url)
                    .preload();
        } else {
            AppLog.info(tag, "Picture loading failed,context is null");
        }
    }

    public void loadImageWithError(Context context, Object url, ImageView view, int defaultPoster) {
        if (context != null) {
            // A non-null url must be a CharSequence, or the cast throws ClassCastException. A null
            // or empty url shows party_card_bg, not defaultPoster, which covers only loading and
            // failure.
            if (url != null && !TextUtils.isEmpty((CharSequence) url)) {
                Glide.with(context)
                        .load(url)
                        .placeholder(defaultPoster)
                        .error(defaultPoster)
                        .into(view);
            } else {
                Glide.with(context)
                        .load(Integer.valueOf(R.drawable.party_card_bg))
                        .into(view);
            }
        } else {
            AppLog.info(tag, "Picture loading failed,context is null");
        }
    }

    /**
     * Same as loadImageWithError, but with no placeholder or error image.
     */
    public void loadImageInto(Context context, Object url, ImageView view) {
        if (context != null) {
            if (url != null && !TextUtils.isEmpty((CharSequence) url)) {
                Glide.with(context)
                        .load(url)
                        .into(view);
            } else {
                Glide.with(context)
                        .load(Integer.valueOf(R.drawable.party_card_bg))
                        .into(view);
            }
        } else {
            AppLog.info(tag, "Picture loading failed,context is null");
        }
    }

    public void downloadImage(Context context, Object url, String fileName) {
        // TextUtils.isEmpty is true for null, so a null url is logged, not loaded. The bitmap goes
        // to BitmapSaveTarget, which saves it as a JPEG under fileName.
        if (context != null && !TextUtils.isEmpty((CharSequence) url)) {
            RequestBuilder<Bitmap> requestBuilder = Glide.with(context).asBitmap();
            requestBuilder = requestBuilder.load(url);
            requestBuilder.into(new BitmapSaveTarget(this, fileName));
        } else {
            AppLog.info(tag, "Picture loading failed,context is null / url is empty!");
        }
    }

    public void saveBitmap(Bitmap bitmap, String imageName, Bitmap.CompressFormat format) {
        FileOutputStream fos = null;
        // Nothing is written unless external storage is mounted. A failure to create the
        // directory, open or write the file is not reported to the caller.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            try {
                File dir = new File(MyApplication.getAppContext().getExternalCacheDir().toString());
                boolean result = dir.exists() || dir.mkdirs();
                if (!result){
                   return;
                }
                File file = new File(dir, imageName);
                fos = new FileOutputStream(file);
                // Quality 100 is the highest setting; PNG ignores it.
                bitmap.compress(format, 100, fos);
                fos.flush();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // Closing in finally releases the stream even when compress or flush throws.
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    private static class InstanceHolder {
        private static final ImageLoader INSTANCE = new ImageLoader();
    }
}
