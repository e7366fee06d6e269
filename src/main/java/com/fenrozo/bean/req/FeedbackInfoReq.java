/*
 * Collects the fields of a feedback entry for a request: content, title, category, status, parent
 * entry, attachments, device and app details. Each field has a plain getter and setter, and
 * nothing here validates the fields or links them to one another. All numeric fields except
 * clientSystemType are boxed Integers, so an unset one reads as null, while an unset
 * clientSystemType reads as 0.
 */
package com.fenrozo.bean.req;

public class FeedbackInfoReq {

    private Integer adminId;
    /**
     * Holds all attachment ids in one string; this class neither splits nor joins them.
     */
    private String attachementIds;
    private String bizId;
    private String bizType;
    private String clientDeviceInfo;
    /**
     * The creation time is kept as a plain string, so no date format is parsed or checked.
     */
    private String createTime;
    /**
     * A primitive int, so it can't be null; a caller that never sets it sends 0, which can't be
     * told apart from an explicit 0.
     */
    private int clientSystemType;
    private Integer feedbackCategoryId;
    private String feedbackContent;
    private String feedbackIndex;
    private Integer feedbackStatus;
    private String feedbackTitle;
    private Integer isShow;
    /**
     * Integer here, while FeedbackInfoResp keeps parentFeedbackInfoId as a String, so an id taken
     * from a response must be parsed, for example "42" to 42, before it is set on a request.
     */
    private Integer parentFeedbackInfoId;

    private String appVersion;

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public int getClientSystemType() {
        return clientSystemType;
    }

    public void setClientSystemType(int clientSystemType) {
        this.clientSystemType = clientSystemType;
    }

    public String getBizId() {
        return bizId;
    }

    public void setBizId(String bizId) {
        this.bizId = bizId;
    }

    public String getBizType() {
        return bizType;
    }

    public void setBizType(String bizType) {
        this.bizType = bizType;
    }

    public String getFeedbackContent() {
        return feedbackContent;
    }

    public void setFeedbackContent(String feedbackContent) {
        this.feedbackContent = feedbackContent;
    }

    public Integer getFeedbackStatus() {
        return feedbackStatus;
    }

    public void setFeedbackStatus(Integer feedbackStatus) {
        this.feedbackStatus = feedbackStatus;
    }

    public String getFeedbackTitle() {
        return feedbackTitle;
    }

    public void setFeedbackTitle(String feedbackTitle) {
        this.feedbackTitle = feedbackTitle;
    }

    public Integer getIsShow() {
        return isShow;
    }

    public void setIsShow(Integer isShow) {
        this.isShow = isShow;
    }

    public Integer getFeedbackCategoryId() {
        return feedbackCategoryId;
    }

    public void setFeedbackCategoryId(Integer feedbackCategoryId) {
        this.feedbackCategoryId = feedbackCategoryId;
    }

    public String getClientDeviceInfo() {
        return clientDeviceInfo;
    }

    public void setClientDeviceInfo(String clientDeviceInfo) {
        this.clientDeviceInfo = clientDeviceInfo;
    }

    public Integer getAdminId() {
        return adminId;
    }

    public void setAdminId(Integer adminId) {
        this.adminId = adminId;
    }

    public String getAttachementIds() {
        return attachementIds;
    }

    public void setAttachementIds(String attachementIds) {
        this.attachementIds = attachementIds;
    }

    public Integer getParentFeedbackInfoId() {
        return parentFeedbackInfoId;
    }

    public void setParentFeedbackInfoId(Integer parentFeedbackInfoId) {
        this.parentFeedbackInfoId = parentFeedbackInfoId;
    }

    public String getFeedbackIndex() {
        return feedbackIndex;
    }

    public void setFeedbackIndex(String feedbackIndex) {
        this.feedbackIndex = feedbackIndex;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
