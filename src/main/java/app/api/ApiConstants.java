/*
 * Exposes AppEnv.appKey as the salt mixed into request signature hashes.
 */
package app.api;

import app.core.AppEnv;

public class ApiConstants {
    public static final String salt = AppEnv.appKey;
}
