/*
 * Shows the images passed in the launching intent as full-screen pages, with download, edit, print
 * and favourite actions that act on the current page. initData reads the URL list, the per-page
 * favourite states, an optional per-page cid list and several flags from the intent. A page
 * listener keeps position, imgPath, imgName and id matching the page on screen. onViewClick uses
 * those fields. Download, edit and print fetch the image with Glide off the main thread, copy it
 * into the DCIM Camera folder, then either open another screen or show a toast. Print also sends a
 * request to the presenter. The favourite button calls the presenter, and its callbacks
 * followSuccess and unFollowSuccess set the heart's selected state.
 */
package com.soltenia.print.activity;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.soltenia.print.R;
import com.soltenia.print.adapter.PhotoViewAdapter;
import com.soltenia.print.base.BaseActivity;
import com.soltenia.print.base.OnClickItemListener;
import com.soltenia.print.presenter.ViewPicturePresenter;
import com.soltenia.print.util.FileUtils;
import com.soltenia.print.views.ViewPictureView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ViewPictureActivity extends BaseActivity<ViewPicturePresenter> implements ViewPictureView, OnClickItemListener {

    @BindView(R.id.viewpager_photos)
    ViewPager viewPager;

    @BindView(R.id.view_title_number)
    TextView titleView;

    @BindView(R.id.picture_love)
    TextView loveView;

    private PhotoViewAdapter adapter;

    /**
     * Holds the image URL strings from the "imageUrls" extra; each entry is read through toString.
     */
    private ArrayList list;
    /**
     * Favourite state per page, where 1 means favourited; index i belongs to image i in list.
     */
    private ArrayList<Integer> followList;
    /**
     * Per-page cid values, read only when flag is true.
     */
    private ArrayList cidList;
    /**
     * Index of the page on screen; the page listener keeps it current, and the favourite button
     * writes followList at this index.
     */
    private int position;
    private File appDir;
    private String imgPath;
    private String imgName;
    /**
     * The cid sent in every request; it starts from the "id" extra and is replaced on each page
     * change only when flag is true.
     */
    private String id;
    private boolean flag;
    private String userid;
    private String type;
    private boolean isSource;

    @Override
    public int getLayoutId() {
        return R.layout.activity_view_picture;
    }

    @Override
    public void initView() {
        mPresenter = new ViewPicturePresenter();
        mPresenter.attachView(this);

        list = new ArrayList<>();
        followList = new ArrayList<>();
        cidList = new ArrayList<>();
        // Every saved copy goes into the DCIM/Camera folder on external storage.
        appDir = new File(Environment.getExternalStorageDirectory() + File.separator +
                Environment.DIRECTORY_DCIM + File.separator + "Camera" + File.separator);

    }

    @Override
    public void initData() {
        //设置ViewPager
        Intent intent = getIntent();
        // This replaces the empty list made in initView.
        list = intent.getStringArrayListExtra("imageUrls");
        followList = intent.getIntegerArrayListExtra("followState");
        userid = intent.getStringExtra("userid");
        type = intent.getStringExtra("type");
        flag = intent.getBooleanExtra("flag", false);
        // Passing isLove as true hides the favourite button.
        if (intent.getBooleanExtra("isLove",false)){
            loveView.setVisibility(View.GONE);
        }
        isSource = intent.getBooleanExtra("isSource",false);
        id = intent.getStringExtra("id");
        position = intent.getIntExtra("position", 0);
        // Without flag, every page sends the single id from the intent.
        if (flag) {
            //如果cidlist存在取它
            cidList = intent.getStringArrayListExtra("cidList");
        }
        // A followState extra that is missing or too short throws here; the exception is
        // swallowed, so the heart keeps its default state and the screen still opens.
        try {
            if (followList.get(position) == 1) {
                loveView.setSelected(true);
            } else {
                loveView.setSelected(false);
            }
        } catch (Exception e) {

        }
        adapter = new PhotoViewAdapter(list, this);
        viewPager.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        adapter.setOnClickItemListener(this);
        // The title counts from 1: starting at position 2 of 5 images shows "3/5".
        titleView.setText(position + 1 + "/" + list.size());
        imgPath = list.get(position).toString();
        // The file name is the text after the last slash: "a/b/pic.jpg" gives "pic.jpg"; a URL
        // with no slash gives -1 here, so the whole string is used.
        int index = imgPath.lastIndexOf("/");
        imgName = imgPath.substring(index + 1, imgPath.length());
        // The listener is added after this call, so the first page's imgPath, imgName and heart
        // come from the lines above and not from onPageSelected.
        viewPager.setCurrentItem(position);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int page) {
                position = page;
                titleView.setText(page + 1 + "/" + list.size());
                // Unlike the check in initData, this lookup has no try, so followList needs an
                // entry for each page the user can reach.
                if (followList.get(page) == 1) {
                    loveView.setSelected(true);
                } else {
                    loveView.setSelected(false);
                }
                imgPath = list.get(page).toString();
                int index = imgPath.lastIndexOf("/");
                imgName = imgPath.substring(index + 1, imgPath.length());
                // Keeps id in step with the page so that print and favourite send the cid of the
                // image on screen.
                if (flag) {
                    //如果cidlist存在取它
                    id = cidList.get(page).toString();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int page, float positionOffset, int positionOffsetPixels) {
            }
        });
    }

    /**
     * The four buttons share this handler and are told apart by view id.
     */
    @OnClick({R.id.picture_down, R.id.picture_print, R.id.picture_edt, R.id.picture_love})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.picture_down:
                // The two booleans are isPrint and isEdt; download passes neither, so saving ends
                // with a toast.
                saveImageToLocal(imgPath, false, false);
                break;
            case R.id.picture_edt:
                saveImageToLocal(imgPath, false, true);
                break;
            case R.id.picture_print:
                // The print request below goes out straight away and does not wait for the
                // download and copy.
                saveImageToLocal(imgPath, true, false);

                Map<String, Object> printMap = new HashMap<>();
                printMap.put("mid", mid);
                printMap.put("token", token);
                printMap.put("cid", id);

                // Source prints send no yid; square prints also send the owner's userid as yid.
                if (isSource){
                    mPresenter.printSource(printMap);
                }else {
                    printMap.put("yid", userid);
                    mPresenter.squarePrint(printMap);
                }
                break;
            case R.id.picture_love:
                Map<String, Object> loveMap = new HashMap<>();
                loveMap.put("mid", mid);
                loveMap.put("token", token);
                loveMap.put("cid", id);
                loveMap.put("image", imgPath);
                // A square picture comes without a type; a null form field would fail the request.
                if (type != null) {
                    loveMap.put("type", type);
                }

                // Source favourites go to sourceLoves and return early, so followList is not
                // updated on this path.
                if (isSource){
                    mPresenter.sourceLoves(loveMap);
                    return;
                }

                // The heart's current state chooses add or remove. followList changes at once, so
                // swiping away and back shows the new state, while the heart itself only changes
                // in followSuccess or unFollowSuccess.
                if (loveView.isSelected()) {
                    followList.set(position, 0);
                    mPresenter.unCollectionImg(loveMap);

                } else {
                    followList.set(position, 1);
                    mPresenter.collectionImg(loveMap);
                }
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
    public void showError(String msg, int errorCode) {
        // Presenter errors are shown to the user as a toast.
        showToast(msg);
    }

    @Override
    public void onError(Throwable e) {

    }

    /**
     * 保存图片到本地，然后按参数跳转打印或编辑页面
     */
    @SuppressLint("CheckResult")
    public void saveImageToLocal(final String imagePath, final boolean isPrint, final boolean isEdt) {
        // The name is taken now, as imgName follows the page the user swipes to while the
        // download runs.
        final String fileName = imgName;
        Flowable.create(new FlowableOnSubscribe<File>() {
            @Override
            public void subscribe(FlowableEmitter<File> emitter) throws Exception {
                RequestOptions options = new RequestOptions()
                        .priority(Priority.HIGH)//设置优先级
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .dontAnimate();//取消动画加载

                // Glide downloads at original size and caches the resource on disk; future.get()
                // blocks the io thread until the file is ready.
                FutureTarget<File> future = Glide.with(ViewPictureActivity.this).asFile().apply(options).load(imagePath)
                        .downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
                // The emitted file is Glide's cached copy, which the consumer then copies into
                // appDir.
                emitter.onNext(future.get());
                emitter.onComplete();
            }
        }, BackpressureStrategy.BUFFER).subscribeOn(Schedulers.io()).observeOn(Schedulers.newThread()).subscribe(new Consumer<File>() {
            @Override
            public void accept(File file) {
                try {
                    if (!appDir.exists()) {
                        // The Camera folder is created on first use; the result of mkdirs is not
                        // checked, and a failure shows up later as a failed copy.
                        appDir.mkdirs();
                    }
                    File destFile = new File(appDir, fileName);
                    // 把文件插入到系统图库
                    if (FileUtils.copyFile(file, destFile)) {
                        // Two entries are filled in: the type is always recorded as image/jpeg,
                        // whatever the real format is.
                        ContentValues values = new ContentValues(2);
                        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
                        values.put(MediaStore.Images.Media.DATA, destFile.getAbsolutePath());
                        // Inserting the path into MediaStore makes the copied file show up in the
                        // system gallery.
                        getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                        // Navigation and showToast run on the main thread, so this thread from
                        // newThread needs no Looper and ends once the copy is done.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Print is checked before edit, but onViewClick never passes both
                                // flags as true.
                                if (isPrint) {
                                    //发送打印
                                    ARouter.getInstance().build("/activity/LoadImgActivity").withString("url", destFile.getAbsolutePath()).navigation();
                                } else if (isEdt) {
                                    ARouter.getInstance().build("/activity/EditNoteActivity").withString("imgPath", destFile.getAbsolutePath()).navigation();
                                } else {
                                    //保存相册
                                    showToast("保存成功");
                                }
                            }
                        });
                    } else {
                        // When the copy reports false but the destination file exists, it is
                        // treated as an earlier save of the same name and the chosen action goes
                        // ahead.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (destFile.exists()) {
                                    //已存在
                                    if (isPrint) {
                                        //发送打印
                                        ARouter.getInstance().build("/activity/LoadImgActivity").withString("url", destFile.getAbsolutePath()).navigation();
                                    } else if (isEdt) {
                                        ARouter.getInstance().build("/activity/EditNoteActivity").withString("imgPath", destFile.getAbsolutePath()).navigation();
                                    } else {
                                        showToast("图片已保存");
                                    }
                                } else {
                                    showToast("保存失败");
                                }
                            }
                        });
                    }
                } catch (Exception e) {
                    // Any exception in the copy or insert takes the same existence check, so a
                    // file saved earlier still lets print or edit go ahead.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The destFile from the try block is not in scope here, so it is built
                            // again from the same fileName.
                            File destFile = new File(appDir, fileName);
                            if (destFile.exists()) {
                                //已存在
                                if (isPrint) {
                                    //发送打印
                                    ARouter.getInstance().build("/activity/LoadImgActivity").withString("url", destFile.getAbsolutePath()).navigation();
                                } else if (isEdt) {
                                    ARouter.getInstance().build("/activity/EditNoteActivity").withString("imgPath", destFile.getAbsolutePath()).navigation();
                                } else {
                                    showToast("图片已保存");
                                }
                            } else {
                                showToast("保存失败");
                            }
                        }
                    });
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                // Download failures are only printed; the user sees no toast.
                throwable.printStackTrace();
            }
        });
    }

    @Override
    public void followSuccess() {
        // Called after a successful add, so the heart turns on only once the server confirms it.
        loveView.setSelected(true);
        showToast("收藏成功！");
    }

    @Override
    public void unFollowSuccess() {
        loveView.setSelected(false);
        showToast("取消成功！");
    }

    @Override
    public void onClickItem(View view, int position) {
        // Tapping the image closes the viewer.
        finish();
    }
}
