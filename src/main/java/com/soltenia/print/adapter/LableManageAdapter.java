/*
 * Lists plain strings, one per row, and sends taps on each row's delete view to the position
 * listener. The caller then finds the affected string by the reported position in its own list.
 */
package com.soltenia.print.adapter;

import android.content.Context;

import com.soltenia.print.R;
import com.soltenia.print.base.adapter.BaseAdapter;
import com.soltenia.print.base.adapter.BaseHolder;
import com.soltenia.print.base.adapter.OnItemClickListener;

import java.util.List;

public class LableManageAdapter extends BaseAdapter<String>{

    OnItemClickListener.OnClickWithPositionListener positionListener;

    public void setPositionListener(OnItemClickListener.OnClickWithPositionListener positionListener) {
        this.positionListener = positionListener;
    }

    public LableManageAdapter(Context mContext, List<String> data, int layoutId) {
        super(mContext, data, layoutId);
    }

    @Override
    public void convert(BaseHolder holder, String data) {
        holder.setTextViewText(R.id.lable_item_textview, data);
        // Only the delete view is clickable here; taps elsewhere in the row are not routed to the
        // listener.
        holder.setOnClickListener(positionListener,R.id.lable_item_del);
    }

}
