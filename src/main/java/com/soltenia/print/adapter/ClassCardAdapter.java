/*
 * Shows a list of strings as tappable cards in a RecyclerView. Each card's text view forwards a
 * tap, with the card's current adapter position, to the listener set through setOnItemClickView.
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

import java.util.List;

public class ClassCardAdapter extends RecyclerView.Adapter<ClassCardAdapter.ViewHolder> {

    /**
     * The list passed in by the caller is used directly, so a caller who changes it must then
     * notify the adapter.
     */
    List<String> mList;
    setOnItemClickView onItemClickView;

    public void setOnItemClickView(setOnItemClickView onItemClickView) {
        this.onItemClickView = onItemClickView;
    }

    public interface setOnItemClickView {
        void setOnClickView(int pos);
    }

    public ClassCardAdapter(List<String> mList) {
        this.mList = mList;
    }

    @NonNull
    @Override
    public ClassCardAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The parent is passed only so the inflater can work out layout params; with attachToRoot
        // false the RecyclerView adds the view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_calss_card, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ClassCardAdapter.ViewHolder holder, final int position) {
        holder.mTitle.setText(mList.get(position).toString());

        holder.mTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read when the tap happens rather than captured at bind time, so
                // a card that moved after binding still reports its current index. A tap with no
                // listener set is ignored.
                if (onItemClickView != null)
                    onItemClickView.setOnClickView(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.class_card_tv)
        TextView mTitle;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
