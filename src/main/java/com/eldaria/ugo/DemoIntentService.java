/*
 * Receives the push SDK's callbacks for this app. Only onReceiveClientId does work: it logs the
 * client id and stores it under the "myCid" preference. ActivityLogin.pushInit reads that
 * preference when PushManager returns no client id. All other callbacks are empty.
 */
package com.eldaria.ugo;

import android.content.Context;
import android.util.Log;

import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.eldaria.pattonutil1_0.util.SPUtils;

/**
 * 继承 GTIntentService 接收来自个推的消息<br>
 * onReceiveClientId 接收 cid 并保存<br>
 */
public class DemoIntentService extends GTIntentService {

    @Override
    public void onReceiveServicePid(Context context, int pid) {
    }


    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {

    }

    @Override
    public void onReceiveClientId(Context context, String clientid) {
        Log.e("GTIntentService", "onReceiveClientId -> " + "clientid = " + clientid);
        // The key must match the "myCid" read in ActivityLogin. Each new id overwrites the
        // previous one.
        SPUtils.put(context, "myCid", clientid);
    }

    @Override
    public void onReceiveOnlineState(Context context, boolean online) {

    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage) {

    }

    @Override
    public void onNotificationMessageArrived(Context context, GTNotificationMessage msg) {

    }

    @Override
    public void onNotificationMessageClicked(Context context, GTNotificationMessage msg) {
    }

}
