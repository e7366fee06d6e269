/*
 * Clears the image caches of the app-wide Glide instance, which it gets through ApplicationUtil.
 * The memory cache is cleared on the calling thread. The disk cache is cleared on a task handed to
 * BackgroundExecutor, so that call returns before the clearing is done.
 */
package com.fenrozo.common.cache.glide;

import com.bumptech.glide.Glide;
import com.fenrozo.common.thread.BackgroundExecutor;
import com.fenrozo.common.utils.ApplicationUtil;

/**
 * Glide 图片缓存清理
 */
public class GlideCatchUtil {

    /**
     * Created eagerly and stateless, so every caller shares it.
     */
    private static GlideCatchUtil instance = new GlideCatchUtil();

    public static GlideCatchUtil getInstance() {
        return instance;
    }

    /**
     * 清除内存缓存，须在主线程调用
     */
    public void clearCacheMemory() {
        Glide.get(ApplicationUtil.getApplication()).clearMemory();
    }

    /**
     * 清除磁盘缓存，在后台线程执行
     */
    public void cleanCatchDisk() {
        // Glide's clearDiskCache must not run on the main thread, which is why it is posted here.
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                Glide.get(ApplicationUtil.getApplication()).clearDiskCache();
            }
        });
    }
}
