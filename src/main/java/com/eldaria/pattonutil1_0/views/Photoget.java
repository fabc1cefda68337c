package com.eldaria.pattonutil1_0.views;

import android.os.Environment;

import java.io.File;
import java.util.UUID;

public class Photoget {

    /** A new .jpg path (the file itself is not created) in the pictures folder. */
    public static String getPhotopath() {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "photo");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new File(dir, "IMG_" + UUID.randomUUID().toString().replace("-", "") + ".jpg").getPath();
    }
}
