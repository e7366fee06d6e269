/*
 * Unread summary for one message usage type: the count, plus the content and send time of the
 * latest message.
 */
package com.fenrozo.common.cloudserver.response;

import java.io.Serializable;

/**
 * 未读消息统计 (按消息用途)
 */
public class SystemMessageRes implements Serializable {

    //消息用途
    private Integer msgUseType;
    //未读条数
    private Integer noReadNum;
    //最新一条的内容
    private String content;
    /**
     * Send time of the latest message, kept as text.
     */
    private String sendTime;

    public Integer getMsgUseType() {
        return msgUseType;
    }

    public Integer getNoReadNum() {
        return noReadNum;
    }

    public String getContent() {
        return content;
    }

    public String getSendTime() {
        return sendTime;
    }
}
