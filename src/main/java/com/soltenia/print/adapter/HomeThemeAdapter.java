/*
 * Same tile binding as the home adapter: a HomeMainData image set through setImageRes, a title,
 * and taps on the layout go to the position listener. A "4寸" label hides the tile at position 9
 * instead of 7.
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

public class HomeThemeAdapter extends BaseAdapter<HomeMainData> {

    /**
     * Empty until setLable runs, which keeps every tile visible.
     */
    private String typeName = "";
    OnItemClickListener.OnClickWithPositionListener onClickWithPositionListener;

    public HomeThemeAdapter(Context mContext, List<HomeMainData> data, int layoutId) {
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
        LinearLayout ll = (LinearLayout)holder.getView(R.id.item_home_layout);
        // For a "4寸" label the tenth tile (index 9) is made INVISIBLE, so its space stays
        // reserved. Every other tile is set back to VISIBLE because holders are reused across
        // positions.
        if (typeName.contains("4寸") && holder.getAdapterPosition() == 9) {
            ll.setVisibility(View.INVISIBLE);
        } else {
            ll.setVisibility(View.VISIBLE);
        }
    }

}
