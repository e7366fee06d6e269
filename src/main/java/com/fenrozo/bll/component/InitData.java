/*
 * Builds one UserCacheConfig for each ApiCacheConfig constant, copying its name, cache type and
 * cache time. The returned list follows the enum's declaration order and is a new list on every
 * call.
 */
package com.fenrozo.bll.component;

import com.fenrozo.common.cache.UserCacheConfig;
import com.fenrozo.common.enums.ApiCacheConfig;

import java.util.ArrayList;
import java.util.List;

public class InitData {
    /**
     * 获取用户数据缓存配置
     *
     * @return 用户缓存设置
     */
    public static List<UserCacheConfig> initUserCacheConfig() {
        List<UserCacheConfig> configs = new ArrayList<>();
        for (ApiCacheConfig ac : ApiCacheConfig.values()) {
            UserCacheConfig config = new UserCacheConfig(ac.getName(), ac.getCacheType(), ac.getCacheTime());
            configs.add(config);
        }

        return configs;
    }

}
