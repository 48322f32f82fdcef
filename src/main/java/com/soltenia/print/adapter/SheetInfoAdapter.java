/*
 * Shows a list of strings as rows of single TextViews, rotated 90 degrees when flag is 0 and
 * upright otherwise. The list is supplied only through setListData, which also refreshes all rows.
 * It must be called before the adapter is shown, because getItemCount reads the list.
 */
package com.soltenia.print.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soltenia.print.R;
import com.soltenia.print.util.MLog;

import java.util.List;

/**
 * 文本列表适配器，flag 为 0 时文字旋转 90 度
 */

public class SheetInfoAdapter extends RecyclerView.Adapter<SheetInfoAdapter.ViewHolder> {

    List<String> list;

    /**
     * Read on each bind. The default 0 means rotated text until setFlag gives another value, and a
     * change only affects rows bound afterwards.
     */
    int flag;

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public void setListData(List<String> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_big_info, parent, false);
        return new ViewHolder(view);

    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        MLog.i("MLog:" + list.get(position));
        if (flag == 0) {

            holder.mTextView.setRotation(90);
            holder.mTextView.setText(list.get(position));

        } else {

            // Rotation is reset here because holders are recycled, and one may still carry the
            // 90-degree rotation from a bind made before the flag changed.
            holder.mTextView.setRotation(0);
            holder.mTextView.setText(list.get(position));
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.big_info_tv)
        TextView mTextView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }
}
