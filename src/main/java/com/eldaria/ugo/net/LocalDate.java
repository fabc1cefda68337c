/*
 * Stores the logged-in user's data as one JSON string in shared preferences and reads it back as a
 * map. Saving replaces the stored entry; exit removes it. ifLogin treats a null or empty map as
 * logged out.
 */
package com.eldaria.ugo.net;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.eldaria.pattonutil1_0.util.SPUtils;

import java.lang.reflect.Type;
import java.util.Map;

public class LocalDate {

    private static final String UserInfo = "UserInfo";

    public static void SaveUserInfo(Context appContext, Map<String, Object> map) {
        SPUtils.put(appContext, UserInfo, new Gson().toJson(map));
    }

    /**
     * Gson cannot check the map's generic types at runtime, hence the suppression.
     */
    @SuppressWarnings("unchecked")
    public static Map<String, Object> getUserInfo(Context context) {

        Map<String, Object> info;

        String json;
        Type mapType;
        try {
            // The stored value is read as a String; a read failure is printed and yields null.
            json = (String) SPUtils.get(context, UserInfo, "");
        } catch (Exception e1) {
            e1.printStackTrace();
            return null;
        }
        mapType = new TypeToken<Map<String, Object>>() {
        }.getType();
        // Nested JSON objects and numbers come back as Gson's default map and number types.
        info = new Gson().fromJson(json, mapType);
        return info;
    }

    public static boolean ifLogin(Context context) {
        Map userInfo = getUserInfo(context);
        // Returns false both when no data is stored and when the stored map has no entries.
        if (userInfo == null || userInfo.size() < 1) {
            return false;
        }
        return true;
    }

    public static void exit(Context context) {
        SPUtils.remove(context,UserInfo);
    }

}
