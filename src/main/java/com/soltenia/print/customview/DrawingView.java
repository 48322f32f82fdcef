/*
 * Draws a bitmap scaled to fit and centred, with finger strokes over it, all kept in the bitmap's
 * own pixel space. onDraw and onTouchEvent both rebuild the fit matrix from the current sizes, and
 * touches are mapped back through its inverse. Each stroke keeps its own Paint copy, so later pen
 * changes leave it as drawn. initializePen must run before the first touch, and a picture must be
 * loaded before getImageBitmap is called.
 */
package com.soltenia.print.customview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows a picture fitted into the view and lets a finger paint strokes over it with the current
 * pen. Strokes are kept in the picture's own pixels, so they stay in place when another picture of
 * the same size is loaded, and getImageBitmap() gives the picture at its full size with them.
 */
public class DrawingView extends View {

    private Bitmap image;
    private Paint penPaint;
    private int penSize;
    private int penColor;
    /** Each stroke with the paint it was drawn with, oldest first. */
    private final List<Path> paths = new ArrayList<>();
    /**
     * Parallel to paths: index i in both lists is one stroke, so the two lists are always added to
     * and removed from together.
     */
    private final List<Paint> paints = new ArrayList<>();
    private final Matrix matrix = new Matrix();
    private final Matrix inverse = new Matrix();

    public DrawingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void initializePen() {
        penPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        penPaint.setStyle(Paint.Style.STROKE);
        penPaint.setStrokeJoin(Paint.Join.ROUND);
        penPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    /** The pen's width in screen pixels. */
    public void setPenSize(int size) {
        // Read at each touch-down and converted to picture pixels there, so a change applies only
        // to the next stroke.
        penSize = size;
    }

    public void setPenColor(int color) {
        penColor = color;
    }

    public void loadImage(Bitmap bitmap) {
        image = bitmap;
        invalidate();
    }

    /** Takes back the last stroke. */
    public void undo() {
        if (!paths.isEmpty()) {
            paths.remove(paths.size() - 1);
            paints.remove(paints.size() - 1);
            invalidate();
        }
    }

    /** The picture at its own size with the strokes painted on it. */
    public Bitmap getImageBitmap() {
        // Needs a loaded picture. It is drawn with no matrix, so the strokes land at their picture
        // coordinates.
        Bitmap result = Bitmap.createBitmap(image.getWidth(), image.getHeight(), Bitmap.Config.ARGB_8888);
        drawPicture(new Canvas(result));
        return result;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (image == null) {
            return;
        }
        updateMatrix();
        canvas.save();
        canvas.concat(matrix);
        drawPicture(canvas);
        canvas.restore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (image == null) {
            return false;
        }
        updateMatrix();
        float[] point = {event.getX(), event.getY()};
        inverse.mapPoints(point);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                Paint paint = new Paint(penPaint);
                paint.setColor(penColor);
                // Converts the pen width from screen to picture pixels: a 2000-pixel picture in a
                // 1000-pixel view has scale 0.5, so a 10-pixel pen becomes 20.
                paint.setStrokeWidth(inverse.mapRadius(penSize));
                Path path = new Path();
                path.moveTo(point[0], point[1]);
                // A tap alone leaves a dot.
                path.lineTo(point[0] + 0.1f, point[1]);
                paths.add(path);
                paints.add(paint);
                break;
            // Move and up both extend the newest stroke; other actions, such as cancel, are not
            // handled.
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                paths.get(paths.size() - 1).lineTo(point[0], point[1]);
                break;
            default:
                return false;
        }
        invalidate();
        // Returning true after the down keeps the rest of the gesture coming to this view.
        return true;
    }

    private void drawPicture(Canvas canvas) {
        canvas.drawBitmap(image, 0, 0, null);
        for (int i = 0; i < paths.size(); i++) {
            canvas.drawPath(paths.get(i), paints.get(i));
        }
    }

    /** Fits the picture into the view, centred. */
    private void updateMatrix() {
        // The smaller ratio makes the whole picture fit: a 2000x1000 picture in a 1000x800 view
        // gets scale 0.5, becomes 1000x500, and moves down 150 to be centred.
        float scale = Math.min((float) getWidth() / image.getWidth(), (float) getHeight() / image.getHeight());
        matrix.setScale(scale, scale);
        matrix.postTranslate((getWidth() - image.getWidth() * scale) / 2, (getHeight() - image.getHeight() * scale) / 2);
        matrix.invert(inverse);
    }
}
