/*
 * Fills home tiles from HomeMainData with an image set through setImageRes and a title, and sends
 * taps on the tile layout to the position listener. The label given to setLable can hide one tile,
 * so set it before the items are bound or refresh afterwards.
 */
package com.soltenia.print.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.soltenia.print.R;
import com.soltenia.print.base.adapter.BaseAdapter;
import com.soltenia.print.base.adapter.BaseHolder;
import com.soltenia.print.base.adapter.OnItemClickListener;
import com.soltenia.print.bean.HomeMainData;

import java.util.List;

public class HomeNewAdapter extends BaseAdapter<HomeMainData> {
    OnItemClickListener.OnClickWithPositionListener onClickWithPositionListener;
    /**
     * Empty by default, so contains("4寸") is false and every tile stays visible until setLable is
     * called.
     */
    private String typeName = "";

    public HomeNewAdapter(Context mContext, List<HomeMainData> data, int layoutId) {
        super(mContext, data, layoutId);
    }

    public void setLable(String typeName) {
        this.typeName = typeName;
    }

    public void setOnClickWithPositionListener(OnItemClickListener.OnClickWithPositionListener onClickWithPositionListener) {
        this.onClickWithPositionListener = onClickWithPositionListener;
    }

    @Override
    public void convert(BaseHolder holder, HomeMainData data) {
        holder.setImageRes(R.id.item_home_img, data.getImg())
                .setTextViewText(R.id.item_home_title, data.getTitle())
                .setOnClickListener(onClickWithPositionListener, R.id.item_home_layout);
       final LinearLayout ll = (LinearLayout)holder.getView(R.id.item_home_layout);
       // With a label containing "4寸", the tile at adapter position 7 (the eighth) becomes
       // INVISIBLE and keeps its slot without drawing. The else branch restores VISIBLE because a
       // recycled holder that was hidden could be reused at another position.
       if (typeName.contains("4寸") && holder.getAdapterPosition() == 7){
           ll.setVisibility(View.INVISIBLE);
       } else {
           ll.setVisibility(View.VISIBLE);
       }

    }

}
