/*
 * Parses JSON strings with one shared Gson into an object, or into an ArrayList of a given element
 * class. Any exception returns null, so a parse failure and a JSON null look the same to the
 * caller.
 */
package com.welrinia.nelson.graduateapp.util;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.internal.$Gson$Types;
import com.google.gson.Gson;

public class JsonUtils {
    public static Gson gson = new Gson();

    @SuppressWarnings({"unchecked"})
    public static <T> ArrayList<T> fromJsonArrayList(String json, Class<T> clazz) {
        try {
            // Builds the runtime type ArrayList<clazz>, so elements are parsed as clazz and not as
            // generic maps; the cast is unchecked.
            ParameterizedType type = $Gson$Types.newParameterizedTypeWithOwner(null, ArrayList.class, new Type[]{clazz});
            // gson is public and mutable, so a null value is replaced before use.
            if (null == gson) {
                gson = new Gson();
            }
            return (ArrayList<T>) gson.fromJson(json, type);
        } catch (Exception e) {
            return null;
        }
    }

    public static <T> T fromJson(String json, Class<T> clazz) {
        try {
            if (null == gson) {
                gson = new Gson();
            }
            return gson.fromJson(json, clazz);
        } catch (Exception e) {
            return null;
        }
    }

    @SuppressWarnings({"unchecked"})
    public static <T> List<T> fromJsonList(String json, Class<T> clazz) {
        try {
            ParameterizedType type = $Gson$Types.newParameterizedTypeWithOwner(null, ArrayList.class, new Type[]{clazz});
            if (null == gson) {
                gson = new Gson();
            }
            return (List<T>) gson.fromJson(json, type);
        } catch (Exception e) {
            return null;
        }
    }

}
