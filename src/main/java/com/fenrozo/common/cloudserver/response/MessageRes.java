/*
 * One message as received from the server. Its content is JSON text that parses into a
 * PushMessage.
 */
package com.fenrozo.common.cloudserver.response;

import java.io.Serializable;

/**
 * 消息
 */
public class MessageRes implements Serializable {

    private Long messageId;
    private String action;
    //PushMessage 的 JSON
    private String content;
    private String sendTime;

    /**
     * Boxed, so it may be null.
     */
    public Long getMessageId() {
        return messageId;
    }

    public String getAction() {
        return action;
    }

    public String getContent() {
        return content;
    }

    public String getSendTime() {
        return sendTime;
    }
}
