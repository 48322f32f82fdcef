// Stand-in for the Youdao SDK (com.youdao.sdk.common.util.AsyncTasks): runs AsyncTasks on the
// shared thread pool.
package com.youdao.sdk.common.util;

import android.os.AsyncTask;

public class AsyncTasks {

    @SafeVarargs
    public static <P> void safeExecuteOnExecutor(AsyncTask<P, ?, ?> task, P... params) {
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
    }
}
