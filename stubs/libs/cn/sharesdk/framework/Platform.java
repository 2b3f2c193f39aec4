// Stand-in for MobSDK's ShareSDK: a share platform whose client counts as present only when its app
// is installed; a share hands the page's title, text, link and image to that app through an Android
// share intent, or reports that the app is missing.
package cn.sharesdk.framework;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.util.Log;
import android.widget.Toast;

import com.mob.MobSDK;

public class Platform {
    public static final int SHARE_WEBPAGE = 4;

    private static final String TAG = "ShareSDK";
    private final String mName;

    Platform(String name) {
        mName = name;
    }

    /** The package of the platform's own app, or null for a name ShareSDK doesn't know. */
    public String clientPackage() {
        if ("QQ".equals(mName) || "QZone".equals(mName)) {
            return "com.tencent.mobileqq";
        } else if ("SinaWeibo".equals(mName)) {
            return "com.sina.weibo";
        } else if (mName != null && mName.startsWith("Wechat")) {
            return "com.tencent.mm";
        }
        return null;
    }

    /** The name people know the platform's app by. */
    private String clientName() {
        String pkg = clientPackage();
        return "com.tencent.mm".equals(pkg) ? "微信" : "com.sina.weibo".equals(pkg) ? "微博" : "QQ";
    }

    public boolean isClientValid() {
        String clientPackage = clientPackage();
        Context context = MobSDK.getContext();
        if (clientPackage == null || context == null) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(clientPackage, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** Whether the platform's app is installed; if not, a toast says so, as ShareSDK's own error report does. */
    public boolean clientReady(Context context) {
        if (!isClientValid()) {
            Toast.makeText(context, "未安装" + clientName() + "，无法分享", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * Sends the web page (title, text, link and image) to the platform's app; without that app only a toast
     * says it is missing, as ShareSDK's own error report does.
     */
    public void share(ShareParams params) {
        Log.i(TAG, "share to " + mName + ": " + params);
        Context context = ShareSDK.context();
        if (!clientReady(context)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.setPackage(clientPackage());
        intent.putExtra(Intent.EXTRA_SUBJECT, params.mTitle);
        intent.putExtra(Intent.EXTRA_TEXT, (params.mText == null ? "" : params.mText + " ") + params.mUrl);
        if (params.mImagePath != null) {
            ShareSDK.attachImage(context, intent, params.mImagePath);
        }
        ShareSDK.start(context, intent);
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
