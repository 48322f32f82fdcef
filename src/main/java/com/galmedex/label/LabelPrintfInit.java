/*
 * Singleton created on first use that keeps an application context and, in onCreate, calls
 * FilePathUtils.initPath.
 */
package com.galmedex.label;

import android.content.Context;

import com.galmedex.label.utils.FilePathUtils;

/**
 * 打印初始化
 */
public class LabelPrintfInit {

    private  Context context=null;

    private  LabelPrintfInit() {

    }

    /**
     * Only the first call stores a context, converted to the application context; later arguments
     * are ignored and the same instance is returned.
     */
    public static  LabelPrintfInit getInstance(Context context) {
        if (LabelPrintfInitHolder.instance.context==null) {//applicationcontex
            LabelPrintfInitHolder.instance.context=context.getApplicationContext();
        }
        return LabelPrintfInitHolder.instance;
    }

    public  void onCreate() {
        FilePathUtils.initPath();
    }

    static class LabelPrintfInitHolder {
        private static LabelPrintfInit instance = new LabelPrintfInit();
    }
}
