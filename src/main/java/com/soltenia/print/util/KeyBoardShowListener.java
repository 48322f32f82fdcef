/*
 * Registers a global-layout listener on the content view. After every layout it measures how much
 * of the root view the window frame leaves uncovered. It calls the listener only when that amount
 * crosses a fixed threshold in either direction, so repeated layouts in the same state stay
 * silent.
 */
package com.soltenia.print.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import com.soltenia.print.customview.Dip2Px;

/**
 * Tells when the soft keyboard opens or closes, from the height the window leaves visible.
 */
public class KeyBoardShowListener {
    private final Activity activity;

    public interface OnKeyboardVisibilityListener {
        void onVisibilityChanged(boolean visible);
    }

    public KeyBoardShowListener(Activity activity) {
        this.activity = activity;
    }

    public void setKeyboardListener(final OnKeyboardVisibilityListener listener, Activity activity) {
        final View root = activity.findViewById(android.R.id.content);
        root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            // Starts false, so a first layout with the keyboard already shut reports nothing; only
            // a change of state is passed on.
            private boolean wasOpened;
            private final Rect rect = new Rect();

            @Override
            public void onGlobalLayout() {
                root.getWindowVisibleDisplayFrame(rect);
                // Root height minus visible frame height; e.g. a 2000 px root with a 1200 px
                // visible frame hides 800 px, which counts as open when above Dip2Px.dip2px(100).
                int hidden = root.getRootView().getHeight() - rect.height();
                boolean isOpen = hidden > Dip2Px.dip2px(100);
                if (isOpen == wasOpened) {
                    return;
                }
                wasOpened = isOpen;
                listener.onVisibilityChanged(isOpen);
            }
        });
    }
}
