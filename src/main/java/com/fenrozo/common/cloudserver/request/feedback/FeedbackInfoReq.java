/*
 * Carries the data for adding a feedback entry or a reply to one: the sender (bizType plus bizId),
 * the feedback itself (category, title, content, attachments) and where it came from (client
 * system, app version, device). Every field is read and written only through a plain getter and
 * setter, with no checks or defaults. Callers must therefore validate coded values such as bizType
 * and feedbackStatus themselves before the request is acted on.
 */
package com.fenrozo.common.cloudserver.request.feedback;

/**
 * 添加反馈action接收的数据模型
 */
public class FeedbackInfoReq {

	/**
	 * 客户端系统类型
	 */
	private int clientSystemType;

	/**
	 * 00:代表用户 01:代表商家 02:代表供应商 03:代表分销商
	 */
	private String bizType;

	
	/**
	 * Boxed Integer, so it stays null when the request does not set it, unlike the primitive
	 * clientSystemType.
	 */
	private Integer adminId;
	
	/**
	 * 当bizType为00时，此字段是userId
	 */
	private String bizId;

	/**
	 * 0：待处理 1：已处理
	 */
	private Integer feedbackStatus;

	/**
	 * App版本
	 */
	private String appVersion;

	/**
	 * 反馈分类
	 */
	private Integer feedbackCategoryId;

	/**
	 * 反馈标题
	 */
	private String feedbackTitle;

	/**
	 * 1为展示反馈，0为截图反馈
	 */
	private Integer isShow;

	/**
	 * 反馈内容（简要内容20字）
	 */
	private String feedbackContent;

	/**
	 * 客户端设备
	 */
	private String clientDeviceInfo;

	/**
	 * 反馈附件，可以是多个，以逗号隔开
	 */
	private String attachementIds;

	/**
	 * 父反馈序号（回复问题的时候才有）
	 */
	private Integer parentFeedbackInfoId;

	/**
	 * 对回复对话的排序。
	 */
	private String feedbackIndex;
	
	/**
	 * Creation time kept as a plain String; nothing here parses it or checks its format.
	 */
	private String createTime;
	

	public String getAppVersion() {
		return appVersion;
	}

	public void setAppVersion(String appVersion) {
		this.appVersion = appVersion;
	}

	/**
	 * Returns a primitive int, so an unset client system type reads as 0 rather than null, and 0
	 * cannot be told apart from an explicit 0.
	 */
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

	/**
	 * Returns the raw comma-separated id list unchanged; splitting it and handling a null or empty
	 * value are left to the caller.
	 */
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

	/**
	 * The reply ordering key is a String here, whereas FeedbackInfoDto holds feedbackIndex as an
	 * Integer, so copying between them needs a conversion, for example "3" parsed to 3.
	 */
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
