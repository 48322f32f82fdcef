/*
 * Shows each SourceTypeListData item as one image, loaded by BaseHolder.setImageGlide from its
 * getSmeta value. Taps on that image go to positionListener, the value last given to
 * setPositionListener.
 */
package com.soltenia.print.adapter;

import android.content.Context;

import com.soltenia.print.R;
import com.soltenia.print.base.adapter.BaseAdapter;
import com.soltenia.print.base.adapter.BaseHolder;
import com.soltenia.print.base.adapter.OnItemClickListener;
import com.soltenia.print.bean.SourceTypeListData;

import java.util.List;

public class SourceTypeListAdapter extends BaseAdapter<SourceTypeListData> {

    OnItemClickListener.OnClickWithPositionListener positionListener;

    public void setPositionListener(OnItemClickListener.OnClickWithPositionListener positionListener) {
        this.positionListener = positionListener;
    }

    public SourceTypeListAdapter(Context mContext, List<SourceTypeListData> mList, int itemLayoutId) {
        super(mContext, mList, itemLayoutId);
    }

    @Override
    public void convert(BaseHolder holder, SourceTypeListData data) {

        // positionListener is passed by value when the row is bound, so setting it later affects
        // only rows bound afterwards.
        holder
                .setImageGlide(R.id.source_type_item_img,data.getSmeta())
                .setOnClickListener(positionListener,R.id.source_type_item_img);
    }
}
