/*
 * Shows a list of fonts, each with its name and either a download button or a state label, and
 * downloads the font file when its button is pressed. Per-font progress lives in the shared map
 * keyed by font name, while the model's downing and down flags decide what a row shows. Each
 * download callback updates these and calls notifyItemChanged, so onBindViewHolder redraws the
 * row. A failed download deletes the partial file and brings the button back.
 */
package com.galmedex.label.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.galmedex.label.R;
import com.galmedex.label.manaegr.NetWorkManager;
import com.galmedex.label.model.FontShowModel;
import com.galmedex.label.utils.Cons;

import java.io.File;
import java.util.List;
import java.util.Map;

public class FontShowAdapter extends BaseRecyclerViewAdapter<FontShowAdapter.FontShowAdapterHolder, FontShowModel> {

    /**
     * Progress percent per font name, shared with whoever built the adapter; written when a
     * download starts and on each progress report, and read while binding.
     */
    private Map<String, Integer> map;
    private NetWorkManager netWorkManager;

    public FontShowAdapter(Context context, List<FontShowModel> dates, Map<String, Integer> map) {
        super(context, dates);
        this.map = map;
        netWorkManager = NetWorkManager.getInstance(context);
    }

    @NonNull
    @Override
    public FontShowAdapterHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new FontShowAdapterHolder(LayoutInflater.from(context).inflate(R.layout.font_show_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull FontShowAdapterHolder holder, int position) {
        final FontShowModel fontShowModel = dates.get(position);
        // A finished font hides the button and shows the state label instead.
        if (fontShowModel.isDown()) {
            holder.btn_font_item_download.setVisibility(View.GONE);
            holder.tv_font_item_state.setVisibility(View.VISIBLE);
        } else {
            holder.btn_font_item_download.setVisibility(View.VISIBLE);
            holder.tv_font_item_state.setVisibility(View.GONE);
        }
        // While downloading, the button shows the stored percent (for example, 42 becomes "42%");
        // otherwise it shows the download label.
        if (fontShowModel.isDowning()) {
            holder.btn_font_item_download.setText(map.get(fontShowModel.getName()) + "%");
        } else {
            holder.btn_font_item_download.setText(context.getString(R.string.download));
        }

        holder.btn_font_item_download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("TAG", "我点击了" + fontShowModel.getName());


                // The target path is the font directory prefix joined directly with the font name;
                // no separator is added here.
                final String saveFilePath = Cons.fontPath + fontShowModel.getName();

                // Ignores taps while this font is downloading, so repeated taps don't start a
                // second download of the same file.
                if (fontShowModel.isDowning()) {
                    return;
                }
                fontShowModel.setDowning(true);
                // Seeds the progress with 0 so the first redraw shows "0%" rather than "null%".
                map.put(fontShowModel.getName(), 0);
                notifyItemChanged(position);
                netWorkManager.download(Cons.base_url + fontShowModel.getPath(), saveFilePath, new NetWorkManager.OnDownloadListener() {
                    @Override
                    public void onDownloadSuccess() {
                        fontShowModel.setDowning(false);
                        fontShowModel.setDown(true);
                        notifyItemChanged(position);
                    }

                    @Override
                    public void onDownloading(int progress) {
                        Log.e("TAG", "position:" + progress);
                        map.put(fontShowModel.getName(), progress);
                        notifyItemChanged(position);
                    }

                    @Override
                    public void onDownloadFailed() {
                        fontShowModel.setDowning(false);
                        notifyItemChanged(position);
                        // Removes any partial file so the font is not later taken for a complete
                        // one and a retry starts fresh.
                        File f = new File(saveFilePath);
                        if (f.exists()) {
                            f.delete();
                        }
                    }
                });


            }
        });


        holder.tv_font_item_content.setText(fontShowModel.getName());
    }

    class FontShowAdapterHolder extends BaseRecyclerViewAdapter.BaseRecyclerViewAdapterHolder {

        TextView tv_font_item_content;
        TextView tv_font_item_state;
        Button btn_font_item_download;

        public FontShowAdapterHolder(View itemView) {
            super(itemView);
            tv_font_item_content = itemView.findViewById(R.id.tv_font_item_content);
            tv_font_item_state = itemView.findViewById(R.id.tv_font_item_state);
            btn_font_item_download = itemView.findViewById(R.id.btn_font_item_download);
        }
    }


}
