/*
 * Lists help topics as rows of title text taken from UseHelpData.getTitle, and forwards a tap on a
 * title to onClickWithPositionListener.
 */
package com.soltenia.print.adapter;

import android.content.Context;

import com.soltenia.print.R;
import com.soltenia.print.base.adapter.BaseAdapter;
import com.soltenia.print.base.adapter.BaseHolder;
import com.soltenia.print.base.adapter.OnItemClickListener;
import com.soltenia.print.bean.UseHelpData;

import java.util.List;

public class UseHelpAdapter extends BaseAdapter<UseHelpData> {

    OnItemClickListener.OnClickWithPositionListener onClickWithPositionListener;

    public void setOnClickWithPositionListener(OnItemClickListener.OnClickWithPositionListener onClickWithPositionListener) {
        this.onClickWithPositionListener = onClickWithPositionListener;
    }

    public UseHelpAdapter(Context mContext, List<UseHelpData> mList, int itemLayoutId) {
        super(mContext, mList, itemLayoutId);
    }

    @Override
    public void convert(BaseHolder holder, UseHelpData data) {


        // The listener reference is handed over when the row is bound, so a listener set after
        // binding reaches only rows bound later.
        holder
                .setTextViewText(R.id.item_use_help_txt,data.getTitle())
                .setOnClickListener(onClickWithPositionListener ,R.id.item_use_help_txt);
    }
}
