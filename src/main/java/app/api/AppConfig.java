/*
 * Lazily creates one shared AppConfig. On first access it reads "baseurl" from the asset
 * config/config.properties through AppEnv.context. The value lands in the static baseUrl, which
 * getBaseUrl returns.
 */
package app.api;

import android.content.Context;

import app.core.AppEnv;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class AppConfig {
    public static AppConfig instance;

    public static String baseUrl;

    /**
     * Synchronized so that concurrent first calls create and load only one instance.
     */
    public static synchronized AppConfig getInstance() {
        if (instance == null) {
            instance = new AppConfig();
            instance.loadConfig(AppEnv.context);
        }
        return instance;
    }

    public void loadConfig(Context context) {
        InputStream inputStream = null;
        try {
            inputStream = context.getAssets().open("config/config.properties");
            Properties properties = new Properties();
            properties.load(inputStream);
            // If the file or key is missing, the exception is printed and baseUrl keeps its
            // earlier value, which is null before any successful load.
            baseUrl = (String) properties.get("baseurl");
        } catch (Exception e1) {
            e1.printStackTrace();
        } finally {
            // The stream is closed in finally, whether or not loading succeeded.
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e2) {
                    e2.printStackTrace();
                }
            }
        }
    }

    public String getBaseUrl() {
        return baseUrl;
    }
}
