// Stands in for the Hyphenate (Easemob) IM SDK (io.hyphenate:hyphenate-chat), whose Android native
// libraries cannot load here and whose server cannot be reached: a small in-memory IM.
package com.hyphenate.chat;

import com.hyphenate.EMMessageListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 会话与消息：本机上当前账号的会话，发出的消息先存入收件人在服务器上的收件箱，
 * 收件人在本机登录时取出，存入其会话并告知消息监听。
 */
public class EMChatManager {
    /**
     * 本机上当前账号的会话：会话 id（对方用户名）-> 会话
     */
    private final Map<String, EMConversation> conversations =
            Collections.synchronizedMap(new LinkedHashMap<String, EMConversation>());
    /**
     * conversations 属于哪个账号；切换账号时另存于 otherAccounts
     */
    private String owner;
    private final Map<String, Map<String, EMConversation>> otherAccounts = new HashMap<String, Map<String, EMConversation>>();
    /**
     * 服务器上尚未投递的消息：收件人 -> 消息
     */
    private final Map<String, List<EMMessage>> inbox = new HashMap<String, List<EMMessage>>();
    private final CopyOnWriteArrayList<EMMessageListener> messageListeners = new CopyOnWriteArrayList<EMMessageListener>();

    EMChatManager() {
    }

    public void loadAllConversations() {
        // 会话一直在内存中，无需加载
    }

    public Map<String, EMConversation> getAllConversations() {
        return conversations;
    }

    public EMConversation getConversation(String username, EMConversation.EMConversationType type, boolean createIfNotExists) {
        synchronized (conversations) {
            EMConversation conversation = conversations.get(username);
            if (conversation == null && createIfNotExists) {
                conversation = new EMConversation(username, type);
                conversations.put(username, conversation);
            }
            return conversation;
        }
    }

    /**
     * 存入与收件人的会话；已登录时把副本放进收件人的收件箱，否则发送失败（201 未登录）。
     */
    public void sendMessage(EMMessage message) {
        // The result reaches the message's status callback on the calling thread before
        // sendMessage returns. The real SDK sends in the background and calls back later.
        getConversation(message.getTo(), EMConversation.EMConversationType.Chat, true).appendMessage(message);
        if (message.getFrom() == null || !message.getFrom().equals(EMClient.getInstance().getCurrentUser())) {
            message.setSendResult(201, "未登录");
            return;
        }
        synchronized (inbox) {
            List<EMMessage> messages = inbox.get(message.getTo());
            if (messages == null) {
                messages = new ArrayList<EMMessage>();
                inbox.put(message.getTo(), messages);
            }
            messages.add(message.copyForReceiver());
        }
        message.setSendResult(0, null);
    }

    /**
     * deleteMessages is ignored here, and the conversation with all its messages is dropped from
     * memory either way. In the real SDK the stored messages are removed only when it is true.
     */
    public boolean deleteConversation(String username, boolean deleteMessages) {
        return conversations.remove(username) != null;
    }

    public void addMessageListener(EMMessageListener listener) {
        messageListeners.addIfAbsent(listener);
    }

    public void removeMessageListener(EMMessageListener listener) {
        messageListeners.remove(listener);
    }

    /**
     * 换上 username 的会话。本机第一次登录时沿用登录前已建的会话。
     */
    void switchUser(String username) {
        synchronized (conversations) {
            if (owner != null && !owner.equals(username)) {
                otherAccounts.put(owner, new LinkedHashMap<String, EMConversation>(conversations));
                conversations.clear();
                Map<String, EMConversation> saved = otherAccounts.remove(username);
                if (saved != null) {
                    conversations.putAll(saved);
                }
            }
            owner = username;
        }
    }

    /**
     * 取出发给 username 的消息，存入各自的会话（未读），再告知消息监听。
     */
    void deliverInbox(String username) {
        List<EMMessage> messages;
        synchronized (inbox) {
            messages = inbox.remove(username);
        }
        if (messages == null) {
            return;
        }
        for (EMMessage message : messages) {
            getConversation(message.getFrom(), EMConversation.EMConversationType.Chat, true).appendMessage(message);
        }
        for (EMMessageListener listener : messageListeners) {
            listener.onMessageReceived(messages);
        }
    }
}
