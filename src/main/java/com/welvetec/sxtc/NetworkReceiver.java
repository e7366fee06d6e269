/*
 * Logs the action of each broadcast it receives with the current connection status, and changes no
 * state.
 */
package com.welvetec.sxtc;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.fenrozo.common.utils.LogUtil;
import com.fenrozo.common.utils.network.NetworkUtils;

/**
 * 网络状态变化监听（WiFi 与连接状态）
 */
public class NetworkReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Connectivity is queried when the broadcast arrives, not read from the intent.
        LogUtil.e("NetworkReceiver", intent.getAction() + " connected=" + NetworkUtils.isConnected(context));
    }
}
