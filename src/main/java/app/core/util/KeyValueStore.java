package app.core.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;

import app.core.AppEnv;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Persistent string values (SharedPreferences of AppEnv.context) and cached files.
 */
public final class KeyValueStore {
    /**
     * Name of the SharedPreferences file that holds the values.
     */
    public static final String STORE_NAME = "app_store";

    private KeyValueStore() {
    }

    public static SharedPreferences preferences() {
        return AppEnv.context.getSharedPreferences(STORE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Returns null when nothing was stored under the key.
     */
    public static String getString(String key) {
        return preferences().getString(key, null);
    }

    public static void putString(String key, String value) {
        preferences().edit().putString(key, value).apply();
    }

    /**
     * Writes the bitmap to dir + fileName, creating dir when needed: PNG when the name ends in
     * ".png", JPEG otherwise. A null bitmap writes nothing; a failed write is only logged.
     */
    public static void saveFile(String dir, String fileName, Bitmap bitmap) {
        if (bitmap == null) {
            return;
        }
        File folder = new File(dir);
        if (!folder.exists()) {
            folder.mkdirs();
        }
        Bitmap.CompressFormat format = fileName.toLowerCase().endsWith(".png")
                ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(new File(folder, fileName));
            bitmap.compress(format, 100, out);
            out.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
