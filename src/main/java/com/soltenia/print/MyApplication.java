package com.soltenia.print;

import android.app.Application;
import android.content.Context;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.routes.ARouter$$Group$$activity;
import com.alibaba.android.arouter.routes.ARouter$$Group$$arouter;
import com.galmedex.label.LabelPrintfInit;

/**
 * The app's Application: registers ARouter's route groups before ARouter starts (its own dex scan
 * finds nothing outside a device) and starts the label module.
 */
public class MyApplication extends Application {
    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        try {
            LogisticsCenter.addRouteGroupDynamic("arouter", new ARouter$$Group$$arouter());
            LogisticsCenter.addRouteGroupDynamic("activity", new ARouter$$Group$$activity());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        ARouter.init(this);
        LabelPrintfInit.getInstance(this).onCreate();
    }

    public static Context getContext() {
        return context;
    }
}
