package com.galmedex.label.utils;

import android.content.Context;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;

import com.galmedex.label.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.UUID;

/**
 * Small helpers of the label editor: units, main-thread posts, toasts, geometry and dates.
 */
public class Util {

    public static float dip2px(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }

    public static float px2dip(Context context, float px) {
        return px / context.getResources().getDisplayMetrics().density;
    }

    public static void Post(Runnable runnable) {
        HandleUtils.handler.post(runnable);
    }

    public static void Post(Runnable runnable, long delayMillis) {
        HandleUtils.handler.postDelayed(runnable, delayMillis);
    }

    public static void removeRunnable(Runnable runnable) {
        HandleUtils.handler.removeCallbacks(runnable);
    }

    public static void ToastText(Context context, String text) {
        ToastUtils.ToastText(text, context);
    }

    public static void ToastVersionToLow(Context context) {
        ToastUtils.ToastText(context.getString(R.string.version_too_low), context);
    }

    /**
     * Rounded to two decimals: 1.005 gives 1.01, 0.104 gives 0.1.
     */
    public static float twoDecimal(float value) {
        return Math.round(value * 100) / 100f;
    }

    /**
     * The one of the two with the larger magnitude, sign kept: (-5, 3) gives -5.
     */
    public static float maxAsAbs(float a, float b) {
        return Math.abs(a) >= Math.abs(b) ? a : b;
    }

    /**
     * Whether the point (x, y) lies in the rect widened by 10 dp on every side.
     */
    public static boolean isInTheInside(float y, float x, RectF rectF, Context context) {
        float relaxation = dip2px(context, 10);
        return y > rectF.top - relaxation && y < rectF.bottom + relaxation
                && x > rectF.left - relaxation && x < rectF.right + relaxation;
    }

    public static boolean isInTheInside(float y, float x, Rect rect, Context context) {
        return isInTheInside(y, x, new RectF(rect), context);
    }

    /**
     * The point turned about centre by the angle in degrees, in the direction Canvas.rotate turns
     * (clockwise on the screen, whose y axis points down).
     */
    public static PointF getRotatePointF(PointF centre, PointF point, double degrees) {
        double radians = Math.toRadians(degrees);
        double cos = Math.cos(radians);
        double sin = Math.sin(radians);
        float dx = point.x - centre.x;
        float dy = point.y - centre.y;
        return new PointF((float) (centre.x + dx * cos - dy * sin), (float) (centre.y + dx * sin + dy * cos));
    }

    public static String stampToDate(long millis) {
        return TimeUtils.stampToDate(millis);
    }

    public static String stampToDate(long millis, String pattern) {
        return new SimpleDateFormat(pattern).format(new Date(millis));
    }

    public static String getUUID() {
        return UUID.randomUUID().toString().replaceAll("-", "");
    }
}
