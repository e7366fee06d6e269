/*
 * Keeps one process-wide session for the chat user. An eagerly created singleton holds the account
 * id, nickname and avatar, which are set through plain setters, and the application context that
 * init stores. The listener returned by getNewMessageListener reads that context to post a
 * notification, so init must run before any message reaches the listener.
 */
package com.caltefen.im;

import android.app.NotificationManager;
import android.content.Context;
import android.support.v4.app.NotificationCompat;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.exceptions.HyphenateException;

/**
 * 当前聊天用户：环信账号、昵称、头像（写入发出的每条消息），以及新消息提醒。
 * init 由 ImInitializer 在主进程中调用一次。
 */
public class UserSession {
    /**
     * Every new-message notification reuses this id, so a later message replaces the earlier
     * notification instead of adding another one.
     */
    private static final int NEW_MESSAGE_NOTIFY_ID = 341;
    private static UserSession instance = new UserSession();

    /**
     * Null until init runs; the listener dereferences it for both the builder and the system
     * service.
     */
    public Context appContext;
    private String hxUserId;
    private String nickName;
    private String avatar;

    /**
     * 收到新消息时在通知栏提醒：标题为发送者昵称（消息未带昵称时为其账号），内容为消息文字。
     */
    private NewMessageListener newMessageListener = new NewMessageListener() {
        @Override
        public void onNewMsg(EMMessage message) {
            String title;
            try {
                // A message without a "nick" string attribute throws HyphenateException, and the
                // catch then uses the sender's account as the title.
                title = message.getStringAttribute("nick");
            } catch (HyphenateException e) {
                title = message.getFrom();
            }
            // Any body that is not text, not only an image, is shown with the "[图片]" placeholder.
            String text = message.getBody() instanceof EMTextMessageBody
                    ? ((EMTextMessageBody) message.getBody()).getMessage() : "[图片]";
            NotificationCompat.Builder builder = new NotificationCompat.Builder(appContext)
                    .setSmallIcon(android.R.drawable.stat_notify_chat)
                    .setContentTitle(title)
                    .setContentText(text)
                    .setAutoCancel(true);
            NotificationManager manager = (NotificationManager) appContext.getSystemService(Context.NOTIFICATION_SERVICE);
            manager.notify(NEW_MESSAGE_NOTIFY_ID, builder.build());
        }
    };

    public interface NewMessageListener {
        void onNewMsg(EMMessage message);
    }

    private UserSession() {
    }

    public static UserSession getInstance() {
        return instance;
    }

    public void init(Context context) {
        // Keeping the application context instead of the passed one avoids holding on to an
        // Activity that calls init.
        appContext = context.getApplicationContext();
    }

    public NewMessageListener getNewMessageListener() {
        return newMessageListener;
    }

    public String getHxUserId() {
        return hxUserId;
    }

    public void setHuanXinAccount(String hxUserId) {
        this.hxUserId = hxUserId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setUserImage(String avatar) {
        this.avatar = avatar;
    }
}
