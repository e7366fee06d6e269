/*
 * Holds one advertisement entry, with each value stored and returned unchanged by plain accessors.
 * The boxed fields are null until set. defaultId is a primitive int, so it reads as 0 when never
 * set.
 */
package com.fenrozo.common.cloudserver.response.home;

import java.io.Serializable;

public class GetAdRespBody implements Serializable {
	/** 广告Id */
	private Long adId;
	/** 广告空间编码 */
	private String adSpaceCode;
	/** 广告顺序 */
	private Integer adIndex;
	/** 广告图片地址 */
	private String adImgUrl;
	/** 点击广告连接地址 */
	private String adLink;
	/** 广告描述 */
	private String adDesc;
    /** 默认Id */
	private int defaultId;
	
	public Long getAdId() {
		return adId;
	}
	public void setAdId(Long adId) {
		this.adId = adId;
	}
	public String getAdSpaceCode() {
		return adSpaceCode;
	}
	public void setAdSpaceCode(String adSpaceCode) {
		this.adSpaceCode = adSpaceCode;
	}
	public Integer getAdIndex() {
		return adIndex;
	}
	public void setAdIndex(Integer adIndex) {
		this.adIndex = adIndex;
	}
	public String getAdImgUrl() {
		return adImgUrl;
	}
	public void setAdImgUrl(String adImgUrl) {
		this.adImgUrl = adImgUrl;
	}
	public String getAdLink() {
		return adLink;
	}
	public void setAdLink(String adLink) {
		this.adLink = adLink;
	}
	public String getAdDesc() {
		return adDesc;
	}
	public void setAdDesc(String adDesc) {
		this.adDesc = adDesc;
	}
	/**
	 * Returns 0, not null, for an ad whose default id was never set.
	 */
	public int getDefaultId() {
		return defaultId;
	}
	public void setDefaultId(int defaultId) {
		this.defaultId = defaultId;
	}
	/**
	 * Prints every field except defaultId. String values are shown in single quotes, so a null
	 * link prints as adLink='null'.
	 */
	@Override
	public String toString() {
		return "GetAdRespBody{adId=" + adId + ", adSpaceCode='" + adSpaceCode
				+ "', adIndex=" + adIndex + ", adImgUrl='" + adImgUrl
				+ "', adLink='" + adLink + "', adDesc='" + adDesc + "'}";
	}
	
	
	
}
