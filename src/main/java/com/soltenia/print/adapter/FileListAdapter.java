/*
 * Shows files as rows with a type icon, name, time and size, and sends a tap on any row to the
 * listener set through setListener.
 */
package com.soltenia.print.adapter;

import android.content.Context;

import com.soltenia.print.R;
import com.soltenia.print.base.adapter.BaseAdapter;
import com.soltenia.print.base.adapter.BaseHolder;
import com.soltenia.print.base.adapter.OnItemClickListener;
import com.soltenia.print.bean.FileDataInfo;

import java.util.List;

public class FileListAdapter extends BaseAdapter<FileDataInfo> {
    OnItemClickListener.OnClickWithPositionListener listener;

    public void setListener(OnItemClickListener.OnClickWithPositionListener listener) {
        this.listener = listener;
    }

    public FileListAdapter(Context context, List<FileDataInfo> list, int layoutId) {
        super(context, list, layoutId);
    }

    @Override
    public void convert(BaseHolder holder, FileDataInfo fileDataInfo) {
        // The listener is read at bind time, so it must be set before the list is shown.
        holder.setOnClickListener(listener,R.id.item_file_layout);

        // The icon is chosen by the first suffix that matches, and the match is case-sensitive.
        // For example, "a.xlsx" gets the spreadsheet icon, while "a.PDF" or "a.doc" falls through
        // to the last icon.
        if(fileDataInfo.getFileName().endsWith(".txt")){
            holder.setImageRes(R.id.item_file_img, R.drawable.excel_txt);
        }else if(fileDataInfo.getFileName().endsWith(".pdf")){
            holder.setImageRes(R.id.item_file_img, R.drawable.excel_pdf);
        }else if(fileDataInfo.getFileName().endsWith(".xls")||fileDataInfo.getFileName().endsWith(".xlsx")){
            holder.setImageRes(R.id.item_file_img,R.drawable.excel_xls);
        }else {
            holder.setImageRes(R.id.item_file_img, R.drawable.excel_word);
        }
        // The setters return the holder, so the three text fields are set in one chain.
        holder.setTextViewText(R.id.item_file_title,fileDataInfo.getFileName())
                .setTextViewText(R.id.item_file_time,fileDataInfo.getTime())
                .setTextViewText(R.id.item_file_size,fileDataInfo.getFileSize());
    }
}
