/*
 * Runs a repeating two-second ValueAnimator from 0 to 1 whose value, kept in fraction, is drawn as
 * two rings behind the image. Starting first stops any running animation, so only one animator
 * drives fraction; stopping clears it and redraws without rings.
 */
package com.soltenia.print.customview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import com.soltenia.print.R;

/**
 * An image with waves that spread from its centre and fade while the wave animation runs.
 */
public class RippleImageView extends AppCompatImageView {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ValueAnimator animator;
    private float fraction;

    public RippleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(ContextCompat.getColor(context, R.color.mainColor));
    }

    public void startWaveAnimation() {
        stopWaveAnimation();
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(2000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                fraction = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    public void stopWaveAnimation() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        fraction = 0;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (animator != null) {
            // Two rings half a cycle apart grow from half to all of the radius while their alpha
            // falls from 120 to 0. At fraction 0.25, one ring is at 0.625 of the radius with alpha
            // 90, and the other at 0.875 with alpha 30.
            float radius = Math.min(getWidth(), getHeight()) / 2f;
            for (int i = 0; i < 2; i++) {
                float f = (fraction + i / 2f) % 1f;
                paint.setAlpha((int) (120 * (1 - f)));
                canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius * (0.5f + f / 2), paint);
            }
        }
        // Called after the rings so the image is drawn on top of them.
        super.onDraw(canvas);
    }
}
