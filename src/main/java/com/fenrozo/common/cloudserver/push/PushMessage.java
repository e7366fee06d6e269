/*
 * Data holder for one push or in-app message, filled from the JSON text that MessageRes carries.
 * It is Serializable so it can be passed or stored as a whole. Most fields are read-only; only
 * bizNo, consumeMoney and sendTime can be changed after parsing. Amounts and rates are BigDecimal
 * so decimal values keep their exact digits. Text fields stay null when the JSON omits them, and
 * createTime reads as 0.
 */
package com.fenrozo.common.cloudserver.push;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 推送/消息内容 (MessageRes.content 中的 JSON)
 */
public class PushMessage implements Serializable {

    //PushMsg 的 action
    private String action;
    private String title;
    private String content;
    private String bizNo;
    private String bizInfo;
    private String bizTime;
    /**
     * Exact decimal amount; null when absent, so check before doing arithmetic.
     */
    private BigDecimal money;
    private BigDecimal consumeMoney;
    private String payType;
    private String remark;
    private String statusDesc;
    /**
     * Boxed, so it may be null; unboxing it into an int when it is absent throws.
     */
    private Integer recommendType;
    private BigDecimal marginRate;
    private BigDecimal percentage;
    /**
     * Send time kept as text, apart from the numeric createTime.
     */
    private String sendTime;
    /**
     * Primitive long, so it is 0 when missing.
     */
    private long createTime;

    public String getAction() {
        return action;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getBizNo() {
        return bizNo;
    }

    public void setBizNo(String bizNo) {
        this.bizNo = bizNo;
    }

    public String getBizInfo() {
        return bizInfo;
    }

    public String getBizTime() {
        return bizTime;
    }

    public BigDecimal getMoney() {
        return money;
    }

    public BigDecimal getConsumeMoney() {
        return consumeMoney;
    }

    public void setConsumeMoney(BigDecimal consumeMoney) {
        this.consumeMoney = consumeMoney;
    }

    public String getPayType() {
        return payType;
    }

    public String getRemark() {
        return remark;
    }

    public String getStatusDesc() {
        return statusDesc;
    }

    public Integer getRecommendType() {
        return recommendType;
    }

    public BigDecimal getMarginRate() {
        return marginRate;
    }

    public BigDecimal getPercentage() {
        return percentage;
    }

    public String getSendTime() {
        return sendTime;
    }

    public void setSendTime(String sendTime) {
        this.sendTime = sendTime;
    }

    public long getCreateTime() {
        return createTime;
    }
}
