/*
 * Process-wide singleton that stores an application context and owns one cached thread pool,
 * handed out by getCachedThreadPool.
 */
package com.galmedex.label;

import android.content.Context;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 得到applicationContext的类的
 */
public class MyApplication {

    private Context context;

    //线程池引用
    private ExecutorService cachedThreadPool=null;

    /**
     * Public, so each direct call builds a separate instance with its own pool; getInstance always
     * returns the holder's instance.
     */
    public MyApplication() {
        cachedThreadPool= Executors.newCachedThreadPool();
    }

    /**
     * The context is stored only while still null, so the first caller's application context is
     * kept from then on.
     */
    public static MyApplication getInstance(Context context) {
        if (MyApplicationHolder.instance.context == null) {//applicationcontex
            MyApplicationHolder.instance.context = context.getApplicationContext();
        }
        return MyApplicationHolder.instance;
    }

    public ExecutorService getCachedThreadPool() {
        return cachedThreadPool;
    }

    static class MyApplicationHolder {
        private static MyApplication instance = new MyApplication();
    }
}
