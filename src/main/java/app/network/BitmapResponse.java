/*
 * Pairs a status code with a decoded image; the bitmap stays null unless set, as for non-200
 * replies.
 */
package app.network;

import android.graphics.Bitmap;

/**
 * Bitmap 网络请求数据
 */
public class BitmapResponse extends BaseResponse {

    public Bitmap bitmap;

    /**
     * 构造函数
     *
     * @param status 状态码
     */
    public BitmapResponse(int status) {

        super(status);
    }

    public void setBitmap(Bitmap data) {

        bitmap = data;
    }

    public Bitmap getBitmap() {

        return bitmap;
    }
}
