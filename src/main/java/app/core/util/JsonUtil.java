package app.core.util;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Null-safe reads and writes on org.json objects. A null object or array, a missing key, a JSON
 * null or a value of another type gives the caller's default instead of an exception.
 */
public final class JsonUtil {

    private JsonUtil() {
    }

    /**
     * Returns null when the text is null or not a JSON object.
     */
    public static JSONObject parseObject(String text) {
        if (text == null) {
            return null;
        }
        try {
            return new JSONObject(text);
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * Returns null when the text is null or not a JSON array.
     */
    public static JSONArray parseArray(String text) {
        if (text == null) {
            return null;
        }
        try {
            return new JSONArray(text);
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * True when the key is present, even with a JSON null value.
     */
    public static boolean hasKey(JSONObject object, String key) {
        return object != null && key != null && object.has(key);
    }

    public static int getInt(JSONObject object, String key, int defaultValue) {
        if (!hasKey(object, key)) {
            return defaultValue;
        }
        return object.optInt(key, defaultValue);
    }

    /**
     * A nested object or array comes back as its JSON text, so callers can parse it again.
     */
    public static String getString(JSONObject object, String key, String defaultValue) {
        if (!hasKey(object, key) || object.isNull(key)) {
            return defaultValue;
        }
        return object.optString(key, defaultValue);
    }

    /**
     * Returns "" for a null array or an index out of range.
     */
    public static String getString(JSONArray array, int index) {
        if (array == null) {
            return "";
        }
        return array.optString(index);
    }

    public static JSONObject getJson(JSONObject object, String key, JSONObject defaultValue) {
        JSONObject value = object != null && key != null ? object.optJSONObject(key) : null;
        return value != null ? value : defaultValue;
    }

    public static JSONObject getJson(JSONArray array, int index, JSONObject defaultValue) {
        JSONObject value = array != null ? array.optJSONObject(index) : null;
        return value != null ? value : defaultValue;
    }

    public static JSONArray getJsonArray(JSONObject object, String key, JSONArray defaultValue) {
        JSONArray value = object != null && key != null ? object.optJSONArray(key) : null;
        return value != null ? value : defaultValue;
    }

    /**
     * Does nothing for a null object; a failed put is only logged.
     */
    public static void putValue(JSONObject object, String key, Object value) {
        if (object == null) {
            return;
        }
        try {
            object.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
