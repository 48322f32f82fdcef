/*
 * Shows a label-editing screen. A container is sized to the injected width and height, the image
 * at imagePath is loaded as its background, and a text field is laid over it, padded by the four
 * margin values. Tapping print turns the container into a bitmap, writes it as a JPEG into the app
 * image cache folder and opens the image-loading route with that file's path. initView injects the
 * intent values as its first step, because every later step reads them.
 */
package com.soltenia.print.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.soltenia.print.R;
import com.soltenia.print.base.BaseActivity;
import com.soltenia.print.dialog.TXTDialog;
import com.soltenia.print.util.Constant;
import com.soltenia.print.util.KeyBoardShowListener;
import com.soltenia.print.util.MLog;
import com.soltenia.print.util.RvImg;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Route path that ARouter uses to open this screen.
 */
@Route(path = "/activity/PrintMouldEdtActivity")
public class PrintMouldEdtActivity extends BaseActivity {

    /**
     * Filled from intent extras by ARouter.inject in initView. The int values are used as pixel
     * sizes for layout params and padding.
     */
    @Autowired
    String imagePath;
    @Autowired
    int left;
    @Autowired
    int right;
    @Autowired
    int top;
    @Autowired
    int bottom;
    @Autowired
    int height;
    @Autowired
    int width;
    @BindView(R.id.titlebar_tv)
    TextView mTitle;
    @BindView(R.id.titlebar_right_tv)
    TextView mRightTv;
    @BindView(R.id.print_mould_edt)
    EditText mEditText;
    @BindView(R.id.lable_model_view)
    LinearLayout lableView;
    Bitmap bitmap;
    @Override
    public int getLayoutId() {
        return R.layout.activity_print_mould_edt;
    }

    @OnClick({R.id.titlebar_tv, R.id.print_mould, R.id.print_txt})
    public void OnClickView(View view) {
        // The clicked view's id picks the action. All three ids are wired to this method by the
        // view binding.
        switch (view.getId()) {
            case R.id.titlebar_tv://titlebar标题
                finish();
                break;
            case R.id.print_mould:
                // Passes the label container, background and text included, to RvImg.ViewBitmap
                // and saves the returned bitmap.
                saveImg(RvImg.ViewBitmap(lableView));
                break;
            case R.id.print_txt:
                TXTDialog.getInstance().show(this,mEditText);
                break;
            default:
                break;
        }
    }

    @Override
    public void initView() {
        // Must run first: without it the fields below stay 0 and imagePath stays null when the
        // sizes and padding are applied.
        ARouter.getInstance().inject(this);
        mTitle.setText("打印模板");
        // The cast requires the container's parent to be a LinearLayout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) lableView.getLayoutParams();
        layoutParams.height = height;
        layoutParams.width = width;
        lableView.setLayoutParams(layoutParams);

        // The load is asynchronous. The callback sets the drawable as the container's background
        // once it is ready, instead of putting it into an ImageView.
        Glide.with(this).load(imagePath).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                lableView.setBackgroundDrawable(resource);
            }
        });
        // Only the height is matched to the container, so the text field covers the label
        // vertically. Its width comes from the layout.
        LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) mEditText.getLayoutParams();
        layoutParams1.height = height;
        mEditText.setLayoutParams(layoutParams1);
        MLog.i("top:"+top);
        // setPadding takes left, top, right, bottom in that order. For example, left=20 keeps the
        // text 20 px from the field's left edge.
        mEditText.setPadding(left,top,right,bottom);
    }

    @Override
    public void initData() {
        // The cursor is shown only while the soft keyboard is visible.
        new KeyBoardShowListener(this).setKeyboardListener(new KeyBoardShowListener.OnKeyboardVisibilityListener() {
            @Override
            public void onVisibilityChanged(boolean keyboardVisible) {
                if (keyboardVisible) {
                    //显示光标
                    mEditText.setCursorVisible(true);
                } else {
                    //隐藏光标
                    mEditText.setCursorVisible(false);
                }
            }
        },this);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showError(String msg, int errorCode) {

    }

    @Override
    public void onError(Throwable e) {

    }
    @Override
    public void hideLoading() {

    }
    /**
     * Writes the bitmap to "<current millis>.jpg" in the cache folder, then opens the
     * image-loading route with that path.
     */
    private void saveImg(Bitmap bitmap) {
        String directory = Constant.APP_CACHE_IMAGE;
        File floder = new File(directory);
        // mkdirs also creates any missing parent directories.
        if (!floder.exists()) {
            floder.mkdirs();
        }
        File file = new File(floder, System.currentTimeMillis() + ".jpg");
        // A file with the same millisecond name is removed first, so createNewFile starts from an
        // empty file.
        if (file.exists()) {
            file.delete();
        }
        try {
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            FileOutputStream fos = new FileOutputStream(file);
            // 100 is the highest JPEG quality setting.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Passes the absolute file path as "url" and the int 2 as "flag".
        ARouter.getInstance().build("/activity/LoadImgActivity").withString("url",file.getAbsolutePath()).withInt("flag",2).navigation();
    }
}
