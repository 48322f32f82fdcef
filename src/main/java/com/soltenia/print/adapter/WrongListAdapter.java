/*
 * Lists WrongListData entries with image, name and add_time. In edit mode each row also shows a
 * select mark whose selected state follows the item's isCheck. setEdt switches edit mode and
 * rebinds every row, so all marks appear or vanish together. Taps anywhere on
 * item_wrong_list_layout go to listener.
 */
package com.soltenia.print.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.soltenia.print.R;
import com.soltenia.print.base.adapter.BaseAdapter;
import com.soltenia.print.base.adapter.BaseHolder;
import com.soltenia.print.base.adapter.OnItemClickListener;
import com.soltenia.print.bean.WrongListData;

import java.util.List;

public class WrongListAdapter extends BaseAdapter<WrongListData> {

    public WrongListAdapter(Context mContext, List<WrongListData> mList, int itemLayoutId) {
        super(mContext, mList, itemLayoutId);
    }

    private boolean isEdt;

    public void setEdt(boolean isEdt) {
        this.isEdt = isEdt;
        notifyDataSetChanged();
    }

    OnItemClickListener.OnClickWithPositionListener listener;
    public void setListener(OnItemClickListener.OnClickWithPositionListener listener){
        this.listener=listener;
    }


    @Override
    public void convert(BaseHolder holder, WrongListData data) {
        ImageView imageView=holder.getView(R.id.item_wrong_list_select);
        if(isEdt){
            imageView.setVisibility(View.VISIBLE);
        }else {
            // GONE removes the mark's space outside edit mode, so the row content can take that
            // room.
            imageView.setVisibility(View.GONE);
        }
        // isCheck is read on each bind, so a changed check state shows only after the row is
        // rebound, for example through setEdt or a notify call.
        imageView.setSelected(data.isCheck());

        holder
                .setImageGlide(R.id.item_wrong_list_img,data.getImage())
                .setTextViewText(R.id.item_wrong_list_content,data.getName())
                .setTextViewText(R.id.item_wrong_list_time,data.getAdd_time())
                .setOnClickListener(listener,R.id.item_wrong_list_layout);

    }
}
