/*
 * Displays a conversation in a RecyclerView with two kinds of row. Messages whose uid equals the
 * uid given at construction use the send layout, and all others use the receive layout.
 * getItemViewType picks the kind, and onCreateViewHolder inflates the matching layout and holder.
 * onBindViewHolder then fills the time and avatar and wires the message view's click to the
 * OnClickItemListener. The list is kept by reference, so any change to it needs a RecyclerView
 * notify call.
 */
package com.soltenia.print.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soltenia.print.R;
import com.soltenia.print.base.OnClickItemListener;
import com.soltenia.print.bean.LetterData;
import com.soltenia.print.util.CircleImageView;
import com.soltenia.print.util.GlideUtils;
import com.soltenia.print.util.MLog;

import java.util.List;

public class LetterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<LetterData> dataList;
    private Context mContext;
    /**
     * These two values are the only types getItemViewType returns, and onCreateViewHolder builds a
     * holder for each.
     */
    public final int SEND_VIEW = 1;
    public final int RECEIVE_VIEW = 2;
    /**
     * getItemViewType calls uid.equals, so uid must not be null. head is the avatar URL shown on
     * every sent row.
     */
    private String uid, name, head;
    private OnClickItemListener clickListener;

    public LetterAdapter(List<LetterData> dataList, String uid, String name, String head) {
        this.dataList = dataList;
        this.uid = uid;
        this.name = name;
        this.head = head;
    }

    public void setClickListener(OnClickItemListener clickListener) {
        this.clickListener = clickListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // mContext stays null until the first holder has been created.
        mContext = viewGroup.getContext();
        View view;
        RecyclerView.ViewHolder viewHolder = null;
        switch (viewType) {
            case SEND_VIEW:
                view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_send_layout, viewGroup, false);
                viewHolder = new SendViewHolder(view);
                break;
            case RECEIVE_VIEW:
                view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_receive_layout, viewGroup, false);
                viewHolder = new ReceiveViewHolder(view);
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // Dispatches on the holder's class, which matches the view type because onCreateViewHolder
        // built that class from the same type.
        if (holder instanceof SendViewHolder) {
            MLog.i("发出" + position);
            SendViewHolder vh = (SendViewHolder) holder;
            vh.timeView.setText(dataList.get(position).getAdd_time());
            GlideUtils.loadCircleImageView(head, vh.circleImageView);
            // The click reports holder.getAdapterPosition() at tap time, not the bound position,
            // so the index stays right after inserts or removals. During a pending removal it can
            // be RecyclerView.NO_POSITION. clickListener is also read at tap time, so a listener
            // set after binding still works.
            vh.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (clickListener != null) {
                        clickListener.onClickItem(view, holder.getAdapterPosition());
                    }
                }
            });
        } else {
            MLog.i("接收" + position);
            ReceiveViewHolder vh = (ReceiveViewHolder) holder;
            vh.timeView.setText(dataList.get(position).getAdd_time());
            // Received rows take the avatar from the message's own user. A message whose
            // getUuser() is null would throw here.
            GlideUtils.loadCircleImageView(dataList.get(position).getUuser().getGetheadimg(), vh.circleImageView);
            vh.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (clickListener != null) {
                        clickListener.onClickItem(view, holder.getAdapterPosition());
                    }
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // For example, with uid "12" a message whose getUid() equals "12" gets SEND_VIEW (1), and
        // one from "34" gets RECEIVE_VIEW (2).
        return uid.equals(dataList.get(position).getUid()) ? SEND_VIEW : RECEIVE_VIEW;
    }

    /**
     * The field types must match the views in item_send_layout; ButterKnife.bind checks this in
     * the constructor.
     */
    class SendViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_send_time)
        TextView timeView;
        @BindView(R.id.item_send_img)
        TextView imageView;
        @BindView(R.id.item_send_name)
        TextView nameView;
        @BindView(R.id.item_send_headimg)
        CircleImageView circleImageView;

        public SendViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Same pattern for received rows, except that imageView is a LinearLayout here.
     */
    class ReceiveViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_receive_time)
        TextView timeView;
        @BindView(R.id.item_receive_img)
        LinearLayout imageView;
        @BindView(R.id.item_receive_name)
        TextView nameView;
        @BindView(R.id.item_receive_headimg)
        CircleImageView circleImageView;

        public ReceiveViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
