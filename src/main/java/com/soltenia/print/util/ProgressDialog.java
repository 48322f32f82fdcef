/*
 * Keeps one process-wide instance holding at most one Dialog. Every show call first dismisses the
 * current dialog, then builds a vertical layout of an optional ProgressBar and a centred text, and
 * stores the new Dialog in the shared field. Tips close themselves through a main-looper handler
 * after TIPS_TIME. The delayed close compares identity, so it never closes a dialog opened after
 * it.
 */
package com.soltenia.print.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.soltenia.print.customview.Dip2Px;

/**
 * One dialog at a time: a spinner with a text while something runs, or a short tip that closes
 * itself.
 */
public class ProgressDialog {
    /**
     * Milliseconds a tip stays up before the posted close runs.
     */
    private static final long TIPS_TIME = 2000;
    private static ProgressDialog instance;
    private Dialog dialog;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static synchronized ProgressDialog getInstance() {
        if (instance == null) {
            instance = new ProgressDialog();
        }
        return instance;
    }

    public void show(Context context) {
        showContent(context, "加载中...");
    }

    public void showContent(Context context, String content) {
        open(context, content, true);
    }

    public void showTips(Context context, String content) {
        open(context, content, false);
        // Captured so the timer can tell whether this tip is still the current dialog; if another
        // show replaced it within the 2000 ms, the check fails and the newer dialog stays open.
        final Dialog tips = dialog;
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (dialog == tips) {
                    dismiss();
                }
            }
        }, TIPS_TIME);
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }

    private void open(Context context, String content, boolean progress) {
        dismiss();
        // A finishing activity gets no dialog; the field stays null from the dismiss above, so a
        // later dismiss does nothing.
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        int padding = Dip2Px.dip2px(20);
        layout.setPadding(padding, padding, padding, padding);
        ProgressBar progressBar = new ProgressBar(context);
        progressBar.setVisibility(progress ? View.VISIBLE : View.GONE);
        layout.addView(progressBar);
        TextView textView = new TextView(context);
        textView.setText(content);
        textView.setGravity(Gravity.CENTER);
        layout.addView(textView);
        dialog = new Dialog(context);
        dialog.setContentView(layout);
        dialog.setCancelable(!progress);
        dialog.show();
    }
}
