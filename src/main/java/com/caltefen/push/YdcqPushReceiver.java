package com.caltefen.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 推送广播的接收基类。推送通道把注册 id 和推送消息以 "push" 广播送达：
 * 附加 regId（注册 id）或 message（消息 JSON），及 channel（推送通道）。
 */
public abstract class YdcqPushReceiver extends BroadcastReceiver {
    public static final String ACTION = "push";
    public static final String EXTRA_REG_ID = "regId";
    public static final String EXTRA_MESSAGE = "message";
    public static final String EXTRA_CHANNEL = "channel";

    @Override
    public void onReceive(Context context, Intent intent) {
        int channel = intent.getIntExtra(EXTRA_CHANNEL, YdcqPush.CHANNEL_GETUI);
        String regId = intent.getStringExtra(EXTRA_REG_ID);
        if (regId != null) {
            onRegIdReceived(regId, channel);
        }
        String message = intent.getStringExtra(EXTRA_MESSAGE);
        if (message != null) {
            onMessageReceived(message, channel);
        }
    }

    /**
     * @param regId   推送通道分配给本机的注册 id
     * @param channel 推送通道
     */
    public abstract void onRegIdReceived(String regId, int channel);

    /**
     * @param message 推送消息（JSON）
     * @param channel 推送通道
     */
    public abstract void onMessageReceived(String message, int channel);
}
