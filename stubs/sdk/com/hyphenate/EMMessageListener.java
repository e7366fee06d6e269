// Stands in for the Hyphenate (Easemob) IM SDK (io.hyphenate:hyphenate-chat), whose Android native
// libraries cannot load here and whose server cannot be reached: a small in-memory IM.
package com.hyphenate;

import com.hyphenate.chat.EMMessage;

import java.util.List;

/**
 * 消息监听：新消息到达时由 EMChatManager 回调。
 */
public interface EMMessageListener {
    void onMessageReceived(List<EMMessage> messages);

    default void onCmdMessageReceived(List<EMMessage> messages) {
    }

    default void onMessageRead(List<EMMessage> messages) {
    }

    default void onMessageDelivered(List<EMMessage> messages) {
    }

    default void onMessageChanged(EMMessage message, Object change) {
    }
}
