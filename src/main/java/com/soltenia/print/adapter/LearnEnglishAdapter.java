/*
 * Shows each HomeMainData as an image set through setImageRes plus its title, and forwards taps on
 * the whole item layout to the position listener. Unlike the home adapters, it has no label and
 * never hides an item. The listener must be set before binding to be attached, because convert
 * reads the field each time.
 */
package com.soltenia.print.adapter;

import android.content.Context;

import com.soltenia.print.R;
import com.soltenia.print.base.adapter.BaseAdapter;
import com.soltenia.print.base.adapter.BaseHolder;
import com.soltenia.print.base.adapter.OnItemClickListener;
import com.soltenia.print.bean.HomeMainData;

import java.util.List;

public class LearnEnglishAdapter extends BaseAdapter<HomeMainData> {
    OnItemClickListener.OnClickWithPositionListener onClickWithPositionListener;

    public LearnEnglishAdapter(Context mContext, List<HomeMainData> data, int layoutId) {
        super(mContext, data, layoutId);
    }

    public void setOnClickWithPositionListener(OnItemClickListener.OnClickWithPositionListener onClickWithPositionListener) {
        this.onClickWithPositionListener = onClickWithPositionListener;
    }

    @Override
    public void convert(BaseHolder holder, HomeMainData data) {
        holder.setImageRes(R.id.eng_item_img, data.getImg())
                .setTextViewText(R.id.eng_item_tv, data.getTitle())
                .setOnClickListener(onClickWithPositionListener, R.id.eng_item_layout);

    }

}
