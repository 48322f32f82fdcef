/*
 * Shows the private-message history with one other user, lets the user send an image note to them,
 * and prints a tapped message's image on a connected Bluetooth printer. History loads in pages of
 * ten through LetterPresenter, which replies through getLetterData(List); pull-to-refresh advances
 * page to fetch the next page. Sending runs from EditNoteActivity to onActivityResult, upLoadImg,
 * getImageUrl, sendLetterData and then sendSuccess. Printing downloads the image with Glide on an
 * io thread, copies it into the camera folder, registers it with MediaStore, and prints it from a
 * worker thread that runs its own Looper until the print callback arrives.
 */
package com.soltenia.print.activity;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.soltenia.print.R;
import com.soltenia.print.adapter.LetterAdapter;
import com.soltenia.print.base.BaseActivity;
import com.soltenia.print.base.OnClickItemListener;
import com.soltenia.print.bean.LetterData;
import com.soltenia.print.manage.PrintfManager;
import com.soltenia.print.presenter.LetterPresenter;
import com.soltenia.print.util.FileUtils;
import com.soltenia.print.util.MLog;
import com.soltenia.print.util.ProgressDialog;
import com.soltenia.print.views.LetterView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.printf.interfaceCall.PrintfResultCallBack;
import com.printf.manager.BluetoothManager;
import com.printf.manager.ThreadExecutorManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @desc 私信界面活动
 */
@Route(path = "/activity/PrivateLetterActivity")
public class PrivateLetterActivity extends BaseActivity<LetterPresenter> implements LetterView, OnClickItemListener, OnRefreshListener {

    @BindView(R.id.titlebar_tv)
    TextView titlebarTv;
    @BindView(R.id.private_recycle)
    RecyclerView privateRecycle;
    @BindView(R.id.private_textview)
    TextView privateTextview;

    @BindView(R.id.letter_smart_refresh)
    SmartRefreshLayout smartRefreshLayout;

    /**
     * Filled from Intent extras by ARouter.inject in initView. name becomes the title, and yid
     * identifies the other user in every request this class sends.
     */
    @Autowired
    String name;

    @Autowired
    String yid;

    /**
     * Only the value 1 allows sending a note; any other value shows a tip instead.
     */
    @Autowired
    int all_follow_state;

    /**
     * 1-based page number sent with each history request. onRefresh raises it and sendSuccess sets
     * it back to 1.
     */
    private int page = 1;
    private List<LetterData> dataList;

    private LetterAdapter adapter;
    LinearLayoutManager linearLayoutManager;
    /**
     * myName and myHead are read from shared preferences in initView and handed to LetterAdapter,
     * falling back to an empty string.
     */
    String myName;
    String myHead;

    private String imgPath;

    private File appDir;

    /**
     * File name taken after the last '/' of the tapped image URL, used as the name of the copy in
     * appDir.
     */
    private String imgName;

    @Override
    public void initView() {
        // Injection must come before setText(name), because name is null until the extras are
        // copied.
        ARouter.getInstance().inject(this);
        // The presenter is attached here, and initData's first request uses it, so initView must
        // run first.
        mPresenter = new LetterPresenter();
        mPresenter.attachView(this);
        titlebarTv.setText(name);
        myName = sharedPre.getValue("name", "");
        myHead = sharedPre.getValue("headimg", "");
        // Copies of printed images are saved under the external DCIM/Camera folder.
        appDir = new File(Environment.getExternalStorageDirectory() +
                File.separator + Environment.DIRECTORY_DCIM + File.separator +
                "Camera" + File.separator);
        smartRefreshLayout.setOnRefreshListener(this);
        // Only the pull-down gesture is enabled, and it loads the next page rather than reloading.
        smartRefreshLayout.setEnableLoadMore(false);

    }

    @Override
    public void initData() {
        dataList = new ArrayList<>();
        getLetterData();
        adapter = new LetterAdapter(dataList, mid, myName, myHead);
        linearLayoutManager = new LinearLayoutManager(this);
        privateRecycle.setLayoutManager(linearLayoutManager);
        privateRecycle.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        adapter.setClickListener(this);
    }

    /**
     * Requests one page of ten messages between mid and yid for the current page value.
     */
    private void getLetterData() {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", mid);
        map.put("yid", yid);
        map.put("token", token);
        map.put("page", page);
        map.put("pagesize", 10);
        mPresenter.letterRecord(map);
    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void showError(String error, int errorCode) {
        // Errors are shown only for refresh requests (page above 1), so a failed first load stays
        // silent.
        if (page > 1) {
            smartRefreshLayout.finishRefresh();
            showToast(error);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_private_letter;
    }

    @OnClick({R.id.titlebar_tv, R.id.private_textview})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.titlebar_tv:
                finish();
                break;
            case R.id.private_textview:
                // 102 is the request code matched in onActivityResult.
                if (all_follow_state == 1) {
                    ARouter.getInstance().build("/activity/EditNoteActivity").withBoolean("isPrivate", true)
                            .navigation(this, 102);
                } else {
                    ProgressDialog.getInstance().showTips(PrivateLetterActivity.this, "相互关注才能发送纸条哦~");
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 102:
                // A cancelled or empty result leaves nothing to upload.
                if (data == null) return;
                MLog.i(data.getStringExtra("path"));
                mPresenter.upLoadImg(data.getStringExtra("path"));
                break;
            default:
                break;
        }
    }

    /**
     * Receives the uploaded image address and sends it as the img field of a new message to yid.
     */
    @Override
    public void getImageUrl(String url) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", mid);
        map.put("yid", yid);
        map.put("token", token);
        map.put("img", url);
        mPresenter.sendLetterData(map);
    }

    /**
     * Reloads page 1 and resets the page field, so getLetterData(List) replaces the list.
     */
    @Override
    public void sendSuccess() {
        showToast("发送成功！");
        page = 1;
        Map<String, Object> map = new HashMap<>();
        map.put("uid", mid);
        map.put("yid", yid);
        map.put("token", token);
        map.put("page", 1);
        map.put("pagesize", 10);
        mPresenter.letterRecord(map);
    }

    @Override
    public void getLetterData(List<LetterData> dataList) {
        // On page 1 the list is replaced. With more than six messages the layout is reversed, not
        // the data; with six or fewer the data itself is reversed and the layout is left as is.
        // For example, nine messages on page 1 keep their order with reverse layout on, while four
        // are flipped in place.
        if (page == 1 && dataList.size() > 6) {
            this.dataList.clear();
            linearLayoutManager.setReverseLayout(true);
            smartRefreshLayout.finishRefresh();
        } else if (page == 1) {
            this.dataList.clear();
            Collections.reverse(dataList);
            smartRefreshLayout.finishRefresh();
        } else {
            // Later pages are appended to the end of the current list.
            smartRefreshLayout.finishRefresh();
        }
        this.dataList.addAll(dataList);
        adapter.notifyDataSetChanged();
    }

    /**
     * Taps on a message within 1500 ms of the last accepted tap are ignored, so rapid taps do not
     * start several downloads and prints.
     */
    private static final int FAST_CLICK_DELAY_TIME = 1500;
    private long lastClickTime = 0;
    @Override
    public void onClickItem(View v, int position) {
        if ((System.currentTimeMillis() - lastClickTime) < FAST_CLICK_DELAY_TIME) {
            return;
        }
        lastClickTime = System.currentTimeMillis();
        // Without a connected printer, the user is sent to the device screen instead of printing.
        if (!BluetoothManager.getInstance(this).isConnect()) {
            showToast("请先连接设备");
            ARouter.getInstance().build("/activity/AddDeviceActivity").navigation();
            return;
        }
        imgPath = dataList.get(position).getImg();
        // For example, an img ending in /a/b.jpg gives imgName b.jpg; with no '/', lastIndexOf is
        // -1 and the whole string is used.
        int index = imgPath.lastIndexOf("/");
        imgName = imgPath.substring(index + 1, imgPath.length());
        saveImageToLocal(imgPath, true);
    }

    /**
     * Downloads imgPath through Glide, then handles the file on a new thread by copying it into
     * appDir, registering it with MediaStore as image/jpeg, and printing it if isPrint is set. If
     * the copy fails or throws, an existing file of the same name in appDir is printed instead.
     * imgName must be set first, since the target name comes from that field and not from the
     * argument.
     */
    @SuppressLint("CheckResult")
    public void saveImageToLocal(String imgPath, boolean isPrint) {
        Flowable.create(new FlowableOnSubscribe<File>() {
            @Override
            public void subscribe(FlowableEmitter<File> emitter) throws Exception {
                RequestOptions requestOptions = new RequestOptions()
                        .priority(Priority.HIGH)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .dontAnimate();
                // Integer.MIN_VALUE is Glide's original-size marker, so the image is fetched at
                // full size. get() blocks this io thread until the file is ready.
                emitter.onNext(Glide.with(PrivateLetterActivity.this).asFile()
                        .apply(requestOptions)
                        .load(imgPath)
                        .downloadOnly(Integer.MIN_VALUE, Integer.MIN_VALUE).get());
                emitter.onComplete();
            }
        }, BackpressureStrategy.BUFFER).subscribeOn(Schedulers.io()).observeOn(Schedulers.newThread()).subscribe(new Consumer<File>() {
            @Override
            public void accept(File file) {
                try {
                    if (!appDir.exists()) {
                        appDir.mkdirs();
                    }
                    File sourceFile = file;
                    File targetFile = new File(appDir, imgName);
                    boolean isCopySuccess = FileUtils.copyFile(sourceFile, targetFile);
                    if (isCopySuccess) {
                        // DATA points MediaStore at the copied file's absolute path so the image
                        // is listed in external images.
                        ContentValues contentValues = new ContentValues(2);
                        contentValues.put(MediaStore.Images.ImageColumns.MIME_TYPE, "image/jpeg");
                        contentValues.put(MediaStore.Images.ImageColumns.DATA, targetFile.getAbsolutePath());
                        getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                        // This worker thread has no Looper; prepare lets the dialog and toast code
                        // run here, and loop() then keeps the thread alive until the print callback quits it.
                        Looper.prepare();
                        if (isPrint)
                            printBitMap(targetFile.getAbsolutePath());
                        Looper.loop();
                    } else {
                        //假如复制失败，在去查找本地有没有保存成功
                        Looper.prepare();
                        if (targetFile.exists()) {
                            if (isPrint)
                                printBitMap(targetFile.getAbsolutePath());
                        } else {
                            showToast("保存失败");
                        }
                        Looper.loop();
                    }
                } catch (Exception e) {
                    // An exception while copying or registering falls back to the same existence
                    // check used for a failed copy.
                    Looper.prepare();
                    File targetFile = new File(appDir, imgName);
                    //假如报错了，在去查找本地有没有保存成功
                    if (targetFile.exists()) {
                        if (isPrint)
                            printBitMap(targetFile.getAbsolutePath());
                    } else {
                        showToast("保存失败");
                    }
                    Looper.loop();
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                // Download errors arrive here and are only logged, so nothing is printed or shown.
                throwable.printStackTrace();
            }
        });
    }

    /**
     * Must run on the thread whose Looper is to stop. It captures Looper.myLooper() and quits it
     * when the printer reports back, which ends the loop() in saveImageToLocal. Code 1 means the
     * print finished, and the dialog is dismissed for every code.
     */
    private void printBitMap(String path) {
        ProgressDialog.getInstance().showContent(PrivateLetterActivity.this, "正在打印...");
        final Looper looper = Looper.myLooper();
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        PrintfManager.getInstance(PrivateLetterActivity.this).printf(bitmap, false, new PrintfResultCallBack() {
            @Override
            public void callBack(int code) {
                ProgressDialog.getInstance().dismiss();
                if (code == 1) {
                    showToast("打印完成");
                }
                if (looper != null) {
                    looper.quitSafely();
                }
                ThreadExecutorManager.getInstance(PrivateLetterActivity.this).getHandler().post(new Runnable() {
                    @Override
                    public void run() {

                    }
                });
            }
        });
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Each pull fetches the next page, and getLetterData(List) appends the reply.
        page++;
        getLetterData();
    }
}
