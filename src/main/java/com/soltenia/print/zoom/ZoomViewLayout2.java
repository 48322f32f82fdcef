/*
 * Stacks ZoomView2 children, each showing one picture, one below another and keeps their
 * front-to-back order through elevation. zoomViews holds the children front first: added or
 * focused views are moved to index 0 and sortZ gives index i the elevation size - i. The layout
 * listens to each child: a delete tap removes it, and a cut tap forwards its tag path to a
 * CutImageView and remembers the child so replaceZoomView or removeCutView can act on it later.
 */
package com.soltenia.print.zoom;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.annotation.RequiresApi;

import java.util.ArrayList;

public class ZoomViewLayout2 extends RelativeLayout implements ZoomView2.OnFocusListener, ZoomView2.OnClickPointListener {


    /**
     * Child views ordered front to back; index 0 gets the highest elevation.
     */
    private ArrayList<ZoomView2> zoomViews;
    private int lastHeight;  // 添加新图前的最大高度

    public ZoomViewLayout2(Context context) {
        this(context, null);
    }

    public ZoomViewLayout2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ZoomViewLayout2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        zoomViews = new ArrayList<>();

    }


    /**
     * 添加 ZoomView
     *
     * @param bitmap      添加的图片资源
     * @param parentWidth 父布局宽度（用于压缩）
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void addZoomView(Bitmap bitmap, int parentWidth,boolean reDraw, String viewPath) {
        // The new picture goes below existing content: unless reDraw is set it is scaled so its
        // width equals parentWidth, e.g. 1000 px into 500 gives 0.5, then it is moved down by the
        // height measured before it was added.
        ViewTag tag = new ViewTag();
        tag.setViewPath(viewPath);
        lastHeight = getMaxHeight();
        ZoomView2 view = new ZoomView2(getContext());
        view.addBitmap(bitmap);
        view.setOnFocusListener(this);
        view.setOnClickPointListener(this);
        view.setTag(tag);
        addView(view);
        zoomViews.add(0, view);
        if(!reDraw) {
            WindowManager wm = (WindowManager) this.getContext().getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics outMetrics = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(outMetrics);
            float s = (float) parentWidth / bitmap.getWidth();
            view.postScale(s);
        }
        view.postTranslate(lastHeight);
        sortZ();
    }


    /**
     * Brings the touched view to the front of the stacking order.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onFocus(View view) {
        zoomViews.remove(view);
        zoomViews.add(0, (ZoomView2) view);
        sortZ();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onClickPoint(View view, int type) {
        switch (type) {
            case ZoomView2.CLICK_POINT_TYPE_DELETE:
                zoomViews.remove(view);

                removeView(view);
                sortZ();
                break;
            // Returns without re-sorting; the view is remembered for a later replaceZoomView or
            // removeCutView.
            case ZoomView2.CLICK_POINT_TYPE_CUT:
                if (null != cutImageView) {
                    cutImageView.cutOnClickView(view.getTag().toString());
                }
                flagView = view;
                zoomView2 = (ZoomView2) view;
                return;
        }
    }

    /**
     * Set only by a cut tap; replaceZoomView dereferences zoomView2, so it needs a prior cut.
     */
    View flagView = null;
    ZoomView2 zoomView2 = null;
    /**
     * 替换 zoomView
     *
     * @param width
     */
    public void replaceZoomView(int width,String path){
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        int top = zoomView2.getTopY();
        zoomView2.replaceView(bitmap);
        float s = (float) width / bitmap.getWidth();
        zoomView2.postScale(s);
        // postScale moves the picture to the top, so it goes back down to where the old one began.
        zoomView2.postTranslate(top - zoomView2.getTopY());
    }

    /**
     * 取消剪切状态下的 View
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void removeCutView() {
        if(flagView  == null){
            return;
        }
        zoomViews.remove(flagView);
        removeView(flagView);
        sortZ();
    }


    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void sortZ() {   // 重新为图层排序
        int size = zoomViews.size();
        for (int i = 0; i < size; i++) {
            zoomViews.get(i).setElevation((size - i));
        }
    }

    public void clearRect(){
        if(zoomViews != null && zoomViews.size() > 0){
            for(ZoomView2 zoomView: zoomViews){
                zoomView.clearRect();
            }
        }
    }

    /**
     * Returns the larger of the first child's laid-out height and the lowest image bottom among
     * the zoom views, e.g. 1920 and 2600 give 2600; with no zoom views it is the first child's
     * height, or 0 with no children.
     */
    public int getMaxHeight(){
        if(zoomViews.isEmpty()){
            if(getChildCount() == 0){
                return 0;
            }else {
                return getChildAt(0).getHeight();
            }
        }else {
            int mHeight = getChildAt(0).getHeight();
            int zHeight = 0;
            for(ZoomView2 zoomView: zoomViews){
                int bottomY = zoomView.getBottomY();
                if(zHeight < bottomY){
                    zHeight = bottomY;
                }
            }
            if(mHeight > zHeight){
                return mHeight;
            }else {
                return zHeight;
            }
        }
    }


    /**
     * Stored as each child's tag; toString returns the path, which the cut callback reads through
     * getTag().toString().
     */
    public class ViewTag{
        public String viewPath;

        public ViewTag() {
        }

        public String getViewPath() {
            return viewPath;
        }

        public void setViewPath(String viewPath) {
            this.viewPath = viewPath;
        }

        @Override
        public String toString() {
            return viewPath;
        }
    }

    CutImageView cutImageView;
    public interface CutImageView {
        void cutOnClickView(String viewPath);
    }

    public void setCutImageView(CutImageView cutImageView) {
        this.cutImageView = cutImageView;
    }
}
