/*
 * Runs scaleX and scaleY animators together on a view over one duration; the from and to values
 * alone decide whether it grows or shrinks.
 */
package com.soltenia.print.share;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

/**
 * Scales a view from one size to another on both axes.
 */
public class AnimationUtils {

    public static void zoomIn(View view, float fromX, float fromY, float toX, float toY, long duration) {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(ObjectAnimator.ofFloat(view, "scaleX", fromX, toX),
                ObjectAnimator.ofFloat(view, "scaleY", fromY, toY));
        set.setDuration(duration);
        set.start();
    }

    public static void zoomOut(View view, float fromX, float fromY, float toX, float toY, long duration) {
        // Identical to zoomIn: pass from values above the to values to shrink, e.g. 1f to 0.5f.
        zoomIn(view, fromX, fromY, toX, toY, duration);
    }
}
