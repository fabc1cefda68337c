package com.eldaria.pattonutil1_0.util;

import android.content.Context;
import android.widget.Toast;

public class Mytoast {

    public static void show(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
