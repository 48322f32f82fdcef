/*
 * Shows saved items as image tiles. Each tile loads getImage() into mould_img with centre-crop
 * scaling, and taps on that image go to the listener with their position.
 */
package com.soltenia.print.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.soltenia.print.R;
import com.soltenia.print.base.adapter.BaseAdapter;
import com.soltenia.print.base.adapter.BaseHolder;
import com.soltenia.print.base.adapter.OnItemClickListener;
import com.soltenia.print.bean.MyCollectionData;

import java.util.List;

public class MyCollectionAdapter extends BaseAdapter<MyCollectionData> {
    OnItemClickListener.OnClickWithPositionListener listener;

    public void setListener(OnItemClickListener.OnClickWithPositionListener listener) {
        this.listener = listener;
    }

    public MyCollectionAdapter(Context mContext, List<MyCollectionData> data, int layoutId) {
        super(mContext, data, layoutId);
    }

    @Override
    public void convert(BaseHolder holder, MyCollectionData data) {
        ImageView imageView = (ImageView) holder.getView(R.id.mould_img);
        // The scale type is set on every bind, before the load, so a reused ImageView always fills
        // its bounds by cropping.
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        holder.setImageGlide(R.id.mould_img, data.getImage());
        holder.setOnClickListener(listener, R.id.mould_img);
    }
}
