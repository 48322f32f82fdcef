/*
 * Lets the user write text, pick images and submit either a square post or, when launched with
 * isFeed true, a complaint or suggestion. Picked images are uploaded one by one through
 * ReleasePresenter as soon as they are chosen. Each returned URL arrives in getUrl, and submission
 * waits until the number of URLs matches the number of local images. Three lists run side by side:
 * imgList holds the local paths shown in the grid, list holds uploaded URLs, and mediaList keeps
 * the picker's selection so the picker can reopen with it.
 */
package com.soltenia.print.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.soltenia.print.R;
import com.soltenia.print.adapter.PhotoRecycleAdapter;
import com.soltenia.print.base.BaseActivity;
import com.soltenia.print.base.OnClickItemListener;
import com.soltenia.print.bean.SquareListData;
import com.soltenia.print.picture.GlideCacheEngine;
import com.soltenia.print.picture.GlideEngine;
import com.soltenia.print.presenter.ReleasePresenter;
import com.soltenia.print.util.ProgressDialog;
import com.soltenia.print.views.ReleaseView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

//发布
@Route(path = "/activity/ReleaseActivity")
public class ReleaseActivity extends BaseActivity<ReleasePresenter> implements OnClickItemListener, ReleaseView {

    @BindView(R.id.add_photo_recycle)
    RecyclerView recyclerView;
    @BindView(R.id.release_edt)
    EditText mEdt;
    @BindView(R.id.titlebar_tv)
    TextView titleView;
    @BindView(R.id.feedback_tips)
    TextView tipView;
    @Autowired
    boolean isFeed;

    private ArrayList<String> imgList;//所有图片
    private PhotoRecycleAdapter photoAdapter;

    /**
     * Milliseconds that must pass between two accepted taps on the release button.
     */
    private static final int FAST_CLICK_DELAY_TIME = 1000;  // 快速点击间隔
    private long lastClickTime = 0;

    List<String> list;//所有需要上传的网络图片地址
    List<LocalMedia> mediaList;

    @Override
    public void initView() {
        // Injection must come before the isFeed test below, or the field would still hold its
        // default false and the post layout would be chosen.
        ARouter.getInstance().inject(this);
        list = new ArrayList<>();
        mediaList = new ArrayList<>();
        if (isFeed) {
            mEdt.setHint("请清楚描述出现的问题，以便我们更快的帮助您解决问题哦");
            titleView.setText("投诉及建议");
            tipView.setVisibility(View.VISIBLE);
        } else {
            titleView.setText("发布");
        }
        mPresenter = new ReleasePresenter();
        mPresenter.attachView(this);
    }

    @Override
    public void initData() {
        imgList = new ArrayList<>();
        // Images are shown three per row. The adapter reads imgList directly, so changes to that
        // list need notifyDataSetChanged to appear.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        photoAdapter = new PhotoRecycleAdapter(imgList);
        recyclerView.setAdapter(photoAdapter);
        photoAdapter.notifyDataSetChanged();
        photoAdapter.setOnClickItemListener(this);
    }

    @OnClick({R.id.titlebar_tv, R.id.release_btn})
    public void OnClickView(View view) {
        int i = view.getId();
        if (i == R.id.titlebar_tv) {
            finish();
        } else if (i == R.id.release_btn) {
            // Empty or all-space text is rejected before the tap timer is touched, because
            // getContent trims the input.
            if (getContent().isEmpty()) {
                showToast("说点什么再发布吧");
                return;
            }

            // The timer starts with the first tap that has text, even if the upload checks below
            // then reject it. Taps at 0 ms and 800 ms send at most one request, while a tap at
            // 1200 ms is checked again.
            if (System.currentTimeMillis() - lastClickTime < FAST_CLICK_DELAY_TIME){
                return;
            }
            lastClickTime = System.currentTimeMillis();

            if (isFeed){//意见反馈
                // Feedback may be sent without images, but every picked image must have its URL
                // back first. For example, three picked and two returned gives the waiting toast.
                if (list.size() < imgList.size()) {
                    showToast("图片上传中，请稍候");
                    return;
                }
                ProgressDialog.getInstance().showContent(this, "意见发布中...");
                Map<String, Object> map = new HashMap<>();
                map.put("mid", mid);
                map.put("token", token);
                map.put("content", getContent());
                // Feedback sends the URLs under the key image, while a square post uses photo.
                map.put("image", list);
                mPresenter.complaint_post(map);
            } else {//发布广场动态
                // A square post needs at least one uploaded image, and every picked image must
                // also be uploaded.
                if (list.size() == 0) {
                    showToast("请上传图片");
                } else if (list.size() < imgList.size()) {
                    showToast("图片上传中，请稍候");
                } else {
                    ProgressDialog.getInstance().showContent(this, "发布中...");
                    Map<String, Object> map = new HashMap<>();
                    map.put("mid", mid);
                    map.put("token", token);
                    map.put("content", getContent());
                    map.put("photo", list);
                    mPresenter.releaseSquare(map);
                }
            }
        }
    }

    private String getContent(){
        return mEdt.getText().toString().trim();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_release;
    }

    @Override
    public void showLoading() {
        ProgressDialog.getInstance().show(this);
    }

    @Override
    public void hideLoading() {
        ProgressDialog.getInstance().dismiss();
    }

    @Override
    public void showError(String msg, int errorCode) {
        showToast(msg);
    }

    @Override
    public void onClickItem(View view, int position) {
        int i = view.getId();
        // The id tells the trailing add tile apart from a delete icon on an existing image.
        if (i == R.id.add_photo_end) {
            selectPhoto();
        } else if (i == R.id.del_photo) {
            // The delete action removes the same position from each list that holds it.
            imgList.remove(position);
            // The size checks skip lists shorter than imgList, such as list while uploads are
            // still pending, so removal there cannot go out of range.
            if (position < list.size()) list.remove(position);
            if (position < mediaList.size()) mediaList.remove(position);
            photoAdapter.notifyDataSetChanged();
        }
    }

    private void selectPhoto() {//打开相册
        // The picker opens with mediaList as its current selection. It allows one to nine images
        // with camera capture and compression, and hands back the whole selection through
        // onResult.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .loadImageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
                .theme(R.style.picture_white_style) // 主题样式
                .isWeChatStyle(false)// 是否开启微信图片选择风格
                .loadCacheResourcesCallback(GlideCacheEngine.createCacheEngine())  //设置自定义缓存策略
                .maxSelectNum(9)// 可选择图片的数量
                .minSelectNum(1)// 最小选择数量
                .imageSpanCount(4)// 每行数量
                .isReturnEmpty(false)   //未选择任何内容直接点确定，是否关闭界面
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)// 横屏 or 竖屏
                .isOriginalImageControl(false)// 是否显示原图控制按钮，如果设置为true则用户可以自由选择是否使用原图，压缩、裁剪功能将会失效
                .selectionMode(PictureConfig.MULTIPLE)// 多选
                .isSingleDirectReturn(true)//单选模式下是否直接返回，PictureConfig.SINGLE模式下有效
                .previewImage(true)// 是否可预览图片
                .isCamera(true)// 是否显示拍照按钮
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .enableCrop(false) // 是否裁剪
                .compress(true)// 是否压缩
                .synOrAsy(true)//同步true或异步false 压缩
                .isGif(false)// 是否显示gif图片
                .selectionMedia(mediaList) // 传入已选图片
                .minimumCompressSize(100)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        // The result is the whole new selection, so the old uploads are
                        // cancelled, all lists are rebuilt and every image is uploaded again.
                        mPresenter.cancelUploads();
                        imgList.clear();
                        list.clear();
                        mediaList.clear();
                        for (LocalMedia media : result){
                            // The compressed file path is both uploaded and shown, so the grid
                            // displays the same smaller file that was sent.
                            mPresenter.upLoadImg(media.getCompressPath());
                            imgList.add(media.getCompressPath());
                        }
                        mediaList.addAll(result);
                        photoAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onCancel() {
                        // 取消
                        Log.i("print", "PictureSelector Cancel");
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Only a result whose request and result codes are both 104 is handled. Its imagePath
        // extra is uploaded and appended like a picked image, and a missing intent is ignored.
        // super is still called for every result.
        if (104 == resultCode){
            if (requestCode == 104) {
                if (data == null) {
                    return;
                }
                String imgPath = data.getStringExtra("imagePath");
                mPresenter.upLoadImg(imgPath);
                imgList.add(imgPath);
                photoAdapter.notifyDataSetChanged();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void getUrl(String url) {
        // URLs are appended in the order uploads finish. This count is what OnClickView compares
        // with imgList to decide whether uploading is done.
        list.add(url);
    }

    @Override
    public void releaseSuccess() {
        // A SquareListData event is posted on the default EventBus before finishing, so
        // subscribers elsewhere can react to the new post.
        EventBus.getDefault().post(new SquareListData());
        showToast("发布成功！");
        finish();
    }

    @Override
    public void FeedBack(String message) {
        showToast(message);
        finish();
    }

    @Override
    public void onError(Throwable e) {

    }
}
