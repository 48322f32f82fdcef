/*
 * Shows a paged three-column grid of images for the type id passed in the fragment arguments, with
 * pull-to-refresh and load-more. Requests go through SourceTypeListPresenter with the current
 * page, and the reply arrives in getTypeListData, onError or showError; each uses page to decide
 * between replacing and appending, and which refresh indicator to close. A tap either opens
 * ViewPictureActivity on that one image or, when the isSelect argument is true, downloads it with
 * Glide on an io thread. In that case the file is copied into the DCIM/Camera folder, added to the
 * media store, and its path is returned to the host activity with result code 106 before the
 * activity finishes. initData relies on mPresenter and listData, which initView creates.
 */
package com.soltenia.print.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.soltenia.print.R;
import com.soltenia.print.activity.ViewPictureActivity;
import com.soltenia.print.adapter.SourceTypeListAdapter;
import com.soltenia.print.base.BaseLazyFragment;
import com.soltenia.print.base.adapter.OnItemClickListener;
import com.soltenia.print.bean.SourceTypeListData;
import com.soltenia.print.presenter.SourceTypeListPresenter;
import com.soltenia.print.util.FileUtils;
import com.soltenia.print.util.MLog;
import com.soltenia.print.views.SourceTypeListView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LabelSourceFragment extends BaseLazyFragment<SourceTypeListPresenter> implements SourceTypeListView, OnItemClickListener.OnClickWithPositionListener, OnLoadMoreListener, OnRefreshListener {
    @BindView(R.id.rv_recycler_view)
    RecyclerView mRecyclerView;//数据展示的recyclerView
    /**
     * 1-based page of the latest request; load-more raises it before asking, and the error
     * callbacks lower it again after a later page fails.
     */
    private int page = 1;
    private String typeId;
    //列表适配器
    private SourceTypeListAdapter adapter;
    @BindView(R.id.rv_SmartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.error_layout)
    //错误布局
    LinearLayout linearLayout;
    @BindView(R.id.empty_img)
    ImageView emptyImg;
    @BindView(R.id.empty_text)
    TextView emptyTextView;
    /**
     * Backing list for the adapter. It is cleared and refilled in place rather than reassigned,
     * and item clicks index into it by adapter position.
     */
    List<SourceTypeListData> listData;
    /**
     * Read from the arguments. When true, a tap saves the image and returns it to the caller; when
     * false, a tap opens the viewer.
     */
    private boolean isSelect;

    @Override
    protected int getLayoutId() {
        return R.layout.rv_layout;
    }

    @Override
    protected void initView() {
        listData=new ArrayList<>();
        mPresenter = new SourceTypeListPresenter();
        mPresenter.attachView(this);
        // Three items per row.
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(),3));
        // Target folder for saved images, DCIM/Camera under external storage; saveImageToLocal
        // creates it on first use if it is missing.
        appDir = new File(Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_DCIM
                + File.separator + "Camera" + File.separator);

        smartRefreshLayout.setOnRefreshListener(this);
        smartRefreshLayout.setOnLoadMoreListener(this);
    }
    @Override
    protected void initData() {
        Bundle bundle = getArguments();
        // getArguments() must return a bundle here; the typeId it holds is sent as term_id with
        // every request.
        typeId = bundle.getString("typeId");
        isSelect=bundle.getBoolean("isSelect");
        Map<String, Object> params = new HashMap<>();
        params.put("term_id", typeId);
        params.put("page", page);
        params.put("pagesize", 10);
        // The first load is page 1 with 10 items; refresh and load-more send the same three keys.
        mPresenter.getTypeList(params);
        adapter=new SourceTypeListAdapter(getActivity(),listData,R.layout.source_type_item);
        mRecyclerView.setAdapter(adapter);
        adapter.setPositionListener(this);

    }

    @Override
    public void onError(Throwable e) {
        // The first page closes the refresh indicator. A later page closes load-more and steps
        // page back: if page 3 fails, page returns to 2, so the next load-more asks for 3 again.
        if (page == 1) {
            smartRefreshLayout.finishRefresh();
        } else {
            smartRefreshLayout.finishLoadMore();
            page--;
        }
        // The error layout is shown with the network image and the exception message whichever
        // page failed, so it also covers rows that are already listed.
        linearLayout.setVisibility(View.VISIBLE);
        emptyImg.setImageResource(R.drawable.error_net);
        emptyTextView.setText(e.getMessage());
    }

    @Override
    public void showError(String s, int errorCode) {
        // Unlike onError, only a first-page failure shows the error layout. A later page just
        // closes load-more and rolls page back.
        if (page == 1) {
            linearLayout.setVisibility(View.VISIBLE);
            smartRefreshLayout.finishRefresh();
        } else {
            smartRefreshLayout.finishLoadMore();
            page--;
        }
    }

    @Override
    public void getTypeListData(List<SourceTypeListData> listData) {
        // Page 1 replaces the list and later pages append to it. The empty check runs on the
        // merged list, so the error layout serves as the empty view only when nothing at all is
        // listed.
        if (page == 1) {
            this.listData.clear();
            smartRefreshLayout.finishRefresh();
        } else {
            smartRefreshLayout.finishLoadMore();
        }
        this.listData.addAll(listData);
        adapter.notifyDataSetChanged();
        if (this.listData.size() == 0) {
            linearLayout.setVisibility(View.VISIBLE);
        } else {
            linearLayout.setVisibility(View.GONE);
        }
    }


    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onClick(View view, int position, Object o) {
        if (isSelect){
            // Select mode: the image URL (smeta) is downloaded and handed back to the caller
            // instead of opening the viewer.
            saveImageToLocal(listData.get(position).getSmeta());
        }else {
            ArrayList<String> imgUrls = new ArrayList<>();
            imgUrls.add(listData.get(position).getSmeta());
            ArrayList<Integer> imgStates = new ArrayList<>();
            imgStates.add(listData.get(position).getCollection_state());
            Intent intent = new Intent(getActivity(), ViewPictureActivity.class);
            // The viewer gets one-element URL and state lists, so index 0 is the tapped image; the
            // id and collection state let it show and change the follow state.
            intent.putExtra("position", 0);
            intent.putExtra("id", listData.get(position).getId());
            intent.putExtra("isSource", true);
            intent.putStringArrayListExtra("imageUrls", imgUrls);
            intent.putIntegerArrayListExtra("followState", imgStates);
            startActivity(intent);
        }
    }
    private File appDir;
    @SuppressLint("CheckResult")
        public void saveImageToLocal(String imagePath) {
            // File name is the text after the last '/', so ".../pics/a.jpg" gives "a.jpg". With no
            // slash, lastIndexOf is -1 and the whole string is used.
            final String imgName=imagePath.substring(imagePath.lastIndexOf("/")+1,imagePath.length());
            // The activity is taken now, while the fragment is attached, as the user may leave
            // before the download ends.
            final Activity activity = getActivity();
            // Emits a single File, the Glide cache copy of the image, and then completes.
            Flowable.create(new FlowableOnSubscribe<File>() {
                @Override
                public void subscribe(FlowableEmitter<File> emitter) throws Exception {
                    RequestOptions options = new RequestOptions()
                            .priority(Priority.HIGH)//优先加载
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)//缓存图片,只保存最终图片
                            .dontAnimate();//不执行动画
                    // get() blocks until the download ends, so this must stay on the io scheduler
                    // set by subscribeOn. SIZE_ORIGINAL keeps the full image size.
                    emitter.onNext(Glide.with(getActivity())
                            .asFile()
                            .apply(options)
                            .load(imagePath)
                            .downloadOnly(Target.SIZE_ORIGINAL,Target.SIZE_ORIGINAL)
                            .get());
                    emitter.onComplete();
                }
            }, BackpressureStrategy.BUFFER)
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.newThread())
                    .subscribe(new Consumer<File>() {
                        @Override
                        public void accept(File target) {
                            try {
                                // mkdirs creates any missing parent folders too.
                                if (!appDir.exists()){
                                    //如果目录不存在，则创建一个目录
                                    appDir.mkdirs();
                                }
                                MLog.i(appDir.getAbsolutePath()+":1");
                                File file = new File(appDir, imgName);
                                MLog.i(file.getAbsolutePath()+":2");
                                // Copies from Glide's cache file to the camera folder; a false
                                // result goes to the branch below.
                                boolean result = FileUtils.copyFile(target, file);   //拷贝
                                if (result) {
                                    // Registers the copy with the media store so gallery apps list
                                    // it: the MIME type is image/jpeg and DATA holds the absolute
                                    // path.
                                    ContentValues values = new ContentValues(2);
                                    values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
                                    values.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
                                    activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                            values);
                                    // This callback runs on a new thread from observeOn. The
                                    // result and the toast are handed to the main thread, so the
                                    // thread ends once the copy is done.
                                    activity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {

                                            Intent intent=new Intent();
                                            intent.putExtra("imagePath",file.getAbsolutePath());
                                            // Result code 106 with the imagePath extra is what the
                                            // caller receives, and the host activity then closes.
                                            activity.setResult(106,intent);
                                            activity.finish();
                                        }
                                    });

                                } else {
                                    activity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // Even when the copy reports failure, a file already
                                            // at the target path is returned as if saved; only
                                            // when no file exists does a retry toast appear.
                                            if(file.exists()){
                                                Intent intent=new Intent();
                                                intent.putExtra("imagePath",file.getAbsolutePath());
                                                activity.setResult(106,intent);
                                                activity.finish();
                                            } else {
                                                Toast.makeText(activity, "操作失败，请重试", Toast.LENGTH_LONG).show();
                                            }
                                        }
                                    });
                                }
                            }catch (Exception e){
                                // Any exception from mkdirs, the copy or the media store insert
                                // ends here. The same existence check decides between returning
                                // the path and showing the retry toast.
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The earlier file variable is out of scope in the catch
                                        // block, so the path is built again from appDir and
                                        // imgName.
                                        File file = new File(appDir, imgName);
                                        if(file.exists()){
                                            Intent intent=new Intent();
                                            intent.putExtra("imagePath",file.getAbsolutePath());
                                            activity.setResult(106,intent);
                                            activity.finish();
                                        } else {
                                            Toast.makeText(activity, "操作失败，请重试", Toast.LENGTH_LONG).show();
                                        }
                                    }
                                });
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable e) {
                            // A failed download is only logged. The user sees no message and the
                            // activity stays open.
                            MLog.i("saveImageToLocal failed: " + e.getMessage());
                        }
                    });
        }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        // page is raised before the request, and onError or showError lowers it again if this page
        // fails.
        page++;
        Map<String, Object> params = new HashMap<>();
        params.put("term_id", typeId);
        params.put("page", page);
        params.put("pagesize", 10);
        mPresenter.getTypeList(params);
    }
    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Going back to page 1 makes getTypeListData clear the list instead of appending.
        page = 1;
        Map<String, Object> params = new HashMap<>();
        params.put("term_id", typeId);
        params.put("page", page);
        params.put("pagesize", 10);
        mPresenter.getTypeList(params);
    }
}
