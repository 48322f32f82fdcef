/*
 * Shows template images in a grid or list, with a tap on each image going to the listener set
 * through setPositionListener. Whether a row uses its bundled resource image or its image
 * reference depends on the flag fixed in the constructor.
 */
package com.soltenia.print.adapter;

import android.content.Context;

import com.soltenia.print.R;
import com.soltenia.print.base.adapter.BaseAdapter;
import com.soltenia.print.base.adapter.BaseHolder;
import com.soltenia.print.base.adapter.OnItemClickListener;
import com.soltenia.print.bean.DetailedListData;

import java.util.List;

public class DetailedListAdapter extends BaseAdapter<DetailedListData> {

    OnItemClickListener.OnClickWithPositionListener positionListener;
    /**
     * Fixed at construction: 1 selects getResImg for the built-in templates (server rows carry
     * getImg), and any other value selects getImg.
     */
    int flag;

    public void setPositionListener(OnItemClickListener.OnClickWithPositionListener positionListener) {
        this.positionListener = positionListener;
    }

    public DetailedListAdapter(Context mContext, List<DetailedListData> list, int layoutId, int flag) {
        super(mContext, list, layoutId);
        this.flag = flag;
    }

    @Override
    public void convert(BaseHolder holder, DetailedListData detailedListData) {
        // The resource image is used only when flag is 1 and getImg is null. For example, flag 1
        // with getImg null shows getResImg; flag 1 with getImg set, or flag 0, shows getImg.
        if(flag==1 && detailedListData.getImg()==null) {
            // Both branches register the same listener on the image, so the choice of branch
            // changes only which image source is loaded.
            holder.setOnClickListener(positionListener, R.id.mould_img);
            holder.setImageGlide(R.id.mould_img, detailedListData.getResImg());
        }else{
            holder.setOnClickListener(positionListener, R.id.mould_img);
            holder.setImageGlide(R.id.mould_img, detailedListData.getImg());
        }
    }
}
