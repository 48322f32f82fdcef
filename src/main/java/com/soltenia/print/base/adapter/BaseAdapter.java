/*
 * A generic RecyclerView adapter that inflates one item layout for each row and passes each row's
 * data to the subclass's convert method through a BaseHolder. When the footer is enabled and the
 * list holds more than nine items, one extra row is added, inflated from the bottom layout and
 * bound to nothing. addData and setData change the stored list and then refresh the whole view.
 */
package com.soltenia.print.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.soltenia.print.R;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseAdapter<T> extends RecyclerView.Adapter {
    protected List<T> mData;
    protected Context mContext;
    private int layoutId;
    public final int NORMALVIEW = 0;//normal item view
    public final int BottomView = 1;//bottom item view
    private View mView;
    private boolean isVisiable;

    public BaseAdapter(Context context, List<T> data, int layoutId) {
        mContext = context;
        // A null list becomes an empty one; a non-null list is stored as given, so later addData
        // or setData calls change the caller's list too.
        mData = data == null ? new ArrayList<T>() : data;
        this.layoutId = layoutId;
    }

    public void setVisiable(boolean visiable) {
        isVisiable = visiable;
    }

    public void addData(List<T> data) {
        if (data != null) {
            mData.addAll(data);
        }
        // The refresh runs even when data is null, so setData(null) still clears the rows on
        // screen.
        notifyDataSetChanged();
    }

    public void setData(List<T> data) {
        mData.clear();
        addData(data);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case NORMALVIEW:
                mView = ((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(layoutId, parent, false);
                holder = new BaseHolder(mView);
                break;
            case BottomView:
                View bottomView = ((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.bottom_layout, parent, false);
                holder = new BottomHolder(bottomView);
                break;
        }


        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The footer row's position equals mData.size(), so it must be skipped here or mData.get
        // would throw.
        if (holder instanceof BaseHolder) {
            BaseHolder baseHolder = (BaseHolder) holder;
            baseHolder.position = position;
            convert(baseHolder, mData.get(position));
        }
    }


    public class BottomHolder extends RecyclerView.ViewHolder {

        public BottomHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    // The bottom view follows the data when it is shown and there are more than 9 items
    @Override
    public int getItemViewType(int position) {

        // Example: with the footer on and 12 items, getItemCount gives 13 and position 12 is the
        // footer; with exactly 9 items no footer row exists.
        return isVisiable && mData.size() > 9 && mData.size() == position ? BottomView : NORMALVIEW;

    }

    @Override
    public int getItemCount() {
        return mData.size() > 9 && isVisiable ? mData.size() + 1 : mData.size();
    }


    public abstract void convert(BaseHolder holder, T data);
}
