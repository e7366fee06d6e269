/*
 * Plain holder that pairs an attachment id with a file URL, read and written only through its
 * getters and setters.
 */
package com.fenrozo.common.bean;

public class BatchUploadFileDataItem {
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
