/*
 * One configuration entry, addressed by owner (bizId, bizType), group and key, with its value as a
 * string. It does not extend BaseReqBody, so it carries no version or client fields of its own,
 * and it appears as a list item in UpdateConfigsReqBody.
 */
package com.fenrozo.common.cloudserver.request.common;

import java.io.Serializable;

/**
 * 用户/商家配置项 (common/getConfigs 返回, common/updateShopConfigs 提交)
 */
public class ConfigListReqBody implements Serializable {

    /**
     * Boxed ids stay null unless they are set.
     */
    private Long bizId;
    private Integer bizType;
    private String configGroup;
    private String configKey;
    /**
     * Every value is held as text, whatever its meaning.
     */
    private String configValue;

    public void setBizId(Long bizId) {
        this.bizId = bizId;
    }

    public void setBizType(Integer bizType) {
        this.bizType = bizType;
    }

    public String getConfigGroup() {
        return configGroup;
    }

    public void setConfigGroup(String configGroup) {
        this.configGroup = configGroup;
    }

    public String getConfigKey() {
        return configKey;
    }

    public void setConfigKey(String configKey) {
        this.configKey = configKey;
    }

    public String getConfigValue() {
        return configValue;
    }

    public void setConfigValue(String configValue) {
        this.configValue = configValue;
    }
}
