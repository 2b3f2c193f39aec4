// Stand-in for MobSDK's OnekeyShare: shares an image to the chosen platform's app through an Android share
// intent (a toast when that app is missing); with no platform chosen it offers the system's share sheet.
package cn.sharesdk.onekeyshare;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;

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

    /**
     * A local image goes as a stream through the app's FileProvider, an image url as text.
     */
    public void show(Context context) {
        Log.i("OnekeyShare", "share to " + mPlatform + ": imagePath=" + mImagePath + " imageUrl=" + mImageUrl);
        Intent intent = new Intent(Intent.ACTION_SEND);
        if (mImagePath != null) {
            ShareSDK.attachImage(context, intent, mImagePath);
        } else {
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_TEXT, mImageUrl);
        }
        if (mPlatform == null) {
            ShareSDK.start(context, Intent.createChooser(intent, null));
            return;
        }
        Platform platform = ShareSDK.getPlatform(mPlatform);
        if (!platform.clientReady(context)) {
            return;
        }
        intent.setPackage(platform.clientPackage());
        ShareSDK.start(context, intent);
    }
}
