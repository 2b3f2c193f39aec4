// Stand-in for MobSDK's ShareSDK: hands out platforms by name; shares nothing off the device.
package cn.sharesdk.framework;

import android.app.Activity;

public class ShareSDK {

    public static Platform getPlatform(String name) {
        return new Platform(name);
    }

    /**
     * The stand-in opens no share screen, so it needs no activity.
     */
    public static void setActivity(Activity activity) {
    }
}
