/*
 * Lists SalesmanData names in a RecyclerView, one text row per item, and styles each row by the
 * item's check flag. Checked rows get the highlight background and text colors and show the side
 * image. Unchecked rows get the plain colors and the image is removed. Taps on a row's text go to
 * the OnClickItemListener with the holder's current position.
 */
package com.soltenia.print.adapter;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soltenia.print.R;
import com.soltenia.print.base.OnClickItemListener;
import com.soltenia.print.bean.SalesmanData;

import java.util.List;

/**
 * 业务员适配器
 */

public class SalesmanAdapter extends RecyclerView.Adapter<SalesmanAdapter.ViewHolder> {

    List<SalesmanData> list;

    OnClickItemListener onClickItemListener;

    public void setOnClickItemListener(OnClickItemListener onClickItemListener) {
        this.onClickItemListener = onClickItemListener;
    }

    public SalesmanAdapter(List<SalesmanData> list) {
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_text_view, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Gravity and padding are set on every bind. setPadding sets all four sides, so the left
        // becomes 50 pixels and any padding from the layout is replaced.
        holder.mTextView.setGravity(Gravity.CENTER_VERTICAL);
        holder.mTextView.setText(list.get(position).getName());
        holder.mTextView.setPadding(50, 0, 0, 0);
        // Both branches set the background, the text color and the image visibility, so a recycled
        // holder never keeps the previous item's look.
        if (list.get(position).isCheck()) {
            holder.mTextView.setBackgroundColor(0xffedf4ff);
            holder.mTextView.setTextColor(0xff4b8fff);
            holder.imageView.setVisibility(View.VISIBLE);
        } else {
            holder.mTextView.setBackgroundColor(0xffffffff);
            holder.mTextView.setTextColor(0xff5a5a76);
            holder.imageView.setVisibility(View.GONE);
        }

        holder.mTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickItemListener != null) {
                    // The position is read when the click happens, so it matches the row even
                    // after the list has shifted.
                    onClickItemListener.onClickItem(v, holder.getAdapterPosition());
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // An empty list produces no rows.
        return list.isEmpty() ? 0 : list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_text_view_id)
        TextView mTextView;
        @BindView(R.id.item_image)
        ImageView imageView;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
