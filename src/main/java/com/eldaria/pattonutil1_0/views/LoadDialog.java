package com.eldaria.pattonutil1_0.views;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * One modal loading dialog at a time.
 */
public class LoadDialog {

    private static ProgressDialog dialog;

    public static void start(Context context) {
        stop();
        dialog = new ProgressDialog(context);
        dialog.setMessage("加载中...");
        dialog.setCancelable(false);
        dialog.show();
    }

    public static void stop() {
        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (Exception e) {
                // the window is already gone
            }
        }
        dialog = null;
    }
}
