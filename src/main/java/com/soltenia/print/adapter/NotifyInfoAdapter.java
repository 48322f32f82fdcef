/*
 * Fills each notification row from a NotifyInfoBean with a heading chosen by the adapter-wide
 * type, the item's time and its title text. The listener given to setPositionListener is attached
 * to every row's layout. Both type and listener are read at bind time, so they only affect rows
 * bound after they are set.
 */
package com.soltenia.print.adapter;

import android.content.Context;

import com.soltenia.print.R;
import com.soltenia.print.base.adapter.BaseAdapter;
import com.soltenia.print.base.adapter.BaseHolder;
import com.soltenia.print.base.adapter.OnItemClickListener;
import com.soltenia.print.bean.NotifyInfoBean;

import java.util.List;

/**
 * 消息通知列表
 */

public class NotifyInfoAdapter extends BaseAdapter<NotifyInfoBean> {

    OnItemClickListener.OnClickWithPositionListener positionListener;

    /**
     * Picks the heading shown on every row: 0 and 1 select the first two fixed headings, and any
     * other value falls through to the third.
     */
    int type;

    public void setType(int type) {
        this.type = type;
    }

    public void setPositionListener(OnItemClickListener.OnClickWithPositionListener positionListener) {
        this.positionListener = positionListener;
    }

    public NotifyInfoAdapter(Context context, List<NotifyInfoBean> items, int layoutId) {
        super(context, items, layoutId);
    }

    @Override
    public void convert(BaseHolder holder, NotifyInfoBean item) {
        if (type == 0) {
            holder.setTextViewText(R.id.item_notify_title, "评论消息");
        } else if (type == 1) {
            holder.setTextViewText(R.id.item_notify_title, "点赞消息");
        } else {
            holder.setTextViewText(R.id.item_notify_title, "系统消息");
        }
        holder.setTextViewText(R.id.item_notify_times, item.getAdd_time());
        holder.setTextViewText(R.id.item_notify_content, item.getTitle());
        holder.setOnClickListener(positionListener, R.id.item_notify_layout);
    }

}
