/*
 * Describes how one interface's response is cached: the interface name, the cache type and how
 * long entries are kept. Values are set once in the constructor and are read-only afterwards.
 */
package com.fenrozo.common.cache;

/**
 * 接口缓存配置：接口名、缓存类型(CacheTypeEnum)、缓存时间(秒)
 */
public class UserCacheConfig {

    private String name;

    /**
     * Boxed from the constructor's int, so it is never null.
     */
    private Integer cacheType;

    /**
     * Lifetime in seconds.
     */
    private int cacheTime;

    public UserCacheConfig(String name, int cacheType, int cacheTime) {
        this.name = name;
        this.cacheType = cacheType;
        this.cacheTime = cacheTime;
    }

    public String getName() {
        return name;
    }

    public Integer getCacheType() {
        return cacheType;
    }

    public int getCacheTime() {
        return cacheTime;
    }
}
