/*
 * Loads the base URL once from the config/config.properties asset and shares it through a lazily
 * created single instance. The first getInstance call creates the instance and loads the file
 * using MyApplication's context. getBaseUrl then returns the baseurl property.
 */
package com.welrinia.nelson.graduateapp.config;

import android.content.Context;

import com.welrinia.nelson.graduateapp.MyApplication;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * 读取config.properties文件的工具类
 */
public class ConfigLoader {
    private static ConfigLoader instance;

    /**
     * baseUrl is static, so a later loadConfig call on any instance replaces the value for all
     * callers.
     */
    private static String baseUrl;

    // 获取实例的方法
    public static synchronized ConfigLoader getInstance() {
        if (instance == null) {
            instance = new ConfigLoader();
            instance.loadConfig(MyApplication.getAppContext());
        }
        return instance;
    }

    public void loadConfig(Context context) {
        InputStream inputStream = null;
        try {
            inputStream = context.getAssets().open("config/config.properties");
            Properties properties = new Properties();
            properties.load(inputStream);
            // A failure such as a missing asset is only printed. getInstance still returns the
            // instance, and baseUrl stays null on a first load.
            parseConfig(properties);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void parseConfig(Properties properties) {
        // Properties.get returns null for a missing baseurl key, so getBaseUrl then returns null
        // without any error.
        baseUrl = (String) properties.get("baseurl");
    }

    public String getBaseUrl() {
        return baseUrl;
    }
}
