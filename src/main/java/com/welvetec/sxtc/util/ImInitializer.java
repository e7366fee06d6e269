/*
 * Starts the IM SDK once, and only in the app's main process. init checks a flag on an eagerly
 * created singleton and calls initSdk. initSdk finds the current process name by matching the pid
 * against the running processes. Only when that name equals the package name does it start EaseUI
 * with the options from createOptions, and then UserSession.
 */
package com.welvetec.sxtc.util;

import android.app.ActivityManager;
import android.content.Context;

import com.hyphenate.chat.EMOptions;
import com.hyphenate.easeui.controller.EaseUI;
import com.caltefen.im.UserSession;

import java.util.List;

/**
 * The class used to initialize iM sdk.---IM初始化的入口类。
 */
public class ImInitializer {
    private static ImInitializer instance = new ImInitializer();

    // whether the IM SDK has been initialized
    private boolean initialized = false;

    private ImInitializer() {
    }

    //Get the process name based on pid
    private static String getProcessName(Context context, int pid) {
        // Walks the running app processes for the one whose pid matches; returns null when none
        // matches, and the caller then does nothing.
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = am.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo procInfo : runningAppProcesses) {
            try {
                if (procInfo.pid == pid) {
                    return procInfo.processName;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public static void init(Context context) {
        // The flag is set after initSdk returns, including when initSdk stopped early, so every
        // later call in the same process is a no-op.
        if (!instance.initialized) {
            instance.initSdk(context);
            instance.initialized = true;
        }
    }

    private void initSdk(Context context) {

        int pid = android.os.Process.myPid();
        //Get the current process name
        String processName = getProcessName(context, pid);

        if (processName == null)
            return;

        // 只在主进程中初始化
        if (processName.equalsIgnoreCase(context.getPackageName()) && !initialized) { //比较当前进程名和指定包名
            EaseUI.getInstance().init(context, createOptions());
            UserSession.getInstance().init(context);

            initialized = true;
        }
    }

    // IM SDK 的初始化选项
    private EMOptions createOptions(){

        EMOptions options = new EMOptions();

        // 不自动登录
        options.setAutoLogin(false);
        // 需要消息已读回执
        options.setRequireAck(true);
        // 需要消息送达回执
        options.setRequireDeliveryAck(true);
        // 不按服务器时间排序消息
        options.setSortMessageByServerTime(false);
        // 不自动接受好友邀请和群组邀请
        options.setAcceptInvitationAlways(false);
        options.setAutoAcceptGroupInvitation(false);
        // 退出群组时不删除本地消息
        options.setDeleteMessagesAsExitGroup(false);
        // 允许聊天室所有者离开
        options.allowChatroomOwnerLeave(true);

        return options;
    }

}
