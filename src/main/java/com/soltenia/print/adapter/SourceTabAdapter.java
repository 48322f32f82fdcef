/*
 * Renders a row of tabs from SourceTabData, each a text label with its own background resource and
 * an image. Only the tab whose adapter position equals the value given to setId shows its image;
 * the others hide theirs. A tap on a tab's text goes to positionListener with the holder's adapter
 * position at click time. setId does not refresh rows, so moving the mark also needs a notify call
 * on the adapter.
 */
package com.soltenia.print.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.soltenia.print.R;
import com.soltenia.print.base.adapter.BaseAdapter;
import com.soltenia.print.base.adapter.BaseHolder;
import com.soltenia.print.base.adapter.OnItemClickListener;
import com.soltenia.print.bean.SourceTabData;

import java.util.List;

public class SourceTabAdapter extends BaseAdapter<SourceTabData> {

    /**
     * Compared with each row's adapter position. It is 0 by default, so the first tab is marked
     * until setId is called.
     */
    private int mId;
    OnItemClickListener.OnClickWithPositionListener positionListener;

    public void setId(int id) {
        mId = id;
    }

    public void setPositionListener(OnItemClickListener.OnClickWithPositionListener positionListener) {
        this.positionListener = positionListener;
    }

    public SourceTabAdapter(Context mContext, List<SourceTabData> mList, int itemLayoutId) {
        super(mContext, mList, itemLayoutId);
    }

    @Override
    public void convert(BaseHolder holder, SourceTabData sourceTabData) {

        TextView textView = holder.getView(R.id.source_tab_txt);
        textView.setText(sourceTabData.getTitle());
        textView.setBackgroundResource(sourceTabData.getTxtbac());


        ImageView imageView = holder.getView(R.id.source_tab_img);
        imageView.setImageResource(sourceTabData.getDaosanjiao());
        if (mId == holder.getAdapterPosition()){
            imageView.setVisibility(View.VISIBLE);
        }else {
            // INVISIBLE keeps the image's space in the layout, unlike GONE, so the tab does not
            // shift when the mark moves.
            imageView.setVisibility(View.INVISIBLE);
        }

        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is read at click time, so one set after binding still receives
                // taps; without one, taps are ignored.
                if (positionListener != null){
                    positionListener.onClick(view,holder.getAdapterPosition(),holder);
                }
            }
        });

    }
}
