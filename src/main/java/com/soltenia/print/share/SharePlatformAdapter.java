/*
 * Binds a fixed list of five share platforms into the share dialog's grid. Each item is an icon
 * and a label taken from two parallel arrays at the same index. A tap on an item goes to the
 * listener along with the dialog, the holder and the position.
 */
package com.soltenia.print.share;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.soltenia.print.R;

/**
 * The share platforms, in the order the share dialog's listener expects: moments, WeChat friend,
 * Qzone, QQ, copy link.
 */
public class SharePlatformAdapter extends RecyclerView.Adapter<SharePlatformAdapter.ViewHolder> {
    /**
     * ICONS and NAMES must keep the same length and order: the count comes from NAMES, and a
     * shorter ICONS would throw while binding.
     */
    private static final int[] ICONS = {R.drawable.share_moments, R.drawable.share_wechat,
            R.drawable.share_qzone, R.drawable.share_qq, R.drawable.share_link};
    private static final String[] NAMES = {"朋友圈", "微信好友", "QQ空间", "QQ好友", "复制链接"};
    private final ShareDialog dialog;
    private final OnShareListener listener;

    public SharePlatformAdapter(ShareDialog dialog, OnShareListener listener) {
        this.dialog = dialog;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_share_platform, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        holder.icon.setImageResource(ICONS[position]);
        holder.name.setText(NAMES[position]);
        // The click listener is replaced on every bind, so a recycled holder reports the position
        // it shows now.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // With a null listener, taps do nothing.
                    listener.onClickSharePlatform(dialog, holder, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return NAMES.length;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView name;

        ViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.share_platform_icon);
            name = itemView.findViewById(R.id.share_platform_name);
        }
    }
}
