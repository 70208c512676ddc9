package com.altarel.base.utils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

/**
 * One shared Gson. Nothing throws: unreadable JSON parses to null, and an object Gson cannot write
 * (e.g. a Throwable on a locked-down runtime) becomes its toString().
 */
public class GsonUtils {

    private static final Gson GSON = new Gson();

    public static String toJsonString(Object object) {
        try {
            return GSON.toJson(object);
        } catch (Exception e) {
            return String.valueOf(object);
        }
    }

    public static <T> T parse(String json, Class<T> clazz) {
        try {
            return GSON.fromJson(json, clazz);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Never null: an unreadable array gives an empty list.
     */
    public static <T> List<T> parseJsonArray(String json, Class<T> clazz) {
        List<T> list = new ArrayList<>();
        try {
            for (JsonElement element : JsonParser.parseString(json).getAsJsonArray()) {
                list.add(GSON.fromJson(element, clazz));
            }
        } catch (Exception ignored) {
        }
        return list;
    }
}
