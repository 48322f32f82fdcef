/*
 * Shows a list of image strings, one per row, by passing each string to BaseHolder.setImageGlide
 * for square_item_imgId. Taps on that image go to the listener from setListener. The listener is
 * read when a row is bound, so it should be set before rows are shown.
 */
package com.soltenia.print.adapter;

import android.content.Context;

import com.soltenia.print.R;
import com.soltenia.print.base.adapter.BaseAdapter;
import com.soltenia.print.base.adapter.BaseHolder;
import com.soltenia.print.base.adapter.OnItemClickListener;

import java.util.List;

public class SquareItemAdapter extends BaseAdapter<String> {
    OnItemClickListener.OnClickWithPositionListener listener;

    public void setListener(OnItemClickListener.OnClickWithPositionListener listener) {
        this.listener = listener;
    }

    public SquareItemAdapter(Context mContext, List<String> mList, int itemLayoutId) {
        super(mContext, mList, itemLayoutId);
    }

    @Override
    public void convert(BaseHolder holder, String s) {

        holder
                .setImageGlide(R.id.square_item_imgId,s)
                .setOnClickListener(listener,R.id.square_item_imgId);
    }
}
