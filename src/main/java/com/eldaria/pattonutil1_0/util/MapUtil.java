package com.eldaria.pattonutil1_0.util;

import java.util.Map;

/**
 * Reads values out of Gson-parsed maps, where numbers arrive as Double.
 * A null map or a missing key gives 0, null or 0.0.
 */
public class MapUtil {

    public static int getInt(Map<String, ?> map, String key) {
        return (int) getDouble(map, key);
    }

    public static double getDouble(Map<String, ?> map, String key) {
        Object value = map == null ? null : map.get(key);
        if (value == null) {
            return 0;
        }
        if (value instanceof Number) {
            return ((Number) value).doubleValue();
        }
        return Double.parseDouble(value.toString());
    }

    public static String getString(Map<String, ?> map, String key) {
        Object value = map == null ? null : map.get(key);
        return value == null ? null : value.toString();
    }
}
