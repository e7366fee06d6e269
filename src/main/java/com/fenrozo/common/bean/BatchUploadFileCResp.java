package com.fenrozo.common.bean;

import java.util.List;

/**
 * 批量上传文件的返回: {"code", "msg", "data": [{attachementId, fileUrl}]}
 */
public class BatchUploadFileCResp {

    private List<BatchUploadFileDataItem> data;

    public List<BatchUploadFileDataItem> getData() {
        return data;
    }
}
