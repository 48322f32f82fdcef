/*
 * Shows a list of option strings and highlights the row whose adapter position equals mPosition.
 * When typeId is 4, the last two rows' text gets a different color. Clicks on a row's text go to
 * the position listener with the holder's current position. Both fields are read at bind time, so
 * the adapter must be refreshed after setmPosition for the highlight to move.
 */
package com.soltenia.print.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.soltenia.print.R;
import com.soltenia.print.base.adapter.BaseAdapter;
import com.soltenia.print.base.adapter.BaseHolder;
import com.soltenia.print.base.adapter.OnItemClickListener;

import java.util.List;

/**
 * 选项选择适配器
 */

public class SelectClassAdapter extends BaseAdapter<String> {
    OnItemClickListener.OnClickWithPositionListener positionListener;
    /**
     * -1 matches no adapter position, so no row is highlighted until setmPosition is called.
     */
    int mPosition = -1;

    int typeId;

    public void setmPosition(int mPosition) {
        this.mPosition = mPosition;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public void setPositionListener(OnItemClickListener.OnClickWithPositionListener positionListener) {
        this.positionListener = positionListener;
    }

    public SelectClassAdapter(Context context, List<String> items, int layoutId) {
        super(context, items, layoutId);
    }

    @Override
    public void convert(final BaseHolder holder, String item) {
        TextView tv = (TextView) holder.getView(R.id.seclass_card_tv);
        tv.setText(item);
        if (holder.getAdapterPosition() == mPosition) {
            tv.setBackgroundColor(0xfffdf1ef);
        } else {
            tv.setBackgroundColor(Color.WHITE);
        }
        // 类型 4 时最后两项以高亮色显示
        if (typeId == 4) {
            // Example: with 6 options, positions 4 and 5 pass the test; with a single option,
            // position 0 passes because the bound is -1.
            if (holder.getAdapterPosition() >= mData.size() - 2) {
                tv.setTextColor(0xffed715f);
            } else {
                tv.setTextColor(Color.BLACK);

            }
        } else {
            tv.setTextColor(Color.BLACK);
        }
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                positionListener.onClick(view, holder.getAdapterPosition(), holder);
            }
        });
    }

}
