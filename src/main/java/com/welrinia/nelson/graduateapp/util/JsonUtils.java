package com.welrinia.nelson.graduateapp.util;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import b.b.b.b.b_2;
import b.b.b.p;

public class JsonUtils {
    public static p gson = new p();

    @SuppressWarnings({"unchecked"})
    public static <T> ArrayList<T> fromJsonArrayList(String json, Class<T> clazz) {
        try {
            ParameterizedType type = b_2.a(null, ArrayList.class, new Type[]{clazz});
            if (null == gson) {
                gson = new p();
            }
            return (ArrayList<T>) gson.a(json, type);
        } catch (Exception e) {
            return null;
        }
    }

    public static <T> T fromJson(String json, Class<T> clazz) {
        try {
            if (null == gson) {
                gson = new p();
            }
            return gson.a(json, clazz);
        } catch (Exception e) {
            return null;
        }
    }

    @SuppressWarnings({"unchecked"})
    public static <T> List<T> fromJsonList(String json, Class<T> clazz) {
        try {
            ParameterizedType type = b_2.a(null, ArrayList.class, new Type[]{clazz});
            if (null == gson) {
                gson = new p();
            }
            return (List<T>) gson.a(json, type);
        } catch (Exception e) {
            return null;
        }
    }

}
