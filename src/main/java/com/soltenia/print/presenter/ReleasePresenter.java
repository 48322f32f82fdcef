/*
 * Backs the post and feedback screen: it compresses and uploads images one at a time, returning
 * each URL to the view, publishes a post and sends a complaint. Image uploads are kept in a
 * CompositeDisposable so cancelUploads can stop those still in flight. The post and complaint
 * requests are only bound to the view with bindAutoDispose. Status 101 leads to the success
 * callbacks, other statuses reach showError, failures reach onError, and the loading indicator is
 * hidden on each reply.
 */
package com.soltenia.print.presenter;

import com.soltenia.print.MyApplication;
import com.soltenia.print.base.BasePresenter;
import com.soltenia.print.base.BaseResult;
import com.soltenia.print.model.ReleaseModel;
import com.soltenia.print.net.RxScheduler;
import com.soltenia.print.views.ReleaseView;

import id.zelory.compressor.Compressor;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class ReleasePresenter extends BasePresenter<ReleaseView> {
    ReleaseModel model  = new ReleaseModel();
    /** The uploads still running, so a new selection can cancel those of the old one. */
    private final CompositeDisposable uploads = new CompositeDisposable();

    /**
     * 上传图片
     *
     * @param filePath
     */
    public void upLoadImg(String filePath) {
        if (!isViewAttached()) {
            return;
        }
        // The indicator is shown before compression, so every early exit below has to hide it
        // again.
        mView.showLoading();
        File file = new File(filePath);
        // If compression throws IOException, the indicator is hidden, the error is reported and no
        // body is built.
        File mFile = null;
        try {
            mFile = new Compressor(MyApplication.getContext()).compressToFile(file);
        } catch (IOException e) {
            e.printStackTrace();
            mView.hideLoading();
            mView.onError(e);
            return;
        }
        RequestBody requestFile =
                RequestBody.create(MediaType.parse("multipart/form-data"), mFile);
        // The part is named image; its filename is the original path, while the bytes come from
        // the compressed file.
        MultipartBody.Part body =
                MultipartBody.Part.createFormData("image", file.getAbsolutePath(), requestFile);
        // The Disposable returned by subscribe is stored so cancelUploads can dispose it. Once
        // disposed, no callback runs for that upload, so neither getUrl nor hideLoading is called
        // for it.
        uploads.add(model.upLoadImg(body)
                .compose(RxScheduler.<BaseResult>Obs_io_main())
                .as(mView.<BaseResult>bindAutoDispose())
                .subscribe(new Consumer<BaseResult>() {
                    @Override
                    public void accept(BaseResult result) throws Exception {
                        mView.hideLoading();
                        if (result.getStatus() == 101) {
                            // The data is handed over as text via toString.
                            mView.getUrl(result.getData().toString());
                        } else {
                            mView.showError(result.getInfo(), result.getStatus());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.hideLoading();
                        mView.onError(throwable);
                    }
                }));

    }

    /**
     * Cancels the uploads still running; their URLs are not delivered.
     */
    public void cancelUploads() {
        // clear disposes every stored upload and empties the set. Unlike dispose, it leaves the
        // set usable, so later upLoadImg calls can still be added and cancelled.
        uploads.clear();
    }

    /**
     *发布广场
     */
    public void releaseSquare(Map<String,Object> map) {
        if (!isViewAttached()) {
            return;
        }
        model.releaseSquare(map)
                .compose(RxScheduler.<BaseResult>Obs_io_main())
                .as(mView.<BaseResult>bindAutoDispose())
                .subscribe(new Consumer<BaseResult>() {
                    @Override
                    public void accept(BaseResult result) throws Exception {
                        // The indicator is hidden on either reply, although this method itself
                        // never shows it.
                        mView.hideLoading();
                        if (result.getStatus() == 101) {
                            mView.releaseSuccess();

                        } else {
                            mView.showError(result.getInfo(), result.getStatus());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // On failure the error is reported first and the indicator is hidden
                        // after.
                        mView.onError(throwable);
                        mView.hideLoading();
                    }
                });

    }

    /**
     *投诉建议
     */
    public void complaint_post(Map<String,Object> map) {
        if (!isViewAttached()) {
            return;
        }
        model.complaint_post(map)
                .compose(RxScheduler.<BaseResult>Obs_io_main())
                .as(mView.<BaseResult>bindAutoDispose())
                .subscribe(new Consumer<BaseResult>() {
                    @Override
                    public void accept(BaseResult result) throws Exception {
                        mView.hideLoading();
                        if (result.getStatus() == 101) {
                            // Success passes the server's info message, not the data, to FeedBack.
                            mView.FeedBack(result.getInfo());

                        } else {
                            mView.showError(result.getInfo(), result.getStatus());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.onError(throwable);
                        mView.hideLoading();
                    }
                });

    }
}
