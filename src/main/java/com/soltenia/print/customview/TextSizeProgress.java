package com.soltenia.print.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

/**
 * A slider for a text size from 5 to 80; the listener hears the size the user picks.
 */
public class TextSizeProgress extends SeekBar implements SeekBar.OnSeekBarChangeListener {
    private static final int MIN = 5;
    private static final int MAX = 80;
    private OnProgressListener onProgressListener;

    public interface OnProgressListener {
        void onSelect(int progress);
    }

    public TextSizeProgress(Context context) {
        this(context, null);
    }

    public TextSizeProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMax(MAX - MIN);
        setOnSeekBarChangeListener(this);
    }

    public void setOnProgressListener(OnProgressListener onProgressListener) {
        this.onProgressListener = onProgressListener;
    }

    /**
     * Moves the slider to a size, without telling the listener.
     */
    @Override
    public synchronized void setProgress(int size) {
        super.setProgress(size - MIN);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser && onProgressListener != null) {
            onProgressListener.onSelect(progress + MIN);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
