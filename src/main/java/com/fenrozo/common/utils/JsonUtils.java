/*
 * Converts objects to and from JSON through one shared Gson instance. Both read methods catch
 * parse errors, print the stack trace and return null instead of throwing.
 */
package com.fenrozo.common.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

/**
 * JSON 转换(Gson)，解析失败时返回 null
 */
public class JsonUtils {

    /**
     * Date fields are written and read with this pattern, so an incoming date in another layout
     * fails to parse and the read returns null.
     */
    private static final Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();

    public static String toJsonStr(Object obj) {
        return gson.toJson(obj);
    }

    public static <T> T fromJson(String json, Class<T> clazz) {
        try {
            return gson.fromJson(json, clazz);
        } catch (JsonParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Use this overload for generic targets such as a List of some type, whose element type a
     * plain Class cannot carry.
     */
    public static <T> T fromJson(String json, TypeToken<T> typeToken) {
        try {
            return gson.fromJson(json, typeToken.getType());
        } catch (JsonParseException e) {
            e.printStackTrace();
            return null;
        }
    }
}
