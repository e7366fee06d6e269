/*
 * Checks CacheHelper's first-level cache against the per-interface times that InitData loads. A
 * configured interface keeps a value until its time runs out, while an unconfigured one stores
 * nothing. Writes land in the background, so reads go through awaitCached, which polls.
 */
package com.fenrozo.common.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.fenrozo.bll.component.InitData;
import com.fenrozo.common.enums.ApiCacheConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * 一级缓存按接口配置的时间(秒)过期
 */
@RunWith(RobolectricTestRunner.class)
public class CacheHelperTest {

    private final CacheHelper helper = CacheHelper.getInstance();

    @Before
    public void setUp() {
        // CacheHelper is a shared singleton, so each test resets its configs and entries before it
        // runs.
        helper.getUserCacheConfigs().clear();
        helper.getUserCacheConfigs().addAll(InitData.initUserCacheConfig());
        helper.clearCache();
    }

    /** 等待后台写入缓存，最多 timeout 毫秒 */
    private Object awaitCached(String key, long timeout) throws InterruptedException {
        long end = System.currentTimeMillis() + timeout;
        Object value = helper.getCache(key);
        // Polls every 10 ms and returns null if nothing appears before the deadline.
        while (value == null && System.currentTimeMillis() < end) {
            Thread.sleep(10);
            value = helper.getCache(key);
        }
        return value;
    }

    @Test
    public void cachedValueIsServedUntilItsCacheTimeHasPassed() throws InterruptedException {
        // getAccountMoney：一级缓存 2 秒
        String key = helper.concatKey(ApiCacheConfig.GET_ACCOUNTMONEY.getName(), 141L);
        helper.cache(key, "100.00");

        assertEquals("100.00", awaitCached(key, 1000));
        // For a 2-second cache time this sleeps 2100 ms, just past expiry.
        Thread.sleep(ApiCacheConfig.GET_ACCOUNTMONEY.getCacheTime() * 1000L + 100);
        assertNull(helper.getCache(key));
    }

    @Test
    public void interfaceWithoutCacheConfigIsNotCached() throws InterruptedException {
        String key = helper.concatKey("getPayResult", 141L);
        helper.cache(key, "paid");

        assertNull(awaitCached(key, 300));
    }
}
