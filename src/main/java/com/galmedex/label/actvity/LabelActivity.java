/*
 * Runs the label editor screen. It turns taps in the tool strip, scan results, chosen drafts and
 * picked pictures into controls added to the LabelView. When the view's focus changes,
 * replaceFragment puts the selected control's attribute fragment into the attribute frame, or
 * hides the frame when nothing is selected. Save renders the view to a bitmap and writes it under
 * PathUtil.labelDrafts. Print sends the same kind of bitmap to PrintfManager once a Bluetooth
 * printer is connected. initData must run before setLister, because the listeners use the tool
 * adapter, popup window and window attributes that initData creates.
 */
package com.galmedex.label.actvity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.galmedex.label.R;
import com.galmedex.label.R2;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.TResult;
import com.galmedex.label.actvity.TakePhoto.MyTakePhotoFragmentActivity;
import com.galmedex.label.adapter.LabelToolsAdapter;
import com.galmedex.label.control.BaseControl;
import com.galmedex.label.control.BitmapControl;
import com.galmedex.label.control.QcControl;
import com.galmedex.label.control.QrControl;
import com.galmedex.label.fragment.BaseFragment;
import com.galmedex.label.labelView.LabelView;
import com.galmedex.label.manaegr.LabelControllerFactory;
import com.galmedex.label.manaegr.ImageManager;
import com.galmedex.label.manaegr.LabelPopupManager;
import com.galmedex.label.utils.HandleUtils;
import com.galmedex.label.utils.PathUtil;
import com.galmedex.label.utils.PermissionUtil;
import com.galmedex.label.utils.ToastUtils;
import com.galmedex.label.utils.Util;
import com.printf.interfaceCall.MultiplePrintfResultCallBack;
import com.printf.manager.BluetoothManager;
import com.soltenia.print.manage.PrintfManager;
import com.yzq.zxinglibrary.android.CaptureActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 标签打印首页
 */
public class LabelActivity extends MyTakePhotoFragmentActivity {
    /**
     * Canvas that holds every control and is rendered to the bitmaps that are saved and printed;
     * getRoot and getLabel_view both return it.
     */
    @BindView(R2.id.label_view)
    LabelView label_view;
    /**
     * Opens the height spinner by calling performClick on it, so this button stands in for a tap
     * on the spinner.
     */
    @BindView(R2.id.set_width_btn)
    Button setWidthLayout;
    @BindView(R2.id.tv_a_label_print_labelH)
    TextView tv_a_label_print_labelH;

    /**
     * Height choices: position 0 sets a height of 15 and position 1 a height of 30.
     */
    @BindView(R2.id.sp_a_label_print_Hcatalog)
    Spinner sp_a_label_print_Hcatalog;

    /**
     * Horizontal tool strip; the position of a tapped item is the index that clickItem branches
     * on.
     */
    @BindView(R2.id.rv_a_label_print_tools)
    RecyclerView rv_a_label_print_tools;


    @BindView(R2.id.root)
    LinearLayout root;


    /**
     * Holds the attribute fragment of the selected control and is hidden while no control is
     * selected.
     */
    @BindView(R2.id.fl_a_label_att)
    FrameLayout fl_a_label_att;


    @BindView(R2.id.rl_label_print_printer)
    RelativeLayout rl_label_print_printer;


    @BindView(R2.id.rl_a_label_print_back)
    RelativeLayout rl_a_label_print_back;

    @BindView(R2.id.rl_a_label_print_drafts)
    RelativeLayout rl_a_label_print_drafts;


    @BindView(R2.id.rl_a_label_print_save)
    RelativeLayout rl_a_label_print_save;

    @BindView(R2.id.rl_a_label_print_save_as)
    RelativeLayout rl_a_label_print_save_as;

    @BindView(R2.id.rl_a_label_print_bin)
    RelativeLayout rl_a_label_print_bin;


    private int VOICE_REQUEST_CODE = 101;
    /**
     * Request codes matched in onActivityResult: 100 marks a scanner result and 102 a result from
     * the source picker.
     */
    public int REQUEST_CODE_SCAN = 100;
    public int REQUEST_SUCAI = 102;

    @Override
    public int getLayoutId() {
        return R.layout.activity_label;
    }


    /**
     * Loading popup shown over root while a print runs; it is created in initData and dismissed
     * from the print completion callback.
     */
    PopupWindow popupWindow;
    /**
     * The window's attribute object, kept so the print path can dim alpha to 0.4 and later set it
     * back to 1.0.
     */
    WindowManager.LayoutParams lp;
    /**
     * False until the first print tap with a connected printer. That tap only offers the gap
     * adjustment, and every later tap prints.
     */
    boolean flag = false;

    /**
     * Path of the draft the label was loaded from, set when a result code of 3 arrives; only the
     * plain save deletes that file after success.
     */
    String draftsPath = null;

    LabelToolsAdapter labelToolsAdapter;

    /**
     * Tool icons in the same order as the names built in initData; index 0 is text and index 6 is
     * date, matching the branches in clickItem.
     */
    ArrayList<Bitmap> arrayList = new ArrayList<>();

    public View getRoot() {
        return label_view;
    }


    public LabelView getLabel_view() {
        return label_view;
    }

    /**
     * Casts the float height to int before appending MM, so a height of 30.0 shows as "30MM" and
     * any fraction is cut off.
     */
    public void updateSpinner() {
        int index = (int) label_view.getLabelHeight();
        tv_a_label_print_labelH.setText(index + "MM");
    }


    @Override
    public void initView() {
        super.initView();
        // Runs once at start-up so the attribute frame matches whatever control the label view
        // already reports as current.
        replaceFragment();
    }

    /**
     * Collects only the permissions not yet granted and asks for them in one request with code
     * 123; when all are granted, no request is made.
     */
    private void initPermission() {
        String permissions[] = {
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.ACCESS_NETWORK_STATE,
                Manifest.permission.INTERNET,
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        };

        ArrayList<String> toApplyList = new ArrayList<String>();

        for (String perm : permissions) {
            if (PackageManager.PERMISSION_GRANTED != ContextCompat.checkSelfPermission(this, perm)) {
                toApplyList.add(perm);
                //进入到这里代表没有权限.

            }
        }
        String tmpList[] = new String[toApplyList.size()];
        int MY_PERMISSIONS_REQUEST_CALL_PHONE = 123;
        if (!toApplyList.isEmpty()) {
            ActivityCompat.requestPermissions(this, toApplyList.toArray(tmpList), MY_PERMISSIONS_REQUEST_CALL_PHONE);
        }
    }


    /**
     * Shows the attribute editor of the current control. A null control hides the frame and
     * returns early, so getFragment is only called on a real control.
     */
    private void replaceFragment() {

        BaseControl baseControl = label_view.getCurrentControl();

        if (baseControl == null) {
            fl_a_label_att.setVisibility(View.GONE);
            return;
        } else {
            fl_a_label_att.setVisibility(View.VISIBLE);
        }


        BaseFragment baseFragment = baseControl.getFragment();

        // commit schedules the replacement rather than running it immediately, so the new fragment
        // is attached on a later pass of the main thread.
        getSupportFragmentManager().beginTransaction().replace(R.id.attFragment, baseFragment).commit();


    }

    @Override
    public void setLister() {
        super.setLister();
        rl_label_print_printer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a connection the tap only opens the device screen, found by its intent
                // action string, and nothing is printed.
                if (!BluetoothManager.getInstance(context).isConnect()) {

                    Intent intent1 = new Intent("print.activity.AddDeviceActivity");
                    LabelActivity.this.startActivity(intent1);

                } else {
                    if (!flag) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(context);
                        builder.setTitle("打印机是否走到间隙");
                        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Confirming asks the connected printer to move to the label gap;
                                // cancelling just closes the dialog.
                                BluetoothManager.getInstance(context).adjustGap();
                            }
                        });
                        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                dialog.dismiss();
                            }
                        });

                        AlertDialog alertDialog = builder.create();
                        alertDialog.show();
                        // Set as soon as the dialog is shown, whichever button is later pressed,
                        // so the next tap goes straight to printing.
                        flag = true;
                    } else {
                        // Connection is checked again here because it may have dropped between the
                        // first tap and this one.
                        if (BluetoothManager.getInstance(context).isConnect()) {
                            Bitmap bitmap = ImageManager.getInstance(context).getBitmapByView(label_view);
                            // Dims the whole window to 40% and shows the loading popup until
                            // printfCompleteResult restores both.
                            lp.alpha = 0.4f;
                            getWindow().setAttributes(lp);

                            popupWindow.showAtLocation(root, Gravity.CENTER, 0, 0);

                            ToastUtils.ToastText(getString(R.string.printing), context);
                            // Only the completion callback is handled; group and per-index
                            // progress results are ignored.
                            PrintfManager.getInstance(context).printfLabel(bitmap, new MultiplePrintfResultCallBack() {
                                @Override
                                public void printfGroupCompleteResult(int i, int i1) {

                                }

                                @Override
                                public void printfIndexResult(int i, int i1, int i2) {

                                }

                                @Override
                                public void printfCompleteResult(int i) {
                                    // Only a result of 1 shows "print completed"; every result
                                    // restores full alpha and dismisses the popup. The window
                                    // changes are posted through HandleUtils.handler instead of
                                    // being made directly inside the print callback.
                                    if (i == 1) {

                                        ToastUtils.ToastText(getString(R.string.print_completed), context);
                                    }


                                    HandleUtils.handler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            lp.alpha = 1.0f;
                                            getWindow().setAttributes(lp);
                                            popupWindow.dismiss();

                                        }
                                    });


                                }
                            });
                        } else {
                            ToastUtils.ToastText("未连接打印机", LabelActivity.this);
                        }
                    }
                }
            }
        });


        rl_a_label_print_back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                LabelActivity.this.finish();
            }
        });

        rl_a_label_print_drafts.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent in = new Intent(context, LabelDraftsActivity.class);
                // Opens the draft list with request code 1; the chosen draft comes back through
                // the result-code-3 branch of onActivityResult, which does not check this request
                // code.
                startActivityForResult(in, 1);
            }
        });


        label_view.setFocusChangLister(new LabelView.FocusChangLister() {
            @Override
            public void chang(BaseControl oldControl) {
                // Every focus change rebuilds the attribute panel; the other focus callbacks do
                // nothing.
                replaceFragment();
            }

            @Override
            public void changOfMore() {

            }

            @Override
            public void changOfSingle() {

            }

            @Override
            public void changOfAll() {

            }
        });

        rl_a_label_print_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The saved file is built from the current rendering of the whole label view.
                Bitmap b = ImageManager.getInstance(context).getBitmapByView(label_view);

                label_view.save(b, context, label_view, PathUtil.labelDrafts, new LabelView.SaveSuccessLister() {
                    @Override
                    public void saveSuccess() {
                        // When the label was opened from a draft, the old draft file is deleted
                        // once the save has succeeded, so saving replaces that draft instead of
                        // adding a copy; a failed save keeps it. The save writes the file named
                        // by the label's current file name, which is not deleted. draftsPath is
                        // cleared only if the delete succeeds.
                        if (draftsPath != null) {
                            File file = new File(draftsPath);
                            if (file.exists() && !file.getName().equals(label_view.getCurrentLabelNameFile())) {
                                boolean r = file.delete();
                                if (r) {
                                    draftsPath = null;
                                }
                            }
                        }
                        ToastUtils.ToastText(getString(R.string.save_successful), context);
                    }

                    @Override
                    public void saveFail() {

                        ToastUtils.ToastText(getString(R.string.save_fail), context);
                    }
                });
            }
        });

        rl_a_label_print_save_as.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bitmap b = ImageManager.getInstance(context).getBitmapByView(label_view);
                // Same save as the plain one, but draftsPath and the loaded draft file are left
                // untouched, so the old draft stays next to the new one.
                label_view.save(b, context, label_view, PathUtil.labelDrafts, new LabelView.SaveSuccessLister() {
                    @Override
                    public void saveSuccess() {
                        ToastUtils.ToastText(getString(R.string.save_successful), context);
                    }

                    @Override
                    public void saveFail() {

                        ToastUtils.ToastText(getString(R.string.save_fail), context);
                    }
                });
            }
        });

        setWidthLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sp_a_label_print_Hcatalog.performClick();
            }
        });

        sp_a_label_print_Hcatalog.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) {
                    label_view.changHeight(15f);
                } else if (position == 1) {
                    label_view.changHeight(30f);
                }
                // Positions other than 0 and 1 leave the height unchanged, but the text is still
                // refreshed from the current height.
                updateSpinner();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        rl_a_label_print_bin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes the selected control from the label view.
                label_view.deleteCurrent();
            }
        });

        // Needs labelToolsAdapter, which initData creates, so initData must have run before this
        // registration.
        labelToolsAdapter.setClickItemLister(new LabelToolsAdapter.ClickItemLister() {
            @Override
            public void clickItem(int index) {
                if (index == 0) {
                    BaseControl baseControl = LabelControllerFactory.getBaseController(LabelControllerFactory.LabelControllerType.TEXT_TYPE, label_view, context);
                    label_view.addControl(baseControl, false);
                } else if (index == 1) {

                    // The picture tool registers a one-shot listener and then starts the picker;
                    // takeSuccess passes the decoded bitmap to it.
                    setSelectImageLister(new SelectImageLister() {
                        @Override
                        public void callBack(Bitmap bitmap) {
                            // Cleared first, so a later pick that does not come through this tool
                            // falls to the plain BitmapControl branch in takeSuccess.
                            selectImageLister = null;
                            BitmapControl bitmapControl = (BitmapControl) LabelControllerFactory.getBaseController(LabelControllerFactory.LabelControllerType.IMAGE_TYPE, label_view, context, bitmap);

                            int newWidth = bitmap.getWidth();
                            int newHeight = bitmap.getHeight();

                            // Fit rule: a picture that is wider in proportion than the label spans
                            // the label width minus 20, otherwise the label height minus 20, and
                            // the other side keeps the picture's aspect ratio. Example: label
                            // 480x150, picture 400x200; 400/200 = 2 is not above 480/150 = 3.2, so H
                            // = 130 and W = 130 * 400 / 200 = 260.
                            if ((float) newWidth / newHeight > (float) label_view.getWidth() / label_view.getHeight()) {
                                bitmapControl.setW(label_view.getWidth() - 20);
                                bitmapControl.setH(bitmapControl.getW() * newHeight / newWidth);
                            } else {
                                bitmapControl.setH(label_view.getHeight() - 20);
                                bitmapControl.setW(bitmapControl.getH() * newWidth / newHeight);
                            }
                            label_view.addControl(bitmapControl, false);
                            bitmapControl.center();
                        }
                    });
                    selectImage();
                } else if (index == 2) {

                    // Opens the source picker by intent action; its chosen image path comes back
                    // under REQUEST_SUCAI.
                    Intent intent = new Intent("print.activity.SourceActivity");
                    LabelActivity.this.startActivityForResult(intent, REQUEST_SUCAI);
                } else if (index == 3) {
                    BaseControl baseControl = LabelControllerFactory.getBaseController(LabelControllerFactory.LabelControllerType.QR_TYPE, label_view, context);
                    label_view.addControl(baseControl, false);
                } else if (index == 4) {
                    BaseControl baseControl = LabelControllerFactory.getBaseController(LabelControllerFactory.LabelControllerType.BAR_TYPE, label_view, context);
                    label_view.addControl(baseControl, false);
                } else if (index == 5) {
                    // The scanner starts only when camera scan permission is granted; otherwise a
                    // toast explains why nothing happened.
                    if (PermissionUtil.checkCameraScanPermission(context)) {
                        Intent intent = new Intent(context, CaptureActivity.class);
                        startActivityForResult(intent, REQUEST_CODE_SCAN);
                    } else {
                        ToastUtils.ToastText(context.getString(R.string.no_scan_permission), LabelActivity.this);
                    }
                } else if (index == 6) {
                    BaseControl baseControl = LabelControllerFactory.getBaseController(LabelControllerFactory.LabelControllerType.DATE_TYPE, label_view, context);
                    label_view.addControl(baseControl, false);
                }

                // Redraws after every tool tap, including taps whose result only arrives later
                // through a picker or activity result.
                label_view.invalidate();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result with no data intent is dropped before any branch, so a cancelled scan, draft
        // pick or source pick changes nothing.
        if (data == null) {
            return;
        }
        if (requestCode == REQUEST_CODE_SCAN && resultCode == CaptureActivity.RESULT_OK) {
            if (data != null) {
                String text = data.getStringExtra("codedContent");
                Log.e("text", text);
                // A missing type extra defaults to 10001, so such a scan is added as a QR control.
                int coded_type = data.getIntExtra("coded_type", 10001);

                // 10002: scanned content is a barcode, 10001: QR code
                if (coded_type == 10002) {
                    label_view.addControl(new QcControl(label_view, context, text));
                } else if (coded_type == 10001) {
                    label_view.addControl(new QrControl(label_view, context, text));
                }
            }
        } else if (resultCode == 3) {
            // Matched on result code 3 alone, whatever the request code; the path is kept so a
            // later plain save can delete this draft.
            draftsPath = data.getStringExtra("path");
            File f = new File(draftsPath);
            label_view.getStorageLabel(f);
        } else if (requestCode == REQUEST_SUCAI) {
            String path = data.getStringExtra("imagePath");
            // The source picker's file is decoded in full and then sized with the same fit rule as
            // the picture tool.
            Bitmap mBmp = BitmapFactory.decodeFile(path);

            BitmapControl bitmapControl = (BitmapControl) LabelControllerFactory.getBaseController(LabelControllerFactory.LabelControllerType.IMAGE_TYPE, label_view, context, mBmp);
            int newWidth = mBmp.getWidth();
            int newHeight = mBmp.getHeight();

            // Sides are ints, so the derived side is truncated: on a 480x150 label, a 600x100
            // image gets W = 460 and H = 460 * 100 / 600 = 76.
            if ((float) newWidth / newHeight > (float) label_view.getWidth() / label_view.getHeight()) {
                bitmapControl.setW(label_view.getWidth() - 20);
                bitmapControl.setH(bitmapControl.getW() * newHeight / newWidth);
            } else {
                bitmapControl.setH(label_view.getHeight() - 20);
                bitmapControl.setW(bitmapControl.getH() * newWidth / newHeight);
            }

            label_view.addControl(bitmapControl, false);
            bitmapControl.center();

        } else {
            // Any other result is offered to each control's fragment and then to the label view's
            // fragment, so their own pickers can receive it.
            List<BaseControl> controlList = label_view.getControls();
            for (BaseControl c : controlList) {
                c.getFragment().onActivityResult(requestCode, resultCode, data);

            }

            try {
                // A Throwable from the label view's fragment is printed and ignored, while the
                // per-control loop above has no such guard.
                label_view.getFragment().onActivityResult(requestCode, resultCode, data);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    public void selectImage() {
        // Offers three choices: pick with crop, pick without crop, or cancel. The picked image
        // arrives in takeSuccess.
        new AlertDialog.Builder(context)
                .setMessage(getString(R.string.edit_the_picture))
                .setPositiveButton(getString(R.string.to_cut), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The crop output goes to a new file named by the current millisecond
                        // under temp in external storage; missing parent folders are created
                        // first.
                        File file = new File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg");
                        if (!file.getParentFile().exists()) {
                            file.getParentFile().mkdirs();
                        }
                        Uri imageUri = Uri.fromFile(file);

                        getTakePhoto().onPickFromDocumentsWithCrop(imageUri, getCropOptions());

                        dialog.dismiss();
                    }
                })
                .setNegativeButton(getString(R.string.do_not_cut), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //不裁剪
                        getTakePhoto().onPickFromDocuments();
                        dialog.dismiss();
                    }
                })
                .setNeutralButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setTitle(getString(R.string.prompt))
                .show();
    }

    /**
     * Only withOwnCrop is set, to false; every other crop option keeps the builder's default.
     */
    private CropOptions getCropOptions() {
        CropOptions.Builder builder = new CropOptions.Builder();

        builder.setWithOwnCrop(false);
        return builder.create();
    }


    @Override
    public void initData() {
        super.initData();

        // Must run before printing, since the print path uses both the popup and the window
        // attributes created here.
        popupWindow = LabelPopupManager.getInstance(context).getLoadWindow();
        lp = getWindow().getAttributes();
        sp_a_label_print_Hcatalog.setSelection(0, true);

        // Icon order sets the tool indices: text, picture, source, QR code, barcode, scan, date.
        arrayList.add(getBitmapByFactory(R.drawable.toolact_text));
        arrayList.add(getBitmapByFactory(R.drawable.toolact_image));
        arrayList.add(getBitmapByFactory(R.drawable.lable_sucai));
        arrayList.add(getBitmapByFactory(R.drawable.toolact_qrcode));
        arrayList.add(getBitmapByFactory(R.drawable.toolact_barcode));
        arrayList.add(getBitmapByFactory(R.drawable.toolact_scan));
        arrayList.add(getBitmapByFactory(R.drawable.toolact_date));

        // Names follow the icon order; the adapter pairs the two arrays by index.
        String[] toolsName = new String[]{getString(R.string.text), getString(R.string.pic), "素材", getString(R.string.qr_code1),
                getString(R.string.bar_code), getString(R.string.scan), getString(R.string.date)};
        labelToolsAdapter = new LabelToolsAdapter(context, arrayList, toolsName);

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_a_label_print_tools.setLayoutManager(layoutManager);
        rv_a_label_print_tools.setAdapter(labelToolsAdapter);

        // The label starts at 48 wide by 15 high. updateSpinner shows the height in MM, and
        // initSize runs only after both values are set.
        label_view.setLabelHeight(15);
        label_view.setLabelWidth(48);
        label_view.initSize();
    }


    /**
     * Decodes a drawable resource into a full bitmap for the tool strip.
     */
    public Bitmap getBitmapByFactory(int res) {
        return BitmapFactory.decodeResource(context.getResources(), res);
    }

    @Override
    public void takeSuccess(TResult result) {
        try {
            // The compressed image is preferred; the original path is used only when no compressed
            // path exists.
            String path = result.getImage().getCompressPath();

            if (path == null) {
                path = result.getImage().getOriginalPath();
            }

            Bitmap mBmp = BitmapFactory.decodeFile(path);
            // A registered listener, set by the picture tool, sizes the bitmap to the label.
            // Without one, the bitmap is added as a plain BitmapControl with no fitting.
            if (selectImageLister != null) {
                selectImageLister.callBack(mBmp);
            } else {
                label_view.addControl(new BitmapControl(label_view, context, mBmp));
            }


        } catch (Exception e) {
            // Any exception thrown while reading the result or adding the bitmap ends in a data
            // error toast instead of a crash.
            Util.ToastText(context, getString(R.string.data_error));
            e.printStackTrace();
        }
    }

    /**
     * Set by the picture tool and cleared by its own callback, so at most one pending pick is tied
     * to the fit logic.
     */
    private SelectImageLister selectImageLister;

    public void setSelectImageLister(SelectImageLister selectImageLister) {
        this.selectImageLister = selectImageLister;
    }

    /**
     * Receives the decoded bitmap of one picked picture from takeSuccess.
     */
    public interface SelectImageLister {
        void callBack(Bitmap bitmap);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
