/*
 * Shows TypeImgData images, loading each through GlideUtils.loaadBigImage. The image at the
 * position given to setPosition is framed with red_white_bac, and the others get a plain white
 * background. Taps on an image go to listener.
 */
package com.soltenia.print.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.soltenia.print.R;
import com.soltenia.print.base.adapter.BaseAdapter;
import com.soltenia.print.base.adapter.BaseHolder;
import com.soltenia.print.base.adapter.OnItemClickListener;
import com.soltenia.print.bean.TypeImgData;
import com.soltenia.print.util.GlideUtils;

import java.util.List;

public class WrongDialogAdapter extends BaseAdapter<TypeImgData> {

    /**
     * -1 matches no adapter position, so no image is framed until setPosition is called.
     */
    private int mPosition = -1;

    public WrongDialogAdapter(Context mContext, List<TypeImgData> mList, int itemLayoutId) {
        super(mContext, mList, itemLayoutId);
    }

    OnItemClickListener.OnClickWithPositionListener listener;
    public void setListener(OnItemClickListener.OnClickWithPositionListener listener){
        this.listener=listener;
    }

    public void setPosition(int mPosition){
        // Unlike WrongCollectionAdapter.setmPosition, nothing is refreshed here, so the caller
        // must notify the adapter for the frame to move.
        this.mPosition=mPosition;
    }

    @Override
    public void convert(BaseHolder holder, TypeImgData img) {
        ImageView imageView=holder.getView(R.id.item_wrong_dialog_img);

        GlideUtils.loaadBigImage(img.getImg(), imageView);

        holder.setOnClickListener(listener,R.id.item_wrong_dialog_img);
        if(mPosition==holder.getAdapterPosition()){
            imageView.setBackgroundResource(R.drawable.red_white_bac);
        }else {
            imageView.setBackgroundColor(0xFFFFFFFF);
        }



    }
}
