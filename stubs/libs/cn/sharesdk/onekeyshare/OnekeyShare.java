// Stand-in for MobSDK's OnekeyShare: collects a share's platform and image; show only logs them.
package cn.sharesdk.onekeyshare;

import android.content.Context;
import android.util.Log;

public class OnekeyShare {
    private String mPlatform;
    private String mImagePath;
    private String mImageUrl;

    public void setPlatform(String platform) {
        mPlatform = platform;
    }

    public void setImagePath(String imagePath) {
        mImagePath = imagePath;
    }

    public void setImageUrl(String imageUrl) {
        mImageUrl = imageUrl;
    }

    public void show(Context context) {
        Log.i("OnekeyShare", "share to " + mPlatform + ": imagePath=" + mImagePath + " imageUrl=" + mImageUrl);
    }
}
