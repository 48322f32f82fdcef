package com.soltenia.print.adapter;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.soltenia.print.base.OnClickItemListener;
import com.soltenia.print.util.GlideUtils;

import java.util.List;

/**
 * Pages of pictures, one per URL. Each picture zooms with two fingers (1x to 4x) and pans while
 * zoomed; a tap reports the page to the click listener.
 */
public class PhotoViewAdapter extends PagerAdapter {
    private List list;
    private Context context;
    private OnClickItemListener onClickItemListener;

    public PhotoViewAdapter(List list, Context context) {
        this.list = list;
        this.context = context;
    }

    public void setOnClickItemListener(OnClickItemListener onClickItemListener) {
        this.onClickItemListener = onClickItemListener;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {
        ZoomImageView imageView = new ZoomImageView(context);
        GlideUtils.loaadBigImage(list.get(position).toString(), imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickItemListener != null) {
                    onClickItemListener.onClickItem(v, position);
                }
            }
        });
        container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return imageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    /**
     * Scales and moves itself; while zoomed it keeps the pager from taking the swipe.
     */
    static class ZoomImageView extends ImageView {
        private final ScaleGestureDetector scaleDetector;
        private final GestureDetector gestureDetector;
        private float lastX, lastY;

        ZoomImageView(Context context) {
            super(context);
            setScaleType(ScaleType.FIT_CENTER);
            scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
                @Override
                public boolean onScale(ScaleGestureDetector detector) {
                    float scale = Math.max(1f, Math.min(getScaleX() * detector.getScaleFactor(), 4f));
                    setScaleX(scale);
                    setScaleY(scale);
                    moveBy(0, 0);
                    return true;
                }
            });
            gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapConfirmed(MotionEvent e) {
                    return performClick();
                }
            });
        }

        /**
         * Keeps the scaled picture over its frame: at 1x it sits still.
         */
        private void moveBy(float dx, float dy) {
            float maxX = (getScaleX() - 1) * getWidth() / 2;
            float maxY = (getScaleY() - 1) * getHeight() / 2;
            setTranslationX(Math.max(-maxX, Math.min(getTranslationX() + dx, maxX)));
            setTranslationY(Math.max(-maxY, Math.min(getTranslationY() + dy, maxY)));
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            scaleDetector.onTouchEvent(event);
            gestureDetector.onTouchEvent(event);
            // Screen coordinates, since the view itself moves under the finger.
            if (event.getActionMasked() == MotionEvent.ACTION_MOVE && event.getPointerCount() == 1) {
                moveBy(event.getRawX() - lastX, event.getRawY() - lastY);
            }
            lastX = event.getRawX();
            lastY = event.getRawY();
            getParent().requestDisallowInterceptTouchEvent(getScaleX() > 1f);
            return true;
        }
    }
}
