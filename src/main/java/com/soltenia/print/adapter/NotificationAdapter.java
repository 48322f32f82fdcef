/*
 * Lists private-message conversations. Each row shows the other user's name and avatar from
 * getYuser(), the time, a fixed "[小纸条]" label instead of message text, and an unread badge. Taps
 * on the row layout go to the position listener.
 */
package com.soltenia.print.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.soltenia.print.R;
import com.soltenia.print.base.adapter.BaseAdapter;
import com.soltenia.print.base.adapter.BaseHolder;
import com.soltenia.print.base.adapter.OnItemClickListener;
import com.soltenia.print.bean.NotificationData;

import java.util.List;

public class NotificationAdapter extends BaseAdapter<NotificationData> {

    OnItemClickListener.OnClickWithPositionListener positionListener;
    private String uid;

    public void setPositionListener(OnItemClickListener.OnClickWithPositionListener positionListener) {
        this.positionListener = positionListener;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public NotificationAdapter(Context mContext, List<NotificationData> data, int layoutId) {
        super(mContext, data, layoutId);
    }

    @Override
    public void convert(BaseHolder holder, NotificationData data) {
        // getYuser() must not be null for any item, since its name and avatar are read directly.
        holder.setTextViewText(R.id.item_letter_notify_name,data.getYuser().getName());
        holder.setImageGlide(R.id.item_letter_notify_hend, data.getYuser().getGetheadimg());
        holder.setTextViewText(R.id.item_letter_notify_time,data.getAdd_time());
        holder.setTextViewText(R.id.item_letter_notify_content, "[小纸条]");
        TextView count = (TextView) holder.getView(R.id.item_letter_count);
        // The unread count arrives as a string. Exactly "0" hides the badge with INVISIBLE, which
        // keeps its space, and any other value such as "3" is shown as is. A null count throws
        // here.
        if (data.getUnread_count().equals("0")){
            count.setVisibility(View.INVISIBLE);
        }else {
            count.setVisibility(View.VISIBLE);
            count.setText(data.getUnread_count());
        }
        holder.setOnClickListener(positionListener,R.id.item_letter_notify_layout);
    }
}
