/*
 * Wraps an Android Dialog that sits at the bottom of the screen at full screen width, holding a
 * title, a five-column grid of share platforms and a close button. Taps, an outside touch and the
 * dismissal all go to the one OnShareListener. The listener field is read when each event happens,
 * so it may be set after construction. The grid gets its adapter only in setOnShareListener, so
 * that call must come before show for any platforms to appear.
 */
package com.soltenia.print.share;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.soltenia.print.R;

/**
 * A bottom sheet with a title, the share platforms and a close button; taps go to the
 * OnShareListener.
 */
public class ShareDialog {
    private final Dialog dialog;
    private final View contentView;
    private final RecyclerView recyclerView;
    private OnShareListener listener;

    public ShareDialog(Context context) {
        dialog = new Dialog(context, R.style.BottomDialog) {
            @Override
            public boolean onTouchEvent(MotionEvent event) {
                // Dialog closes on a touch outside its window and answers true.
                boolean outside = super.onTouchEvent(event);
                // The base class has already started closing the dialog by now, so onDismiss
                // follows this call.
                if (outside && listener != null) {
                    listener.onTouchOutSide(ShareDialog.this);
                }
                return outside;
            }
        };
        contentView = LayoutInflater.from(context).inflate(R.layout.dialog_share, null);
        recyclerView = contentView.findViewById(R.id.share_recycler);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 5));
        contentView.findViewById(R.id.share_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClickCloseBtn(ShareDialog.this);
                }
            }
        });
        // The width is the display's width in pixels, so the sheet spans the screen; the height
        // wraps the content.
        dialog.setContentView(contentView, new ViewGroup.LayoutParams(context.getResources().getDisplayMetrics().widthPixels,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                if (listener != null) {
                    listener.onDismiss(ShareDialog.this);
                }
            }
        });
    }

    public ShareDialog setShareTitle(String title) {
        ((TextView) contentView.findViewById(R.id.share_title)).setText(title);
        return this;
    }

    public ShareDialog setOnShareListener(OnShareListener listener) {
        this.listener = listener;
        // Each call builds a new adapter holding this listener, replacing both.
        recyclerView.setAdapter(new SharePlatformAdapter(this, listener));
        return this;
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
