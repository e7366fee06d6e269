/*
 * Request to update several configuration entries at once, sent together with the common app
 * version and client type fields.
 */
package com.fenrozo.common.cloudserver.request.common;

import com.fenrozo.common.cloudserver.request.BaseReqBody;

import java.util.List;

/**
 * 修改配置
 */
public class UpdateConfigsReqBody extends BaseReqBody {

    private List<ConfigListReqBody> configList;

    public void setConfigList(List<ConfigListReqBody> configList) {
        this.configList = configList;
    }
}
