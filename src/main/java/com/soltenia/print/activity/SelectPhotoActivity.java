/*
 * Shows a three-column grid of device images, newest first, behind a leading camera cell, and
 * passes the chosen or shot picture on according to the flag extra. For grid taps and camera
 * results, edtImg, search and Release return the path under result codes 102, 103 and 104. card
 * and edtHead send the picture to the system crop screen, edtHead at a 1:1 ratio, and the cropped
 * file comes back as 102. Other flags open a large preview. The ARouter injection in initView must
 * come before any flag check, and the crop result returns the cropPath that startPhotoCrop sets.
 */
package com.soltenia.print.activity;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.soltenia.print.R;
import com.soltenia.print.adapter.PhotoAdapter;
import com.soltenia.print.base.BaseActivity;
import com.soltenia.print.base.adapter.OnItemClickListener;
import com.soltenia.print.bean.PhotoData;
import com.soltenia.print.camare.OcrPhotoActivity;
import com.soltenia.print.util.Constant;
import com.soltenia.print.util.ProgressDialog;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

@Route(path = "/activity/SelectPhotoActivity")
public class SelectPhotoActivity extends BaseActivity implements OnItemClickListener.OnClickWithPositionListener {
    @BindView(R.id.select_photo_recycle)
    RecyclerView recyclerView;
    @BindView(R.id.titlebar_tv)
    TextView tv_title;

    /**
     * Filled by the ARouter injector; if the caller sent no flag it is null, which matches none of
     * the TextUtils.equals cases, so the preview path is taken.
     */
    @Autowired
    String flag = "";

    private ArrayList<PhotoData> albums;
    private PhotoAdapter adapter;
    /**
     * imgPath is the picture being passed on after a camera result; cropPath is the file the crop
     * screen writes into.
     */
    private String imgPath;//拍照获取的文件路径
    String cropPath;

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(
        String msg,
        int errorCode) {

    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_photo;
    }

    @Override
    public void initView() {
        // Must run first so that flag holds the caller's value before any click or result is
        // handled.
        ARouter.getInstance().inject(this);
        // This loading dialog is dismissed at the end of initData, once the grid is filled.
        ProgressDialog.getInstance().showContent(this, "加载本地图片");

        tv_title.setText("全部照片");
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));

        // The cache folder is created up front; startPhotoCrop checks for it again before writing.
        String path = Constant.APP_CACHE_IMAGE;
        File f = new File(path);
        if (!f.exists()) {
            f.mkdirs();
        }
    }

    @Override
    public void initData() {
        albums = new ArrayList<>();
        //第一项为拍照入口
        PhotoData selectPhoto = new PhotoData();
        // Entry 0 holds a drawable id rather than a path and acts as the camera button, which is
        // why onClick treats position 0 apart.
        selectPhoto.setImgPath(R.drawable.zhaopian);
        albums.add(selectPhoto);
        //获取本地的图片
        String[] projection = { MediaStore.Images.Media.DATA, MediaStore.Images.Media._ID };
        // Only the path and id columns are read, sorted by date taken with the newest first.
        Cursor cursor = getApplicationContext().getContentResolver()
            .query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                projection, null, null, MediaStore.Images.Media.DATE_TAKEN + " DESC");
        int count = cursor.getCount();    //图片总数量

        // Rows whose file no longer exists are skipped; for example, five rows with one missing
        // file give five entries in all, counting the camera cell.
        for (int i = 0; i < count; i++) {
            cursor.moveToPosition(i);
            int columnIndex = cursor.getColumnIndex(projection[0]);
            String localPath = cursor.getString(columnIndex);
            if (new File(localPath).exists()) {
                PhotoData local = new PhotoData();
                local.setImgPath(localPath);
                albums.add(local);
            }
        }
        adapter = new PhotoAdapter(this, albums, R.layout.photo_item);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        adapter.setPositionListener(this);
        ProgressDialog.getInstance().dismiss();
    }

    @OnClick({R.id.titlebar_tv})
    public void OnClickView(View view) {
        switch (view.getId()) {
            case R.id.titlebar_tv:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(
        int requestCode,
        int resultCode,
        Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null data Intent ends handling here for every request, including a crop screen that
        // returns none.
        if (data == null) {
            return;
        }
        // Request 1 relies on imgPath already being set; without it a toast is shown and nothing
        // is returned.
        if (RESULT_OK == resultCode && requestCode == 1) {
            if (imgPath == null) {
                showToast("图片为空");
                return;
            }

            if (TextUtils.equals("edtImg", flag)) {
                Intent intent = new Intent();
                intent.putExtra("imagePath", imgPath);
                setResult(102, intent);
                finish();
            } else if (TextUtils.equals("edtHead", flag)) {
                startPhotoCrop(imgPath, true);
            } else if (TextUtils.equals("search", flag)) {
                Intent intent = new Intent();
                intent.putExtra("imagePath", imgPath);
                setResult(103, intent);
                finish();
            } else if (TextUtils.equals("card", flag)) {
                startPhotoCrop(imgPath, false);
            } else {
                ARouter.getInstance()
                    .build("/activity/MakeBigPhotoActivity")
                    .withString("path", imgPath)
                    .withBoolean("isDel", false)
                    .navigation();
                finish();
            }
        } else if (102 == resultCode && requestCode == 102) {
            // The camera screen returns its image under result 102 in "imagePath". It goes where
            // the flag says, as a picked picture does; "card" and "edtHead" stay for the crop.
            imgPath = data.getStringExtra("imagePath");
            if (TextUtils.equals("edtImg", flag)) {
                Intent intent = new Intent();
                intent.putExtra("imagePath", imgPath);
                setResult(102, intent);
            } else if (TextUtils.equals("Release", flag)) {
                Intent intent = new Intent();
                intent.putExtra("imagePath", imgPath);
                setResult(104, intent);
            } else if (TextUtils.equals("search", flag)) {
                setResult(103, new Intent().putExtra("imagePath", imgPath));
            } else if (TextUtils.equals("card", flag) || TextUtils.equals("edtHead", flag)) {
                // Cropping finishes later through request 109, so this branch returns before the
                // finish below.
                startPhotoCrop(imgPath, TextUtils.equals("edtHead", flag));
                return;
            } else {
                ARouter.getInstance()
                    .build("/activity/MakeBigPhotoActivity")
                    .withString("path", imgPath)
                    .withBoolean("isDel", false)
                    .navigation();
            }
            finish();
        } else if (requestCode == 109) {
            //裁剪完成，返回裁剪后的图片路径
            Intent intent = new Intent();
            // Returns the path that startPhotoCrop stored before it launched the crop screen,
            // under the same 102 code that edtImg uses.
            intent.putExtra("imagePath", cropPath);
            setResult(102, intent);
            finish();
        }

    }

    @Override
    public void onClick(
        View view,
        int position,
        Object obj) {
        // The camera cell opens OcrPhotoActivity for request 102; its answer is handled in
        // onActivityResult.
        if (position == 0) {    //拍摄照片
            Intent intent = new Intent(this, OcrPhotoActivity.class);
            intent.putExtra("flag", "edtNote");
            startActivityForResult(intent, 102);
        } else {
            // Other cells send their path back as imagePath with a code chosen by flag. card and
            // edtHead crop instead, and any other flag opens the preview with isDel true, unlike
            // camera results, which pass false.
            if (TextUtils.equals("edtImg", flag)) {
                Intent intent = new Intent();
                intent.putExtra("imagePath", albums.get(position).getImgPath().toString());
                setResult(102, intent);
                finish();
            } else if (TextUtils.equals("search", flag)) {
                Intent intent = new Intent();
                intent.putExtra("imagePath", albums.get(position).getImgPath().toString());
                setResult(103, intent);
                finish();
            } else if (TextUtils.equals("Release", flag)) {
                Intent intent = new Intent();
                intent.putExtra("imagePath", albums.get(position).getImgPath().toString());
                setResult(104, intent);
                finish();
            } else if (TextUtils.equals("card", flag)) {
                startPhotoCrop(albums.get(position).getImgPath().toString(), false);
            } else if (TextUtils.equals("edtHead", flag)) {
                startPhotoCrop(albums.get(position).getImgPath().toString(), true);
            } else {
                ARouter.getInstance()
                    .build("/activity/MakeBigPhotoActivity")
                    .withString("path", albums.get(position).getImgPath().toString())
                    .withBoolean("isDel", true)
                    .navigation();
                finish();
            }
        }

    }

    public void startPhotoCrop(
        String path,
        boolean isAcquire) {
        String savePath = Constant.APP_CACHE_IMAGE;
        File cacheFile = new File(savePath);
        if (!cacheFile.exists()) {
            cacheFile.mkdirs();
        }
        // The file is named after the current time in milliseconds, so each crop gets a new file,
        // and cropPath is recorded before the launch for the 109 result.
        File file = new File(cacheFile, System.currentTimeMillis() + ".jpg");
        cropPath = file.getAbsolutePath();
        // An IOException while preparing the file is only printed; the crop screen is launched
        // anyway.
        try {
            if (file.exists()) {
                file.delete();
            }
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        Uri imgOutUri = Uri.fromFile(file);
        Uri imgUri = Uri.fromFile(new File(path));
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(imgUri, "image/*");
        intent.putExtra("crop", "true");

        // aspectX aspectY 是宽高的比例
        if (isAcquire) {
            intent.putExtra("aspectX", 1);
            intent.putExtra("aspectY", 1);
        }

        intent.putExtra("scale", true);

        intent.putExtra("output", imgOutUri);//将剪切的图片保存到目标Uri中
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        // 不直接返回图片数据，裁剪结果保存在输出Uri对应的文件中
        intent.putExtra("return-data", false);
        intent.putExtra("noFaceDetection", true);
        // Request 109 returns control to onActivityResult, which sends cropPath back to the
        // caller.
        startActivityForResult(intent, 109);
    }
}
