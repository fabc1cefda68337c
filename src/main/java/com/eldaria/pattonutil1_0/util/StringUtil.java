package com.eldaria.pattonutil1_0.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class StringUtil {

    /** 11 digits starting with 1. */
    public static boolean isMobile(String phone) {
        return phone.matches("1\\d{10}");
    }

    /** Now, in the given SimpleDateFormat pattern. */
    public static String getTime(String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date());
    }
}
