/*
 * Insets every cell by half the space on all four sides, so two neighbouring cells together leave
 * one full space between them. onDraw then paints those insets with the colour before the cells
 * draw over their own area.
 */
package com.soltenia.print.util;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A gap of the given size and colour around the cells of a grid.
 */
public class RecycleGridDivider extends RecyclerView.ItemDecoration {
    private final int space;
    private final Paint paint;

    public RecycleGridDivider(int space, int color) {
        this.space = space;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Integer halving drops an odd remainder: space 5 gives 2 per side, so neighbours sit 4 px
        // apart and the outer edge gets only 2.
        outRect.set(space / 2, space / 2, space / 2, space / 2);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int half = space / 2;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // Four strips per child fill the top, bottom, left and right insets; the top and
            // bottom strips reach half a space past each side so the corners are filled too.
            c.drawRect(child.getLeft() - half, child.getTop() - half, child.getRight() + half, child.getTop(), paint);
            c.drawRect(child.getLeft() - half, child.getBottom(), child.getRight() + half, child.getBottom() + half, paint);
            c.drawRect(child.getLeft() - half, child.getTop(), child.getLeft(), child.getBottom(), paint);
            c.drawRect(child.getRight(), child.getTop(), child.getRight() + half, child.getBottom(), paint);
        }
    }
}
