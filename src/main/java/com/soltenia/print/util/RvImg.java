/*
 * Renders views into white-backed ARGB_8888 bitmaps. For a list, every adapter item gets a new
 * holder, is bound, is measured to the list's width and is drawn on its own. The row bitmaps are
 * then stacked top to bottom, so items scrolled out of sight appear as well.
 */
package com.soltenia.print.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Pictures of views on white: a whole list, every row drawn one below the other, or a single view.
 */
public class RvImg {

    public static Bitmap RecyclerViewBitmap(RecyclerView view) {
        RecyclerView.Adapter adapter = view.getAdapter();
        // A list with no adapter or no items is drawn as it currently stands on screen.
        if (adapter == null || adapter.getItemCount() == 0) {
            return ViewBitmap(view);
        }
        // The list must already be measured: a zero width reaches Bitmap.createBitmap below, which
        // rejects it.
        int width = view.getMeasuredWidth();
        Bitmap[] rows = new Bitmap[adapter.getItemCount()];
        int height = 0;
        for (int i = 0; i < rows.length; i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(view, adapter.getItemViewType(i));
            adapter.onBindViewHolder(holder, i);
            View item = holder.itemView;
            // An exact width with an unspecified height lets each row take its natural height, and
            // those heights add up to the page; e.g. rows of 80, 120 and 80 px give 280 px.
            item.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            item.layout(0, 0, item.getMeasuredWidth(), item.getMeasuredHeight());
            rows[i] = ViewBitmap(item);
            height += rows[i].getHeight();
        }
        Bitmap bitmap = Bitmap.createBitmap(width, Math.max(height, 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        int top = 0;
        for (Bitmap row : rows) {
            canvas.drawBitmap(row, 0, top, null);
            top += row.getHeight();
        }
        return bitmap;
    }

    public static Bitmap ViewBitmap(View view) {
        return ViewBitmap(view, view.getHeight());
    }

    /**
     * The view drawn at its width and the given height, e.g. the full length of scrolled content.
     */
    public static Bitmap ViewBitmap(View view, int height) {
        // Both sides are at least 1 px because createBitmap refuses zero sizes, so a view not yet
        // laid out yields a 1 by 1 white bitmap.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(view.getWidth(), 1), Math.max(height, 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        return bitmap;
    }
}
