/*
 * Lazily creates one shared cached thread pool and passes every task straight to it; idle threads
 * are reused and new ones start when all are busy, with no upper bound.
 */
package com.peltaren.common.manager;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One shared pool of background threads for short jobs such as clearing caches.
 */
public final class ThreadPoolManager {

    private static volatile ThreadPoolManager sInstance;

    /**
     * Nothing in this class shuts the pool down, so it lives as long as the process.
     */
    private final ExecutorService mExecutor = Executors.newCachedThreadPool();

    private ThreadPoolManager() {
    }

    public static ThreadPoolManager getInstance() {
        if (sInstance == null) {
            synchronized (ThreadPoolManager.class) {
                if (sInstance == null) {
                    sInstance = new ThreadPoolManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * Runs the task on a pool thread; it must post back to the main thread to touch views.
     */
    public void execute(Runnable runnable) {
        mExecutor.execute(runnable);
    }
}
