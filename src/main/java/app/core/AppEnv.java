/*
 * Static holder filled by init. UserManager.cacheAvatar places the avatar file under cacheDir, so
 * init has to run before any avatar download.
 */
package app.core;

import android.content.Context;

public class AppEnv {
	public static String appKey;

	public static String cacheDir;
	public static Context context;
	
	public static void init(Context context, String cacheDir, String appKey, String firstExtra, String secondExtra, String thirdExtra){
		AppEnv.context = context;
		AppEnv.cacheDir = cacheDir;
		AppEnv.appKey = appKey;
	}
	
}
