// Stands in for the Hyphenate (Easemob) IM SDK (io.hyphenate:hyphenate-chat), whose Android native
// libraries cannot load here and whose server cannot be reached: a small in-memory IM.
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;
import com.hyphenate.exceptions.HyphenateException;

import java.util.HashMap;
import java.util.Map;

/**
 * IM 入口：注册账号、登录、退出，取得聊天管理器。账号和消息都保存在本进程的内存中。
 */
public class EMClient {
    private static final EMClient instance = new EMClient();

    /**
     * 已注册的账号：用户名 -> 密码
     */
    private final Map<String, String> accounts = new HashMap<String, String>();
    private final EMChatManager chatManager = new EMChatManager();
    private final EMGroupManager groupManager = new EMGroupManager();
    private String currentUser;

    private EMClient() {
    }

    public static EMClient getInstance() {
        return instance;
    }

    public void createAccount(String username, String password) throws HyphenateException {
        synchronized (accounts) {
            if (accounts.containsKey(username)) {
                throw new HyphenateException(203, "用户已存在");
            }
            accounts.put(username, password);
        }
    }

    /**
     * 校验账号和密码，成功后换上该账号的会话并回调 onSuccess，然后投递离线期间发给它的消息。
     */
    public void login(String username, String password, EMCallBack callback) {
        // The callback runs on the calling thread before login returns. The real SDK logs in
        // asynchronously and calls back from another thread.
        int code = 0;
        String error = null;
        synchronized (accounts) {
            if (currentUser != null) {
                code = 200;
                error = "已有用户登录";
            } else if (!accounts.containsKey(username)) {
                code = 204;
                error = "用户不存在";
            } else if (!accounts.get(username).equals(password)) {
                code = 202;
                error = "密码错误";
            } else {
                currentUser = username;
            }
        }
        if (code != 0) {
            callback.onError(code, error);
            return;
        }
        chatManager.switchUser(username);
        callback.onSuccess();
        chatManager.deliverInbox(username);
    }

    /**
     * unbindToken is ignored. The real SDK uses it to unbind the device's push token.
     */
    public void logout(boolean unbindToken) {
        synchronized (accounts) {
            currentUser = null;
        }
    }

    public String getCurrentUser() {
        synchronized (accounts) {
            return currentUser;
        }
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    public EMGroupManager groupManager() {
        return groupManager;
    }
}
