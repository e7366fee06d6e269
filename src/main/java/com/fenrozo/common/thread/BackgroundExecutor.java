/*
 * Runs submitted tasks one at a time, in submission order, on a single shared background thread.
 */
package com.fenrozo.common.thread;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 后台单线程执行器，任务按提交顺序依次执行
 */
public class BackgroundExecutor {

    private static final ExecutorService executor = Executors.newSingleThreadExecutor();

    public static void execute(Runnable runnable) {
        executor.execute(runnable);
    }
}
