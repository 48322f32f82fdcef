/*
 * Binds each SearchPersonalData result to a row with an avatar, a name, an ID line and a follow
 * button whose label and color come from the two follow state fields. Taps on the private-message
 * view, the follow button and the avatar all go to the single listener set by
 * setOnClickWithPositionListener.
 */
package com.soltenia.print.adapter;

import android.content.Context;
import android.widget.TextView;

import com.soltenia.print.R;
import com.soltenia.print.base.adapter.BaseAdapter;
import com.soltenia.print.base.adapter.BaseHolder;
import com.soltenia.print.base.adapter.OnItemClickListener;
import com.soltenia.print.bean.SearchPersonalData;

import java.util.List;

/**
 * 搜索个人适配器
 */

public class SearchPersonalAdapter extends BaseAdapter<SearchPersonalData> {

    OnItemClickListener.OnClickWithPositionListener onClickWithPositionListener;

    public void setOnClickWithPositionListener(OnItemClickListener.OnClickWithPositionListener onClickWithPositionListener) {
        this.onClickWithPositionListener = onClickWithPositionListener;
    }

    public SearchPersonalAdapter(Context context, List<SearchPersonalData> items, int layoutId) {
        super(context, items, layoutId);
    }

    @Override
    public void convert(BaseHolder holder, SearchPersonalData item) {
        holder.setImageGlide(R.id.friend_img, item.getHeadimg());
        holder.setTextViewText(R.id.friend_sinature, "ID:" + item.getId());
        holder.setTextViewText(R.id.friend_name, item.getName());

        TextView textView = (TextView) holder.getView(R.id.follow_view);
        // The mutual flag is checked first, so an item with both flags at 1 shows the mutual
        // label. Only a follow_state of 1 without the mutual flag shows the followed label. Any
        // other combination shows the follow prompt in the accent color.
        if (item.getAll_follow_state() == 1) {
            textView.setText("相互关注");
            textView.setTextColor(0xffb2b2b2);
        } else if (item.getFollow_state() == 1) {
            textView.setText("已关注");
            textView.setTextColor(0xffb2b2b2);
        } else {
            textView.setText("+ 关注");
            textView.setTextColor(0xffed715f);
        }

        holder.setOnClickListener(onClickWithPositionListener, R.id.friend_private_latter);
        holder.setOnClickListener(onClickWithPositionListener, R.id.follow_view);
        holder.setOnClickListener(onClickWithPositionListener, R.id.friend_img);

    }

}
