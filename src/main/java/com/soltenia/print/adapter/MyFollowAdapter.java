/*
 * Binds follow-list rows from MyFollowData, reading the avatar and name from the nested user data.
 * Taps on the message view, the follow view and the avatar all go to one position listener. The
 * type from setType chooses the id shown and how follow_state maps to the button: type 0 shows
 * getYid, and any other type shows getMid. convert reads type on every bind, so set it before the
 * list is shown.
 */
package com.soltenia.print.adapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import com.soltenia.print.R;
import com.soltenia.print.base.adapter.BaseAdapter;
import com.soltenia.print.base.adapter.BaseHolder;
import com.soltenia.print.base.adapter.OnItemClickListener;
import com.soltenia.print.bean.MyFollowData;

import java.util.List;

public class MyFollowAdapter extends BaseAdapter<MyFollowData> {
    OnItemClickListener.OnClickWithPositionListener onClickWithPositionListener;

    /**
     * Defaults to 0, so without setType the rows use the getYid branch.
     */
    int type;

    public void setType(int type) {
        this.type = type;
    }

    public void setOnClickWithPositionListener(OnItemClickListener.OnClickWithPositionListener onClickWithPositionListener) {
        this.onClickWithPositionListener = onClickWithPositionListener;
    }

    public MyFollowAdapter(Context mContext, List<MyFollowData> data, int layoutId) {
        super(mContext, data, layoutId);
    }

    @Override
    public void convert(BaseHolder holder, MyFollowData data) {
        holder.setImageGlide(R.id.friend_img, data.getUser_data().getHeadimg());
        holder.setTextViewText(R.id.friend_name, data.getUser_data().getName());

        //私信第一位
        holder.setOnClickListener(onClickWithPositionListener, R.id.friend_private_latter);

        //关注第二位
        holder.setOnClickListener(onClickWithPositionListener, R.id.follow_view);
        holder.setOnClickListener(onClickWithPositionListener, R.id.friend_img);
        TextView follow_tv = (TextView) holder.getView(R.id.follow_view);
        // For type 0, follow_state 0 shows "已关注" and 1 shows "相互关注", both in grey.
        if (type == 0){
            holder.setTextViewText(R.id.friend_sinature, "ID:" + data.getYid());
            if (data.getFollow_state() == 0) {
                follow_tv.setText("已关注");
                follow_tv.setTextColor(Color.parseColor("#B2B2B2"));
            } else if (data.getFollow_state() == 1) {
                follow_tv.setText("相互关注");
                follow_tv.setTextColor(Color.parseColor("#B2B2B2"));
            }
        } else {
            holder.setTextViewText(R.id.friend_sinature, "ID:" + data.getMid());
            // In the other mode, only follow_state 1 shows "相互关注". Every other value, for example
            // 0, shows "+ 关注" in the accent colour.
            if (data.getFollow_state() == 1) {
                follow_tv.setText("相互关注");
                follow_tv.setTextColor(Color.parseColor("#B2B2B2"));
            } else {
                follow_tv.setText("+ 关注");
                follow_tv.setTextColor(Color.parseColor("#ED715F"));
            }
        }
    }
}
