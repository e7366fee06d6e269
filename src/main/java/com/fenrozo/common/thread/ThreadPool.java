/*
 * Runs tasks concurrently on a shared cached pool that reuses idle threads and creates new ones
 * when none are free.
 */
package com.fenrozo.common.thread;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 线程池，任务并行执行
 */
public class ThreadPool {

    private static final ExecutorService executor = Executors.newCachedThreadPool();

    public static void execute(Runnable runnable) {
        executor.execute(runnable);
    }
}
