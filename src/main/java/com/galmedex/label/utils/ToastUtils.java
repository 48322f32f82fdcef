package com.galmedex.label.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Short toasts, shown on the main thread whatever thread asks.
 */
public class ToastUtils {
    public static void ToastText(final String text, Context context) {
        final Context app = context.getApplicationContext();
        HandleUtils.handler.post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(app, text, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
