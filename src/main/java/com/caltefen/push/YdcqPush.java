/*
 * Gives this install a persistent client id and announces it as the registration id on the "push"
 * broadcast, with the channel set to CHANNEL_GETUI.
 */
package com.caltefen.push;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * 推送初始化。个推 SDK 在此不可得（stand-in）：以本机保存的客户端 id 代替个推分配的 cid，
 * 像个推的回调那样以 "push" 广播（见 YdcqPushReceiver）交给应用。推送消息同样以 "push" 广播到达。
 */
public class YdcqPush {
    /**
     * 推送通道：个推
     */
    public static final int CHANNEL_GETUI = 0;

    private static final String PREFS_NAME = "ydcq_push";
    private static final String KEY_CLIENT_ID = "client_id";

    public static void initializeGtPush(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        String clientId = prefs.getString(KEY_CLIENT_ID, null);
        // The first call generates a random UUID, removes its dashes to leave 32 hex characters,
        // and saves it. Later calls reuse the saved id, so every initialization rebroadcasts the
        // same id.
        if (clientId == null) {
            clientId = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(KEY_CLIENT_ID, clientId).apply();
        }
        Intent intent = new Intent(YdcqPushReceiver.ACTION);
        // Setting the package limits delivery to receivers inside this app.
        intent.setPackage(context.getPackageName());
        intent.putExtra(YdcqPushReceiver.EXTRA_REG_ID, clientId);
        intent.putExtra(YdcqPushReceiver.EXTRA_CHANNEL, CHANNEL_GETUI);
        context.sendBroadcast(intent);
    }
}
