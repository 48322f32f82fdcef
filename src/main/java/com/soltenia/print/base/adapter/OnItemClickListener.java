/*
 * A click listener that forwards each click, with the position and holder fixed at construction,
 * to an OnClickWithPositionListener. Clicks do nothing until a listener is set.
 */
package com.soltenia.print.base.adapter;

import android.view.View;

public class OnItemClickListener implements View.OnClickListener{
    private int mPosition;
    private Object mHolder;
    private OnClickWithPositionListener mOnClickListener;

    public OnItemClickListener(int position, Object holder) {
        mPosition = position;
        mHolder = holder;
    }

    @Override
    public void onClick(View v) {
        if (mOnClickListener != null) {
            // The raw listener type lets the stored holder Object pass as the generic data
            // argument unchecked.
            mOnClickListener.onClick(v, mPosition, mHolder);
        }
    }

    public void setOnClickListener(OnClickWithPositionListener listener) {
        mOnClickListener = listener;
    }

    public interface OnClickWithPositionListener<T> {
        void onClick(View v, int position, T data);
    }



}
