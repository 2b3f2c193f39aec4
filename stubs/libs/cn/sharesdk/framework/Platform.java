// Stand-in for MobSDK's ShareSDK: a share platform whose client counts as present only when its app
// is installed; a share is only logged.
package cn.sharesdk.framework;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

import com.mob.MobSDK;

public class Platform {
    public static final int SHARE_WEBPAGE = 4;

    private static final String TAG = "ShareSDK";
    private final String mName;

    Platform(String name) {
        mName = name;
    }

    public boolean isClientValid() {
        String clientPackage;
        if ("QQ".equals(mName) || "QZone".equals(mName)) {
            clientPackage = "com.tencent.mobileqq";
        } else if ("SinaWeibo".equals(mName)) {
            clientPackage = "com.sina.weibo";
        } else if (mName != null && mName.startsWith("Wechat")) {
            clientPackage = "com.tencent.mm";
        } else {
            return false;
        }
        Context context = MobSDK.getContext();
        if (context == null) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(clientPackage, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public void share(ShareParams params) {
        Log.i(TAG, "share to " + mName + ": " + params);
    }

    public static class ShareParams {
        private int mShareType;
        private String mTitle;
        private String mTitleUrl;
        private String mText;
        private String mImagePath;
        private String mUrl;

        public void setShareType(int shareType) {
            mShareType = shareType;
        }

        public void setTitle(String title) {
            mTitle = title;
        }

        public void setTitleUrl(String titleUrl) {
            mTitleUrl = titleUrl;
        }

        public void setText(String text) {
            mText = text;
        }

        public void setImagePath(String imagePath) {
            mImagePath = imagePath;
        }

        public void setUrl(String url) {
            mUrl = url;
        }

        @Override
        public String toString() {
            return "type=" + mShareType + " title=" + mTitle + " titleUrl=" + mTitleUrl + " text=" + mText
                    + " imagePath=" + mImagePath + " url=" + mUrl;
        }
    }
}
