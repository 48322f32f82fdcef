/*
 * Binds each PhotoData row by loading its image path into the row's image view through the
 * holder's Glide helper. It also attaches the listener set by setPositionListener to that same
 * image view. The listener is read at bind time, so it must be set before rows are bound.
 */
package com.soltenia.print.adapter;

import android.content.Context;

import com.soltenia.print.R;
import com.soltenia.print.base.adapter.BaseAdapter;
import com.soltenia.print.base.adapter.BaseHolder;
import com.soltenia.print.base.adapter.OnItemClickListener;
import com.soltenia.print.bean.PhotoData;

import java.util.List;

/**
 * 照片滑动适配器
 */

public class PhotoAdapter extends BaseAdapter<PhotoData> {

    OnItemClickListener.OnClickWithPositionListener positionListener;

    public void setPositionListener(OnItemClickListener.OnClickWithPositionListener positionListener) {
        this.positionListener = positionListener;
    }

    public PhotoAdapter(Context context, List<PhotoData> items, int layoutId) {
        super(context, items, layoutId);
    }

    @Override
    public void convert(BaseHolder holder, PhotoData item) {
        holder.setImageGlide(R.id.img_photo_item, item.getImgPath()).setOnClickListener(positionListener, R.id.img_photo_item);
    }

}
