package com.galmedex.label.utils;

import android.content.Context;

import com.soltenia.print.util.RecycleViewDivider;

/**
 * The app's list divider with the label lists' thickness and colour: 1 px, light grey.
 */
public class MyDividerItemDecoration extends RecycleViewDivider {
    public MyDividerItemDecoration(Context context, int orientation) {
        super(context, orientation, 1, 0xFFE0E0E0);
    }
}
