// Stand-in for MobSDK (com.mob): keeps the application context; sends nothing anywhere.
package com.mob;

import android.content.Context;

public class MobSDK {
    private static Context sContext;

    public static void init(Context context) {
        sContext = context.getApplicationContext();
    }

    /**
     * The stand-in has no privacy terms to record; a given callback hears of completion at once.
     */
    public static void submitPolicyGrantResult(boolean granted, OperationCallback<Void> callback) {
        if (callback != null) {
            callback.onComplete(null);
        }
    }

    public static Context getContext() {
        return sContext;
    }
}
