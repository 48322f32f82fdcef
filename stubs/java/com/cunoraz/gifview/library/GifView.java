// Stand-in for com.cunoraz.gifview.library.GifView: a view that plays a GIF resource with
// android.graphics.Movie, scaled to fit and centred, looping. Where Movie cannot decode the GIF
// (the JVM host has no Movie decoder), the view shows the GIF's first frame instead.
package com.cunoraz.gifview.library;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

public class GifView extends View {

    private Movie movie;
    private Bitmap frame;
    private long startTime;

    public GifView(Context context, AttributeSet attrs) {
        // The attrs go only to View, so a GIF named in the layout is never loaded and
        // setGifResource must be called. The library reads its gif attribute here.
        super(context, attrs);
    }

    /** Decodes the GIF in the raw or drawable resource and starts playing it from its start. */
    public void setGifResource(int resId) {
        movie = Movie.decodeStream(getResources().openRawResource(resId));
        frame = movie == null ? BitmapFactory.decodeResource(getResources(), resId) : null;
        startTime = SystemClock.uptimeMillis();
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        invalidate();
    }

    private int gifWidth() {
        return movie != null ? movie.width() : frame != null ? frame.getWidth() : 0;
    }

    private int gifHeight() {
        return movie != null ? movie.height() : frame != null ? frame.getHeight() : 0;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = gifWidth();
        int height = gifHeight();
        if (width <= 0 || height <= 0) {
            return;
        }
        float scale = Math.min((float) getWidth() / width, (float) getHeight() / height);
        canvas.save();
        canvas.translate((getWidth() - width * scale) / 2, (getHeight() - height * scale) / 2);
        canvas.scale(scale, scale);
        if (movie != null) {
            int duration = movie.duration();
            long elapsed = SystemClock.uptimeMillis() - startTime;
            movie.setTime(duration > 0 ? (int) (elapsed % duration) : 0);
            movie.draw(canvas, 0, 0);
        } else {
            canvas.drawBitmap(frame, 0, 0, null);
        }
        canvas.restore();
        if (movie != null && movie.duration() > 0) {
            postInvalidateOnAnimation();
        }
    }
}
