// Stand-in for the Getui push SDK: no push service, just a client id for this install.
package com.igexin.sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

public class PushManager {

    private static final PushManager INSTANCE = new PushManager();
    private static final String PREFS = "push_stand_in";
    private static final String KEY_CID = "cid";

    public static PushManager getInstance() {
        return INSTANCE;
    }

    // No push service is started here.
    public void initialize(Context context, Class<?> pushServiceClass) {
    }

    /**
     * On the main thread, the install's id (made on the first run) is stored and handed to a new
     * instance of the registered service, so getClientid gives "" until it is first handed on.
     */
    public void registerPushIntentService(Context context, final Class<? extends GTIntentService> serviceClass) {
        final Context appContext = context.getApplicationContext();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                SharedPreferences sp = appContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
                String cid = sp.getString(KEY_CID, null);
                if (cid == null) {
                    cid = UUID.randomUUID().toString().replace("-", "");
                    sp.edit().putString(KEY_CID, cid).apply();
                }
                try {
                    serviceClass.getDeclaredConstructor().newInstance().onReceiveClientId(appContext, cid);
                } catch (ReflectiveOperationException e) {
                    throw new RuntimeException(e);
                }
            }
        });
    }

    public String getClientid(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_CID, "");
    }
}
