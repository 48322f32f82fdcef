/*
 * Holds an editable list of strings in a RecyclerView: setData appends an entry and removeList
 * drops the last one, and each change redraws the whole list. Taps on a row's text report the view
 * and its current adapter position to the listener set through setOnItemClickView.
 */
package com.soltenia.print.adapter;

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
import com.soltenia.print.util.MLog;

import java.util.List;

public class DetailEdtAdapter extends RecyclerView.Adapter<DetailEdtAdapter.ViewHolder> {

    List<String> mList;
    OnItemClickView onItemClickView;
    /**
     * 0, the int default, hides each row's left image; any other value leaves the image as the
     * layout inflates it.
     */
    private int flag;

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public void setOnItemClickView(OnItemClickView onItemClickView) {
        this.onItemClickView = onItemClickView;
    }


    public interface OnItemClickView {
        void setOnClickView(View view, int pos);
    }

    public DetailEdtAdapter(List<String> mList) {
        this.mList = mList;
    }

    /**
     * Appends to the caller's own list and redraws every row, so the new entry shows at the end.
     */
    public void setData(String data) {
        mList.add(data);
        MLog.i("add：suc");
        notifyDataSetChanged();
    }

    public void removeList() {
        // Removing from an empty list does nothing, so no index is out of range.
        if (mList.size() == 0) {
            return;
        }
        mList.remove(mList.size() - 1);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public DetailEdtAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_edt_detailed, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull DetailEdtAdapter.ViewHolder holder, final int position) {
        // Visibility is set only when flag is 0; no branch sets the image visible again.
        if (flag == 0) {
            holder.imageView.setVisibility(View.GONE);
        }
        holder.mTextView.setText(mList.get(position));
        holder.mTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickView != null) {
                    // The position is read when the tap happens, so it stays correct after setData
                    // or removeList.
                    onItemClickView.setOnClickView(view, holder.getAdapterPosition());
                }

            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_detailed_txt)
        TextView mTextView;
        @BindView(R.id.item_left_img)
        ImageView imageView;

        public ViewHolder(@NonNull View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
