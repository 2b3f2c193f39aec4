/*
 * Derives the API root URL, the configured host plus "/api/", once at class load.
 */
package com.welrinia.nelson.graduateapp.network;

import com.welrinia.nelson.graduateapp.config.ConfigLoader;

public class ApiConfig {
    
    private static final String host = ConfigLoader.getInstance().getBaseUrl();

    public static String apiUrl = host + "/api/";
}
