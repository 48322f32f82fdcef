/*
 * A vertical LinearLayout that rebuilds itself on every setList. The entries are cut to MAX and
 * grouped into horizontal rows of one or three equal-weight ImageViews, and each is loaded through
 * GlideUtils. A click on a view forwards its index to whichever listener is set at the moment of
 * the tap.
 */
package com.soltenia.print.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.soltenia.print.customview.Dip2Px;
import com.soltenia.print.util.GlideUtils;

import java.util.List;

/**
 * A post's pictures as a grid: one picture shows large, more show three to a row, at most nine.
 * A tap on a picture reports its index.
 */
public class MultiImageView extends LinearLayout {
    private static final int MAX = 9;
    private OnItemClickListener onItemClickListener;

    public MultiImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setList(List<String> list) {
        // Old rows are removed first, so a null or empty list leaves the view empty.
        removeAllViews();
        if (list == null) {
            return;
        }
        int size = Math.min(list.size(), MAX);
        int columns = size == 1 ? 1 : 3;
        int height = Dip2Px.dip2px(size == 1 ? 200 : 100);
        int margin = Dip2Px.dip2px(2);
        LinearLayout row = null;
        for (int i = 0; i < size; i++) {
            if (i % columns == 0) {
                row = new LinearLayout(getContext());
                // Five pictures in three columns make rows of three and two; weightSum 3 keeps
                // each slot a third wide, so the short row leaves its last third blank.
                row.setWeightSum(columns);
                addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            LayoutParams params = new LayoutParams(0, height, 1);
            params.setMargins(margin, margin, margin, margin);
            row.addView(imageView, params);
            GlideUtils.loaadBigImage(list.get(i), imageView);
            // Copied into a final local for the click closure; the listener field is read at click
            // time, so a listener set after setList still receives clicks.
            final int position = i;
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(v, position);
                    }
                }
            });
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
