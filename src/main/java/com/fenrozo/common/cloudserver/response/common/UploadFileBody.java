/*
 * Serializable pair of strings, an attachment id and a file URL, stored and returned unchanged by
 * plain accessors with no checks.
 */
package com.fenrozo.common.cloudserver.response.common;

import java.io.Serializable;

public class UploadFileBody implements Serializable {
	private String attachementId;
	private String fileUrl;
	public String getAttachementId() {
		return attachementId;
	}
	public void setAttachementId(String attachementId) {
		this.attachementId = attachementId;
	}
	public String getFileUrl() {
		return fileUrl;
	}
	public void setFileUrl(String fileUrl) {
		this.fileUrl = fileUrl;
	}
	
	
}
