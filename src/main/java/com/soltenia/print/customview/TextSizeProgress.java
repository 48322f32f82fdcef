package com.soltenia.print.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatSeekBar;

/**
 * A bar that picks a text size from 0 to 80 and reports each size the user picks.
 */
public class TextSizeProgress extends AppCompatSeekBar {
    private OnProgressListener listener;

    public TextSizeProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMax(80);
        setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser && listener != null) {
                    listener.onSelect(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    public void setOnProgressListener(OnProgressListener listener) {
        this.listener = listener;
    }

    public interface OnProgressListener {
        void onSelect(int progress);
    }
}
