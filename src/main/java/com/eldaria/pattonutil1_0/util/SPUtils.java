package com.eldaria.pattonutil1_0.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Texts kept in one SharedPreferences file.
 */
public class SPUtils {

    private static final String FILE_NAME = "share_data";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /** Stores the value's text; null removes the key. */
    public static void put(Context context, String key, Object object) {
        if (object == null) {
            remove(context, key);
            return;
        }
        sp(context).edit().putString(key, object.toString()).apply();
    }

    /** The stored text, or the default. */
    public static Object get(Context context, String key, Object defaultObject) {
        return sp(context).getString(key, (String) defaultObject);
    }

    public static void remove(Context context, String key) {
        sp(context).edit().remove(key).apply();
    }
}
