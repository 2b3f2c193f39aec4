// Stand-in for MobSDK's ShareSDK: hands out platforms by name and starts their share intents from the
// activity the app names (or the application, as a new task).
package cn.sharesdk.framework;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.util.Log;

import androidx.core.content.FileProvider;

import com.mob.MobSDK;

import java.io.File;
import java.lang.ref.WeakReference;

public class ShareSDK {
    private static WeakReference<Activity> sActivity = new WeakReference<>(null);

    public static Platform getPlatform(String name) {
        return new Platform(name);
    }

    /**
     * The activity a share is started from.
     */
    public static void setActivity(Activity activity) {
        sActivity = new WeakReference<>(activity);
    }

    static Context context() {
        Activity activity = sActivity.get();
        return activity != null && !activity.isFinishing() ? activity : MobSDK.getContext();
    }

    /** Starts a share intent; outside an activity it opens as a new task. */
    public static void start(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** Puts the local image into a share intent as a stream readable through the app's FileProvider. */
    public static void attachImage(Context context, Intent intent, String imagePath) {
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(context, fileAuthority(context), new File(imagePath)));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
    }

    /** The authority of the FileProvider the app declares. */
    private static String fileAuthority(Context context) {
        try {
            ProviderInfo[] providers = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_PROVIDERS).providers;
            for (ProviderInfo provider : providers) {
                if (FileProvider.class.getName().equals(provider.name)) {
                    return provider.authority;
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.w("ShareSDK", e);
        }
        return context.getPackageName() + ".fileProvider";
    }
}
