/*
 * Keeps its own SeekBar listener in order to filter by fromUser; calling
 * setOnSeekBarChangeListener later would replace that listener and stop the reports.
 */
package com.soltenia.print.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

/**
 * Size bar of the text style dialog: the user drags it to pick a text size (0 to 80); each size
 * the user picks is reported through {@link OnProgressListener#onSelect}. Sizes set by the code
 * are not reported.
 */
public class TextSizeProgress extends SeekBar {
    private OnProgressListener listener;

    public TextSizeProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The minimum stays at the SeekBar default of 0, so progress runs from 0 to 80 inclusive.
        setMax(80);
        setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // With no listener set, a change is simply dropped; setting a listener later does
                // not report the current value.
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
