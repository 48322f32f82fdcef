package com.galmedex.label.adapter;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * A list adapter over dates whose whole rows report clicks and long clicks by position.
 */
public abstract class BaseRecyclerViewAdapter<VH extends BaseRecyclerViewAdapter.BaseRecyclerViewAdapterHolder, T>
        extends RecyclerView.Adapter<VH> {
    protected Context context;
    protected List<T> dates;
    private OnClickItemLister onClickItemLister;
    private OnClickLongItemLister onClickLongItemLister;

    public BaseRecyclerViewAdapter(Context context, List<T> dates) {
        this.context = context;
        this.dates = dates;
    }

    @Override
    public int getItemCount() {
        return dates.size();
    }

    /**
     * Wires the row's clicks, then binds the row as the subclass does.
     */
    @Override
    public void onBindViewHolder(@NonNull final VH holder, int position, @NonNull List<Object> payloads) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickItemLister != null) {
                    onClickItemLister.onClick(v, holder.getAdapterPosition());
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return onClickLongItemLister != null && onClickLongItemLister.onLongClick(v, holder.getAdapterPosition());
            }
        });
        super.onBindViewHolder(holder, position, payloads);
    }

    public void setOnClickItemLister(OnClickItemLister onClickItemLister) {
        this.onClickItemLister = onClickItemLister;
    }

    public void setOnClickLongItemLister(OnClickLongItemLister onClickLongItemLister) {
        this.onClickLongItemLister = onClickLongItemLister;
    }

    public interface OnClickItemLister {
        void onClick(View v, int position);
    }

    public interface OnClickLongItemLister {
        boolean onLongClick(View v, int position);
    }

    public static class BaseRecyclerViewAdapterHolder extends RecyclerView.ViewHolder {
        public BaseRecyclerViewAdapterHolder(View itemView) {
            super(itemView);
        }
    }
}
