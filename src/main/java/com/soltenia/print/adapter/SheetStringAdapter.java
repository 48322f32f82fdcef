/*
 * Shows an array of strings as rows of large text, one string per row, each inflated from
 * item_big_looks. setData replaces the whole array and refreshes every row. The value given to
 * setRotation picks how each row's text is laid out: flag 0 is upright with no padding, and flag 1
 * is turned 270 degrees with 20px padding on every side. setRotation does not refresh rows, so a
 * new flag shows only on rows bound after it is set.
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

public class SheetStringAdapter extends RecyclerView.Adapter<SheetStringAdapter.ViewHolder> {

    /**
     * Starts as an empty array, so getItemCount returns 0 until setData is called.
     */
    String[] list = new String[0];
    int flag;
    public void setRotation(int i){
        flag = i;
    }

    public void setData(String[] newList){
        list = newList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public SheetStringAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_big_looks,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

            // setTextSize with a bare float uses sp, so every row gets 46sp text whatever the
            // flag.
            holder.textView.setTextSize(46f);

        // For a flag other than 0 or 1, neither branch runs, so rotation, padding and text stay as
        // the recycled view last had them.
        if (flag == 0){
            holder.textView.setRotation(0);
            holder.textView.setPadding(0,0,0,0);
            holder.textView.setText(list[position]);

        }else if (flag == 1){

            holder.textView.setRotation(270);
            holder.textView.setPadding(20,20,20,20);
            holder.textView.setText(list[position]);
        }




    }

    @Override
    public int getItemCount() {
        return list.length;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_big_text)
        TextView textView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
