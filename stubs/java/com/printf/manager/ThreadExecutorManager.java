// Stand-in for the printer SDK (com.printf): the SDK's worker pool and main-thread handler.
package com.printf.manager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadExecutorManager {

    private static final ThreadExecutorManager instance = new ThreadExecutorManager();

    private final ExecutorService cachedThreadPool = Executors.newCachedThreadPool();

    private ThreadExecutorManager() {
    }

    public static ThreadExecutorManager getInstance(Context context) {
        return instance;
    }

    public ExecutorService getCachedThreadPool() {
        return cachedThreadPool;
    }

    /** A handler on the main thread. */
    public Handler getHandler() {
        return new Handler(Looper.getMainLooper());
    }
}
