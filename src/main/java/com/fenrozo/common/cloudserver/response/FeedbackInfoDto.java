/*
 * Response model for one feedback record or reply, carrying its id, sender, classification,
 * content, attachments, status, display and question flags, creation time and unread count. All
 * fields are boxed, so anything the producer leaves unset reads as null. Codes do not line up with
 * FeedbackInfoReq: here bizType uses 0 for supplier through 3 for user, while the request uses
 * two-digit strings with 00 for user. The app version also arrives in versionNo rather than
 * appVersion, so mapping between the two classes needs explicit translation.
 */
package com.fenrozo.common.cloudserver.response;

import java.io.Serializable;

/**
 * Implements Serializable without declaring serialVersionUID, so the JVM derives one from the
 * class structure, and adding or changing fields alters it.
 */
public class FeedbackInfoDto implements Serializable{
    
    /**
     * bdy_feedback_info外键，客诉反馈表
     */
    private Integer feedbackInfoId;

    /**
     * 关联id（数据库原始时使用）
     */
    private Integer bizId;

    /**
     * 0：供应商 1：分销商 2：商户 3：用户
     */
    private Integer bizType;

    /**
     * 反馈标题
     */
    private String feedbackTitle;

    /**
     * 描述字数
     */
    private String feedbackContent;

    /**
     * 0：待处理 1：已处理
     */
    private Integer feedbackStatus;

    /**
     * 问题类型：0:供应商端、1：分销端、 2：用户端 3：商户端
     */
    private Integer clientSystemType;

    /**
     * 版本号
     */
    private String versionNo;

    /**
     * 反馈分类id
     */
    private Integer feedbackCategoryId;

    /**
     * 父反馈序号： 0： feedback_info表，非0：feedback_reply表
     */
    private Integer parentFeedbackInfoId;

    /**
     * 排序索引
     */
    private Integer feedbackIndex;

    /**
     * 客户端设备
     */
    private String clientDeviceInfo;

    /**
     * 反馈附件：可以是多个，以逗号隔开
     */
    private String attachementIds;

    /**
     * 创建时间
     */
    private String createTime;

    /**
     * 管理员账号id
     */
    private Integer adminId;

    /**
     * 是否显示，0不显示，1显示
     */
    private Integer isShow;

    /**
     * 0：非问题 1：问题
     */
    private Integer isQuestion;
    
    /**
     * 未读数量
     */
    private Integer notReadCount;

    public void setFeedbackInfoId(Integer feedbackInfoId){
        this.feedbackInfoId = feedbackInfoId;
    }

    public Integer getFeedbackInfoId(){
        return this.feedbackInfoId;
    }

    /**
     * bizId is an Integer here but a String in FeedbackInfoReq, so an id such as "123" must be
     * parsed when copying across.
     */
    public void setBizId(Integer bizId){
        this.bizId = bizId;
    }

    public Integer getBizId(){
        return this.bizId;
    }

    public void setBizType(Integer bizType){
        this.bizType = bizType;
    }

    public Integer getBizType(){
        return this.bizType;
    }

    public void setFeedbackStatus(Integer feedbackStatus){
        this.feedbackStatus = feedbackStatus;
    }

    public Integer getFeedbackStatus(){
        return this.feedbackStatus;
    }

    public void setClientSystemType(Integer clientSystemType){
        this.clientSystemType = clientSystemType;
    }

    public Integer getClientSystemType(){
        return this.clientSystemType;
    }

    public void setVersionNo(String versionNo){
        this.versionNo = versionNo;
    }

    public String getVersionNo(){
        return this.versionNo;
    }

    public void setFeedbackCategoryId(Integer feedbackCategoryId){
        this.feedbackCategoryId = feedbackCategoryId;
    }

    public Integer getFeedbackCategoryId(){
        return this.feedbackCategoryId;
    }

    public void setFeedbackTitle(String feedbackTitle) {
        this.feedbackTitle = feedbackTitle;
    }

    public String getFeedbackTitle(){
        return this.feedbackTitle;
    }

    public void setFeedbackContent(String feedbackContent){
        this.feedbackContent = feedbackContent;
    }

    public String getFeedbackContent(){
        return this.feedbackContent;
    }

    /**
     * Callers use this to tell top-level records (0) from replies (non-zero). A null value fits
     * neither case, and unboxing it for a comparison with 0 throws NullPointerException, so check
     * for null first.
     */
    public void setParentFeedbackInfoId(Integer parentFeedbackInfoId){
        this.parentFeedbackInfoId = parentFeedbackInfoId;
    }

    public Integer getParentFeedbackInfoId(){
        return this.parentFeedbackInfoId;
    }

    /**
     * Integer here, while FeedbackInfoReq carries the same index as a String, so the two must be
     * converted when mapped.
     */
    public void setFeedbackIndex(Integer feedbackIndex){
        this.feedbackIndex = feedbackIndex;
    }

    public Integer getFeedbackIndex(){
        return this.feedbackIndex;
    }

    public void setClientDeviceInfo(String clientDeviceInfo){
        this.clientDeviceInfo = clientDeviceInfo;
    }

    public String getClientDeviceInfo(){
        return this.clientDeviceInfo;
    }

    /**
     * Attachment ids are returned as one comma-separated String, for example "12,15" for two
     * attachments; callers split it themselves.
     */
    public void setAttachementIds(String attachementIds){
        this.attachementIds = attachementIds;
    }

    public String getAttachementIds(){
        return this.attachementIds;
    }

    public void setCreateTime(String createTime){
        this.createTime = createTime;
    }

    public String getCreateTime(){
        return this.createTime;
    }

    public void setAdminId(Integer adminId){
        this.adminId = adminId;
    }

    public Integer getAdminId(){
        return this.adminId;
    }

    /**
     * Here 1 means shown and 0 hidden, whereas FeedbackInfoReq reads 0 as screenshot feedback, so
     * the same number can mean different things in the request and the response.
     */
    public void setIsShow(Integer isShow){
        this.isShow = isShow;
    }

    public Integer getIsShow(){
        return this.isShow;
    }

    public void setIsQuestion(Integer isQuestion){
        this.isQuestion = isQuestion;
    }

    public Integer getIsQuestion(){
        return this.isQuestion;
    }

	/**
	 * Only carried here, not computed; null and 0 are distinct values, so callers showing the
	 * count need their own default.
	 */
	public Integer getNotReadCount() {
		return notReadCount;
	}

	public void setNotReadCount(Integer notReadCount) {
		this.notReadCount = notReadCount;
	}
    
    
}
