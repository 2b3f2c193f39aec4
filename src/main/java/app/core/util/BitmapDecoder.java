package app.core.util;

import android.graphics.Bitmap;

import app.network.BitmapResponse;
import app.network.HttpHelper;

/**
 * Downloads and decodes an image. Blocks, so call it off the UI thread.
 */
public final class BitmapDecoder {

    private BitmapDecoder() {
    }

    /**
     * Returns null for a null or empty url, a failed request or undecodable data.
     */
    public static Bitmap decode(String url) {
        if (url == null || url.length() == 0) {
            return null;
        }
        BitmapResponse response = HttpHelper.getInstance().requestBitmap(HttpHelper.RequestMethod.NET_WORK_TYPE_GET, null, null, url);
        return response.getBitmap();
    }
}
