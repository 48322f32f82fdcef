package com.galmedex.label.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoImpl;
import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.InvokeParam;
import com.jph.takephoto.model.TContextWrap;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.permission.InvokeListener;
import com.jph.takephoto.permission.PermissionManager;
import com.jph.takephoto.permission.TakePhotoInvocationHandler;
import com.galmedex.label.R;
import com.galmedex.label.R2;
import com.galmedex.label.control.BaseControl;
import com.galmedex.label.control.BitmapControl;
import com.galmedex.label.utils.ToastUtils;
import com.galmedex.label.utils.Util;

import java.util.List;

/**
 * Attribute panel for an image label element: it shows and toggles the geometric and
 * multiple-print switches of a BitmapControl and lets the user pick up to ten images. Clicks
 * change the control, and listeners registered on the control redraw the switch icons, so the view
 * follows the control whoever changes it. Picked image paths are appended to the control's path
 * list and the count is redrawn. Lifecycle, activity result and permission callbacks are forwarded
 * to a lazily created TakePhoto instance.
 */
public class AttributeBitmapFragment extends AttributeLabelBaseFragment implements TakePhoto.TakeResultListener, InvokeListener {
    @BindView(R2.id.scroll_view)
    ScrollView scroll_view;

    @BindView(R2.id.rl_f_bitmap_traction_model)
    RelativeLayout rl_f_bitmap_traction_model;

    @BindView(R2.id.iv_f_bitmap_traction_model)
    ImageView iv_f_bitmap_traction_model;
    @BindView(R2.id.iv_f_bitmap_multiple_print)
    ImageView iv_f_bitmap_multiple_print;
    @BindView(R2.id.rl_f_bitmap_multiple_print)
    RelativeLayout rl_f_bitmap_multiple_print;
    @BindView(R2.id.rl_f_bitmap_bitmap_number)
    RelativeLayout rl_f_bitmap_bitmap_number;

    @BindView(R2.id.tv_f_bitmap_number)
    TextView tv_f_bitmap_number;



    /**
     * Set in initBaseData; setLister reads it, so it relies on initBaseData having run first.
     */
    private BitmapControl control;
    private TakePhoto takePhoto;
    /**
     * Kept only while a permission request is pending, for use in onRequestPermissionsResult.
     */
    private InvokeParam invokeParam;

    @Override
    protected void onCreateView() {
        view = LayoutInflater.from(context).inflate(R.layout.fragment_attribute_bitmap, null, false);
    }


    @Override
    protected void initBaseData() {
        super.initBaseData();
        // Throws ClassCastException if baseControl is not a BitmapControl.
        control=(BitmapControl)baseControl;
        initGeometric(control.isGeometric());
        initMultiplePrint(control.isMultiplePrint());
        // Shows the path count followed by the zhang string resource.
        tv_f_bitmap_number.setText(String.valueOf(control.getBitmapPaths().size())+context.getString(R.string.zhang));
    }
    private void initGeometric(boolean isGeometric){
        if(isGeometric){
            iv_f_bitmap_traction_model.setImageResource(R.mipmap.icon_switcher_on);
        }else{
            iv_f_bitmap_traction_model.setImageResource(R.mipmap.icon_switcher_off);
        }
    }

    @Override
    public void takeSuccess(TResult result) {
        try {
                List<TImage> bitmaps= result.getImages();
                List<String> bitmapPaths=control.getBitmapPaths();
                for(int a=0;a<bitmaps.size();a++){
                    // Prefers the compressed file and falls back to the original path when no
                    // compressed path was produced.
                    String path=bitmaps.get(a).getCompressPath();
                    if(path==null){
                        path=bitmaps.get(a).getOriginalPath();
                    }

                    // Adds to the list returned by control.getBitmapPaths(), then redraws the
                    // count; any exception shows the data error toast instead.
                    bitmapPaths.add(path);

                }
            tv_f_bitmap_number.setText(String.valueOf(bitmapPaths.size())+context.getString(R.string.zhang));

        } catch ( Exception e) {
            ToastUtils.ToastText(context.getString(R.string.data_error), context);
            e.printStackTrace();
        }
    }

    @Override
    public void takeFail(TResult result, String msg) {

    }

    @Override
    public void takeCancel() {

    }

    @Override
    protected void setLister() {
        super.setLister();
        rl_f_bitmap_bitmap_number.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CompressConfig.Builder builder= new CompressConfig.Builder();
                // Compression limits: 800 pixels and 1024*50 = 51200 for size.
                builder.setMaxPixel(800);
                builder.setMaxSize(1024*50);
                getTakePhoto().onEnableCompress(builder.create(), true);
                // Allows up to 10 images in one pick; results arrive in takeSuccess.
                getTakePhoto().onPickMultiple(10);

            }
        });
        rl_f_bitmap_multiple_print.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only toggles the control; the icon is redrawn by the listener registered below.
                control.setMultiplePrint(!control.isMultiplePrint());
            }
        });

        iv_f_bitmap_traction_model.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                control.setGeometric(!control.isGeometric());

            }
        });
        // Keeps the switch icons matching the control state whichever code changes it.
        control.setGeometricChangLister(new BaseControl.GeometricChangLister() {
            @Override
            public void chang(boolean isGeometric) {
                initGeometric(isGeometric);

            }
        });
        control.setPrintBitmapModelChangeLister(new BitmapControl.PrintBitmapModelChangeLister() {
            @Override
            public void chang(boolean isMultiplePrint) {
                initMultiplePrint(isMultiplePrint);
            }
        });
    }

    private void initMultiplePrint(boolean isMultiplePrint){
        if(isMultiplePrint){
            iv_f_bitmap_multiple_print.setImageResource(R.mipmap.icon_switcher_on);
            // The image count row is shown only in multiple-print mode, and the view scrolls down
            // to it.
            rl_f_bitmap_bitmap_number.setVisibility(View.VISIBLE);
            Util.Post(new Runnable() {
                @Override
                public void run() {
                    scroll_view.fullScroll(View.FOCUS_DOWN);
                }
            });
        }else{
            iv_f_bitmap_multiple_print.setImageResource(R.mipmap.icon_switcher_off);
            rl_f_bitmap_bitmap_number.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // TakePhoto restores its state before the fragment's own onCreate runs.
        getTakePhoto().onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Results that arrive while not attached are dropped without reaching TakePhoto or the
        // superclass.
        if(!isAttach) {
            return;
        }
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Maps the raw result to a permission type and resumes or cancels the saved invokeParam.
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.handlePermissionsResult(getActivity(), type, invokeParam, this);

    }


    /**
     * 获取TakePhoto实例
     */
    public TakePhoto getTakePhoto() {
        // Created once; the proxy from TakePhotoInvocationHandler routes permission checks to
        // invoke, and TakePhotoImpl reports results to this fragment.
        if (takePhoto == null) {
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        }
        return takePhoto;
    }
    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        // WAIT means a request is pending, so the call is kept for onRequestPermissionsResult.
        if(PermissionManager.TPermissionType.WAIT.equals(type)){
            this.invokeParam = invokeParam;
        }
        return type;
    }
}
