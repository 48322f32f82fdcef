/*
 * Binds each GoodFriendData to a friend row: the avatar is loaded by URL, the id is shown with an
 * "ID:" prefix, and the name is shown. It also sets the follow button's label and colour from
 * all_follow_state. Taps on the private-message view and on the follow view both go to the one
 * position listener, and convert reads that field at each bind.
 */
package com.soltenia.print.adapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import com.soltenia.print.R;
import com.soltenia.print.base.adapter.BaseAdapter;
import com.soltenia.print.base.adapter.BaseHolder;
import com.soltenia.print.base.adapter.OnItemClickListener;
import com.soltenia.print.bean.GoodFriendData;

import java.util.List;

public class GoodFriendAdapter extends BaseAdapter<GoodFriendData> {

    OnItemClickListener.OnClickWithPositionListener onClickWithPositionListener;

    public void setOnClickWithPositionListener(OnItemClickListener.OnClickWithPositionListener onClickWithPositionListener) {
        this.onClickWithPositionListener = onClickWithPositionListener;
    }

    public GoodFriendAdapter(Context mContext, List<GoodFriendData> data, int layoutId) {
        super(mContext, data, layoutId);
    }

    @Override
    public void convert(BaseHolder holder, final GoodFriendData data) {
        holder.setImageGlide(R.id.friend_img, data.getHeadimg());
        holder.setTextViewText(R.id.friend_sinature, "ID:" + data.getId());
        holder.setTextViewText(R.id.friend_name, data.getName());

        //私信第一位
        holder.setOnClickListener(onClickWithPositionListener, R.id.friend_private_latter);

        //关注第二位
        holder.setOnClickListener(onClickWithPositionListener, R.id.follow_view);
        TextView line_iv = (TextView) holder.getView(R.id.follow_view);
        // State 0 shows "已关注" (following) in grey and 1 shows "相互关注" (mutual) in grey. Any other
        // value, for example 2 or -1, shows "+ 关注" in the accent colour. Every branch sets both
        // text and colour, so a recycled row never keeps the previous item's look.
        if (data.getAll_follow_state() == 0) {
            line_iv.setText("已关注");
            line_iv.setTextColor(Color.parseColor("#B2B2B2"));
        } else if (data.getAll_follow_state() == 1) {
            line_iv.setText("相互关注");
            line_iv.setTextColor(Color.parseColor("#B2B2B2"));
        } else {
            line_iv.setText("+ 关注");
            line_iv.setTextColor(Color.parseColor("#ED715F"));
        }

    }
}
