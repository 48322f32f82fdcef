/*
 * Shows a bottom sheet where the user picks a print mode (picture or text), a density level and a
 * copy count, and reports the choice when the sheet closes. show() builds fresh views each time,
 * routes their taps to onClick, and stores the source bitmap and the preview ImageView. onClick
 * updates the shared fields and selection states. In text mode it builds a processed preview once
 * through setTextBitmap and caches it in tempBitmap. Mode and density carry over between shows
 * while the count restarts at 1, and the dismiss listener passes mode and density to
 * SetDialogResult.
 */
package com.soltenia.print.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.soltenia.print.R;
import com.soltenia.print.util.BitmapUtils;
import com.soltenia.print.util.ProgressDialog;

import org.opencv.manager.OpenCVManager;

public class PrintSetDialog implements View.OnClickListener {
    private Context mContext;
    private Dialog mDialog;
    private Bitmap bitmap;
    /**
     * Source image for the text-mode preview; setBitmapRes must supply it before text mode is
     * tapped, because setTextBitmap reads its width and height.
     */
    private Bitmap printBitmap;
    private ImageView mImageView;
    /**
     * Cached text-mode preview: once it is non-null, later taps on text mode reuse it instead of
     * rebuilding it.
     */
    private Bitmap tempBitmap;
    /**
     * Copy count; the jian branch never lets it drop below 1.
     */
    int number = 1;
    private boolean isPrintText;

    private TextView imgTv,
            txtTv,
            pdTv,
            szTv,
            pnTv;
    private TextView numberTv;
    private ImageView jia;
    private ImageView jian;

    /**
     * Mode and density labels are joined into the string handed to SetDialogResult, so they must
     * match what the receiver expects.
     */
    private String printModel = "图片";
    private String printNd = "适中";

    /**
     * Views are inflated anew on each call, so the view fields and the setters that use them are
     * valid only after show() has run.
     */
    public void show(Activity activity, Bitmap bitmap, ImageView mImageView, final SetDialogResult result) {
        number = 1;
        this.mContext = activity;
        mDialog = new Dialog(mContext, R.style.BottomDialog);
        View dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_print_set, null);
        imgTv = dialogView.findViewById(R.id.print_set_img);
        txtTv = dialogView.findViewById(R.id.print_set_txt);
        pdTv = dialogView.findViewById(R.id.print_set_piandan);
        szTv = dialogView.findViewById(R.id.print_set_shizhong);
        pnTv = dialogView.findViewById(R.id.print_set_piannong);
        numberTv = dialogView.findViewById(R.id.print_set_number);
        jia = dialogView.findViewById(R.id.print_set_jia);
        jian = dialogView.findViewById(R.id.print_set_jian);

        imgTv.setOnClickListener(this);
        txtTv.setOnClickListener(this);
        pdTv.setOnClickListener(this);
        pnTv.setOnClickListener(this);
        szTv.setOnClickListener(this);

        jia.setOnClickListener(this);
        jian.setOnClickListener(this);

        // The views are new on each show(): mark the mode and density chosen last.
        imgTv.setSelected(!isPrintText);
        txtTv.setSelected(isPrintText);
        pdTv.setSelected(TextUtils.equals("偏淡", printNd));
        szTv.setSelected(TextUtils.equals("适中", printNd));
        pnTv.setSelected(TextUtils.equals("偏浓", printNd));
        mDialog.setContentView(dialogView);
        ViewGroup.LayoutParams layoutParams = dialogView.getLayoutParams();
        // Stretches the sheet to the full display width so it spans the bottom edge.
        layoutParams.width = activity.getWindowManager().getDefaultDisplay().getWidth();
        dialogView.setLayoutParams(layoutParams);
        mDialog.setCanceledOnTouchOutside(true);
        Window window = mDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.BottomDialog_Animation);
        mDialog.setCanceledOnTouchOutside(true);
        // Clearing both flags keeps the activity behind the sheet undimmed and unblurred.
        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND | WindowManager.LayoutParams.FLAG_BLUR_BEHIND);
        mDialog.show();
        this.bitmap = bitmap;
        this.mImageView = mImageView;
        mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                // Reports only mode and density, for example "文本/偏浓"; callers read the count and
                // the image through getPage and getBitmap.
                result.ResultPrintSet(printModel + "/" + printNd);
            }
        });
    }

    public void setBitmapRes(Bitmap bitmap) {
        this.printBitmap = bitmap;
    }

    /**
     * Replaces onClick on szTv, so after this call a tap on that view no longer changes printNd or
     * its selection state.
     */
    public void setCutBitmap(View.OnClickListener onClickListener) {
        szTv.setOnClickListener(onClickListener);
    }

    /**
     * Works the same way for pdTv: its taps go to the given listener instead of onClick.
     */
    public void setEdtTextView(View.OnClickListener onClickListener) {
        pdTv.setOnClickListener(onClickListener);
    }

    public int getPage() {
        return number;
    }

    public boolean getPrintBoolean() {
        return isPrintText;
    }

    public void dismiss() {
        mDialog.dismiss();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.print_set_img:
                printModel = "图片";
                isPrintText = false;
                imgTv.setSelected(true);
                txtTv.setSelected(false);
                if (bitmap != null)
                    mImageView.setImageBitmap(bitmap);
                break;
            case R.id.print_set_txt:
                printModel = "文本";
                isPrintText = true;
                imgTv.setSelected(false);
                txtTv.setSelected(true);
                // Returns early because the cached preview is already processed and there is
                // nothing to rebuild.
                if (tempBitmap != null) {
                    mImageView.setImageBitmap(tempBitmap);
                    return;
                }
                setTextBitmap();
                break;
            case R.id.print_set_jia:
                number++;
                numberTv.setText(String.valueOf(number));
                break;
            case R.id.print_set_jian:
                // Ignores the tap at 1, so the count stays at 1 or more.
                if (number == 1)
                    return;
                number--;
                numberTv.setText(String.valueOf(number));
                break;
            case R.id.print_set_piandan:
                printNd = "偏淡";
                pdTv.setSelected(true);
                szTv.setSelected(false);
                pnTv.setSelected(false);
                break;
            case R.id.print_set_piannong:
                printNd = "偏浓";
                pdTv.setSelected(false);
                szTv.setSelected(false);
                pnTv.setSelected(true);
                break;
            case R.id.print_set_shizhong:
                printNd = "适中";
                pdTv.setSelected(false);
                szTv.setSelected(true);
                pnTv.setSelected(false);
                break;
            default:
                break;
        }
    }

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // Code 18 dismisses the shared ProgressDialog, and code 17 starts a new thread that
            // shows it for mContext.
            switch (msg.what) {
                case 18:
                    ProgressDialog.getInstance().dismiss();
                    break;
                case 17:
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            ProgressDialog.getInstance().show(mContext);
                        }
                    }).start();
                    break;
            }
        }
    };

    /**
     * 生成文本模式的预览图片（缩放、二值化、降噪、抖动）
     */
    private void setTextBitmap() {
        // Passes a target width of 384 and a height that keeps the aspect ratio, using integer
        // math: a 768×1000 printBitmap gives 1000*384/768 = 500.
        tempBitmap = BitmapUtils.handleBitmap(384.0F,
                printBitmap.getHeight() * 384 / printBitmap.getWidth(), printBitmap, 0);
        // Each OpenCV step takes the result of the step before it (binarization, then denoising,
        // then Floyd conversion), and the preview is updated only after the last step. Until this
        // callback runs, tempBitmap holds only the resized image.
        OpenCVManager.getInstance(mContext).initOpenCV(new OpenCVManager.InitOpenCvCallBack() {
            @Override
            public void callBack() {
                OpenCVManager.getInstance(mContext);
                tempBitmap = OpenCVManager.binarization(tempBitmap);
                OpenCVManager.getInstance(mContext);
                tempBitmap = OpenCVManager.denoising(tempBitmap, 0x05);
                OpenCVManager.getInstance(mContext);
                tempBitmap = OpenCVManager.convertGreyImgByFloyd(tempBitmap, 128);
                mImageView.setImageBitmap(tempBitmap);
            }
        });
    }

    /**
     * 设置结果接口回调
     */
    public interface SetDialogResult {
        void ResultPrintSet(String printSet);
    }

    /**
     * Returns null if text mode has never been chosen, because only setTextBitmap fills
     * tempBitmap.
     */
    public Bitmap getBitmap() {
        return tempBitmap;
    }
}
