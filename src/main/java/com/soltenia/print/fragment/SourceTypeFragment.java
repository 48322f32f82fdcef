/*
 * Shows one category of source images as a three-column grid, loaded twelve at a time through
 * SourceTypeListPresenter and extended by SmartRefreshLayout pull-to-refresh and load-more.
 * initView creates the list, the presenter and the target folder. initData reads the fragment
 * arguments and requests the first page, and replies return through getTypeListData, onError or
 * showError. The page field is shared by all of these: the refresh and load-more handlers set it
 * before each request, and the result handlers read it to choose between replacing, appending and
 * rolling back. A tap either opens the image in ViewPictureActivity or, when isSelect is set,
 * downloads it into the camera folder and hands its path back to the hosting activity.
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

public class SourceTypeFragment extends BaseLazyFragment<SourceTypeListPresenter> implements SourceTypeListView, OnItemClickListener.OnClickWithPositionListener, OnLoadMoreListener, OnRefreshListener {

    @BindView(R.id.rv_recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.rv_SmartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    @BindView(R.id.error_layout)
    LinearLayout linearLayout;
    @BindView(R.id.empty_img)
    ImageView emptyImg;
    @BindView(R.id.empty_text)
    TextView emptyTextView;

    private SourceTypeListAdapter adapter;
    /**
     * Backing list for the grid. It is created once in initView and given to the adapter in
     * initData. After that it is only cleared and refilled in place, never replaced, and the
     * adapter is notified after each change.
     */
    List<SourceTypeListData> listData;

    private String typeId;
    /**
     * When true, a tap saves the image and returns its path instead of opening the preview.
     */
    private boolean isSelect;
    /**
     * Number of the page most recently requested. It starts at 1, rises in onLoadMore, returns to
     * 1 in onRefresh, and is stepped back when a later page fails.
     */
    private int page = 1;

    /**
     * Target folder for saved images: the Camera directory under DCIM on external storage, created
     * on the first save if it is absent.
     */
    private File appDir;

    @Override
    protected int getLayoutId() {
        return R.layout.rv_layout;
    }

    @Override
    protected void initView() {
        listData = new ArrayList<>();
        mPresenter = new SourceTypeListPresenter();
        mPresenter.attachView(this);
        appDir = new File(Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_DCIM + File.separator + "Camera" + File.separator);
        smartRefreshLayout.setOnRefreshListener(this);
        smartRefreshLayout.setOnLoadMoreListener(this);

    }

    @Override
    protected void initData() {
        // The fragment must be created with arguments, since a null bundle would throw here; a
        // missing typeId reads as null and a missing isSelect reads as false.
        Bundle bundle = getArguments();
        typeId = bundle.getString("typeId");
        isSelect = bundle.getBoolean("isSelect");
        Map<String, Object> map = new HashMap<>();
        map.put("term_id", typeId);
        map.put("page", page);
        map.put("pagesize", 12);
        // Same request shape as onRefresh and onLoadMore: term_id, the page number and a fixed
        // page size of 12.
        mPresenter.getTypeList(map);
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        adapter = new SourceTypeListAdapter(getActivity(), listData, R.layout.source_type_item);
        mRecyclerView.setAdapter(adapter);
        adapter.setPositionListener(this);
    }


    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * Closes whichever indicator is running. For a later page it steps page back, so a failed
     * request for page 3 leaves page at 2 and the next load-more asks for page 3 again. The error
     * layout shows the throwable's message even when earlier pages are still listed.
     */
    @Override
    public void onError(Throwable e) {
        if (page == 1) {
            smartRefreshLayout.finishRefresh();
        } else {
            smartRefreshLayout.finishLoadMore();
            page--;
        }
        linearLayout.setVisibility(View.VISIBLE);
        emptyImg.setImageResource(R.drawable.error_net);
        emptyTextView.setText(e.getMessage());
    }

    /**
     * Uses the same indicator handling and page rollback as onError, but shows the error layout
     * only when the first page fails.
     */
    @Override
    public void showError(String errorMsg, int errorCode) {
        if (page == 1) {
            linearLayout.setVisibility(View.VISIBLE);
            smartRefreshLayout.finishRefresh();
        } else {
            smartRefreshLayout.finishLoadMore();
            page--;
        }
    }

    /**
     * Page 1 replaces the list and later pages are appended; for example, 12 items plus a page-2
     * reply of 5 gives 17. The error layout is visible only while the merged list is empty, so a
     * later successful load hides it again.
     */
    @Override
    public void getTypeListData(List<SourceTypeListData> listData) {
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

    /**
     * With isSelect, the tapped item's smeta path is saved and returned. Otherwise the preview
     * opens with a one-element list, hence position 0, along with the item's id and its collection
     * state under followState.
     */
    @Override
    public void onClick(View view, final int position, Object o) {
        if (isSelect) {
            saveImageToLocal(listData.get(position).getSmeta());
        } else {
            List<String> list = new ArrayList<>();
            list.add(listData.get(position).getSmeta());
            List<Integer> followList = new ArrayList<>();
            followList.add(Integer.valueOf(listData.get(position).getCollection_state()));
            Intent file = new Intent(getActivity(), ViewPictureActivity.class);
            file.putExtra("position", 0);
            file.putExtra("id", listData.get(position).getId());
            file.putExtra("isSource", true);
            // Both casts hold because the lists were created as ArrayList just above.
            file.putStringArrayListExtra("imageUrls", (ArrayList<String>) list);
            file.putIntegerArrayListExtra("followState", (ArrayList<Integer>) followList);
            startActivity(file);
        }
    }

    @SuppressLint("CheckResult")
    public void saveImageToLocal(String imagePath) {
        // The file name is the text after the last slash, so "img/a/b.jpg" gives "b.jpg". With no
        // slash, lastIndexOf returns -1 and the whole path is used.
        final String imgName = imagePath.substring(imagePath.lastIndexOf("/") + 1, imagePath.length());
        // The activity is taken now, while the fragment is attached, as the user may leave
        // before the download ends.
        final Activity activity = getActivity();

        // A one-shot stream: the blocking download runs on an io thread, then the copy and the
        // media-store insert run on a new thread, all off the main thread.
        Flowable.create(new FlowableOnSubscribe<File>() {
            @Override
            public void subscribe(FlowableEmitter<File> e) throws Exception {
                RequestOptions options = new RequestOptions()
                        .priority(Priority.HIGH)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .dontAnimate();
                // Glide's get() blocks until the full-size file is in its disk cache and then
                // returns that file. A failure throws here and reaches the error consumer below.
                e.onNext(Glide.with(getActivity()).asFile().apply(options)
                        .load(imagePath)
                        .downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                        .get());
                e.onComplete();
            }
        }, BackpressureStrategy.BUFFER).subscribeOn(Schedulers.io()).observeOn(Schedulers.newThread())
                .subscribe(new Consumer<File>() {
                    @Override
                    public void accept(File source) {
                        try {
                            if (!appDir.exists()) {
                                appDir.mkdirs();
                            }
                            MLog.i(appDir.getAbsolutePath() + ":1");
                            File file = new File(appDir, imgName);
                            MLog.i(file.getAbsolutePath() + ":2");
                            // After a successful copy, the file is registered with the media store
                            // as a JPEG at its absolute path. Its path then goes back to the
                            // activity under imagePath with result code 106, and the activity
                            // closes.
                            if (FileUtils.copyFile(source, file)) {
                                ContentValues values = new ContentValues(2);
                                values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
                                values.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
                                activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                        values);
                                // The result and the toasts are handed to the main thread, so
                                // this thread needs no Looper and ends once the copy is done.
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Intent intent = new Intent();
                                        intent.putExtra("imagePath", file.getAbsolutePath());
                                        activity.setResult(106, intent);
                                        activity.finish();
                                    }
                                });
                            } else {
                                // When the copy reports failure, a same-named file already in the
                                // folder is still returned as the result; a failure toast appears
                                // only if no such file exists.
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        File file1 = new File(appDir, imgName);
                                        if (file1.exists()) {
                                            Intent intent = new Intent();
                                            intent.putExtra("imagePath", file1.getAbsolutePath());
                                            activity.setResult(106, intent);
                                            activity.finish();
                                        } else {
                                            Toast.makeText(activity, "操作失败，请重试", Toast.LENGTH_LONG).show();
                                        }
                                    }
                                });
                            }
                        } catch (Exception e) {
                            // Any exception during the copy or the insert falls back to the same
                            // existing-file check as the failed-copy branch.
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    File file1 = new File(appDir, imgName);
                                    if (file1.exists()) {
                                        Intent intent = new Intent();
                                        intent.putExtra("imagePath", file1.getAbsolutePath());
                                        activity.setResult(106, intent);
                                        activity.finish();
                                    } else {
                                        Toast.makeText(activity, "操作失败，请重试", Toast.LENGTH_LONG).show();
                                    }
                                }
                            });
                        }
                    }
                }, new Consumer<Throwable>() {
                    // Download errors are only logged; the user sees nothing and the activity
                    // stays open.
                    @Override
                    public void accept(Throwable e) {
                        MLog.i("saveImageToLocal failed: " + e.getMessage());
                    }
                });

    }


    /**
     * The page number is raised before the request, and onError or showError lowers it again if
     * the request fails.
     */
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        page++;
        Map<String, Object> map = new HashMap<>();
        map.put("term_id", typeId);
        map.put("page", page);
        map.put("pagesize", 12);
        mPresenter.getTypeList(map);
    }

    /**
     * Resetting to page 1 makes getTypeListData replace the list rather than append to it.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        page = 1;
        Map<String, Object> map = new HashMap<>();
        map.put("term_id", typeId);
        map.put("page", page);
        map.put("pagesize", 12);
        mPresenter.getTypeList(map);
    }
}
