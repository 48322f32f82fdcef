/*
 * Shows WrongTypeListData names as text chips and highlights the chip at the position last given
 * to setmPosition. That chip gets red_round_btn with white text; every other chip gets
 * red_white_bac with 0xFFED715F text.
 */
package com.soltenia.print.adapter;

import android.content.Context;
import android.widget.TextView;

import com.soltenia.print.R;
import com.soltenia.print.base.adapter.BaseAdapter;
import com.soltenia.print.base.adapter.BaseHolder;
import com.soltenia.print.base.adapter.OnItemClickListener;
import com.soltenia.print.bean.WrongTypeListData;

import java.util.List;

public class WrongCollectionAdapter extends BaseAdapter<WrongTypeListData> {

    /**
     * -1 matches no adapter position, so no chip is highlighted until setmPosition is called.
     */
    int mPosition = -1;

    public void setmPosition(int mPosition) {
        this.mPosition = mPosition;
        // Every row is rebound because both the old and the new highlighted chip must change
        // colour.
        notifyDataSetChanged();
    }

    public WrongCollectionAdapter(Context mContext, List<WrongTypeListData> mList, int itemLayoutId) {
        super(mContext, mList, itemLayoutId);
    }

    OnItemClickListener.OnClickWithPositionListener listener;
    public void setListener(OnItemClickListener.OnClickWithPositionListener listener){
        this.listener=listener;
    }

    @Override
    public void convert(BaseHolder holder, WrongTypeListData data) {
        TextView textView=holder.getView(R.id.item_collection_text);
        textView.setText(data.getName());

        holder.setOnClickListener(listener,R.id.item_collection_text);

        if(mPosition==holder.getAdapterPosition()){
            textView.setBackgroundResource(R.drawable.red_round_btn);
            textView.setTextColor(0xFFFFFFFF);
        }else {
            textView.setBackgroundResource(R.drawable.red_white_bac);
            textView.setTextColor(0xFFED715F);
        }
    }
}
