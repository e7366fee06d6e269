/*
 * Serializable holder that pairs a date-time string with a list of ConfigListReqBody, so it can
 * pass through CacheHelper.cache and ObjectOutputStream.
 */
package com.fenrozo.common.cache;

import com.fenrozo.common.cloudserver.request.common.ConfigListReqBody;

import java.io.Serializable;
import java.util.List;

public class UserCacheData implements Serializable{
    private String lastDateTime;
    /**
     * Serializing this object also serializes each list element, so every element must itself be
     * serializable, or the write throws NotSerializableException.
     */
    private List<ConfigListReqBody> userConfigList;

    public String getLastDateTime() {
        return lastDateTime;
    }

    public void setLastDateTime(String lastDateTime) {
        this.lastDateTime = lastDateTime;
    }

    public List<ConfigListReqBody> getUserConfigList() {
        return userConfigList;
    }

    public void setUserConfigList(List<ConfigListReqBody> userConfigList) {
        this.userConfigList = userConfigList;
    }

    @Override
    public String toString() {
        return "UserCacheData{" +
                "lastDateTime='" + lastDateTime + '\'' +
                ", userConfigList=" + userConfigList +
                '}';
    }
}
