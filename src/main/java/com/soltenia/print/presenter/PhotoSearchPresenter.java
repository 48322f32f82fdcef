/*
 * Drives the photo question search screen. It compresses and uploads a question or wrong-answer
 * image, posts question and wrong-answer records, fetches question bank data and toggles a
 * collection. Every public method returns early when no view is attached, then sends one request
 * through PhotoSearchModel and binds it to the view with bindAutoDispose. In most methods status
 * 101 leads to a success callback and other statuses to showError with the server's info, while
 * transport failures go to onError.
 */
package com.soltenia.print.presenter;

import com.soltenia.print.MyApplication;
import com.soltenia.print.base.BasePresenter;
import com.soltenia.print.base.BaseResult;
import com.soltenia.print.bean.QuestionDataBean;
import com.soltenia.print.model.PhotoSearchModel;
import com.soltenia.print.net.RxScheduler;
import com.soltenia.print.views.PhotoSearchView;

import id.zelory.compressor.Compressor;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * desc: 拍照搜题
 */
public class PhotoSearchPresenter extends BasePresenter<PhotoSearchView> {

    /**
     * This is the only field here; no request state is kept between calls.
     */
    PhotoSearchModel model = new PhotoSearchModel();

    /**
     * 上传图片
     *
     * @param filePath
     */
    public void upQuestionImg(String filePath) {
        // With no view attached, nothing is compressed or sent, since every later step reports to
        // mView.
        if (!isViewAttached()) {
            return;
        }
        File file = new File(filePath);
        File mFile = null;
        try {
            // The image is compressed before upload. If compression throws IOException, the
            // error is passed to the view and no request is sent.
            mFile = new Compressor(MyApplication.getContext()).compressToFile(file);
        } catch (IOException e) {
            e.printStackTrace();
            mView.onError(e);
            return;
        }
        // The compressed file supplies the bytes, but the filename below comes from the original
        // path, so the server sees the uncompressed file's path with compressed content.
        RequestBody requestFile =
                RequestBody.create(MediaType.parse("multipart/form-data"), mFile);
        // The part is named image. For example, an input of /sdcard/a.jpg is sent under that
        // filename even though the bytes come from Compressor's output file.
        MultipartBody.Part body =
                MultipartBody.Part.createFormData("image", file.getAbsolutePath(), requestFile);

        model.upQuestionImg(body)
                .compose(RxScheduler.<BaseResult>Obs_io_main())
                .as(mView.<BaseResult>bindAutoDispose())
                .subscribe(new Consumer<BaseResult>() {
                    @Override
                    public void accept(BaseResult result) throws Exception {
                        // On 101 the data is turned into text with toString and passed to
                        // getImgUrl.
                        if (result.getStatus() == 101) {
                            mView.getImgUrl(result.getData().toString());
                        } else {
                            mView.showError(result.getInfo(), result.getStatus());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Transport and parsing failures are passed to the view as the raw
                        // throwable.
                        mView.onError(throwable);
                    }
                });

    }

    /**
     * 上传题目数据
     *
     * @param map
     */
    public void upQuestionData(Map<String, Object> map) {
        if (!isViewAttached()) {
            return;
        }
        // The map is sent as given, so its keys are chosen by the caller.
        model.upQuestionData(map)
                .compose(RxScheduler.<BaseResult>Obs_io_main())
                .as(mView.<BaseResult>bindAutoDispose())
                .subscribe(new Consumer<BaseResult>() {
                    @Override
                    public void accept(BaseResult result) throws Exception {
                        if (result.getStatus() == 101) {
                            // Success hands the data, as text, to upDataSuccess.
                            mView.upDataSuccess(result.getData().toString());
                        } else {
                            mView.showError(result.getInfo(), result.getStatus());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.onError(throwable);
                    }
                });

    }

    /**
     * 取消收藏
     *
     * @param map
     */
    public void cancelCollection(Map<String, Object> map) {
        if (!isViewAttached()) {
            return;
        }
        // Success carries no data; the view only learns through UnCollectionSuccess that the call
        // went through.
        model.cancelCollection(map)
                .compose(RxScheduler.<BaseResult>Obs_io_main())
                .as(mView.<BaseResult>bindAutoDispose())
                .subscribe(new Consumer<BaseResult>() {
                    @Override
                    public void accept(BaseResult result) throws Exception {
                        if (result.getStatus() == 101) {
                            mView.UnCollectionSuccess();
                        } else {
                            mView.showError(result.getInfo(), result.getStatus());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.onError(throwable);
                    }
                });

    }

    /**
     * 再次收藏
     *
     * @param map
     */
    public void againCollection(Map<String, Object> map) {
        if (!isViewAttached()) {
            return;
        }
        // Mirrors cancelCollection but ends in CollectionSuccess.
        model.againCollection(map)
                .compose(RxScheduler.<BaseResult>Obs_io_main())
                .as(mView.<BaseResult>bindAutoDispose())
                .subscribe(new Consumer<BaseResult>() {
                    @Override
                    public void accept(BaseResult result) throws Exception {
                        if (result.getStatus() == 101) {
                            mView.CollectionSuccess();
                        } else {
                            mView.showError(result.getInfo(), result.getStatus());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.onError(throwable);
                    }
                });

    }

    /**
     * 获取题库数据
     *
     * @param map
     */
    public void QuestionData(Map<String, Object> map) {

        if (!isViewAttached()) {
            return;
        }
        // Unlike the other requests here, this one shows a loading indicator, and each outcome
        // below hides it again.
        mView.showLoading();
        model.QuestionData(map)
                .compose(RxScheduler.<BaseResult<QuestionDataBean>>Obs_io_main())
                .as(mView.<BaseResult<QuestionDataBean>>bindAutoDispose())
                .subscribe(new Consumer<BaseResult<QuestionDataBean>>() {
                    @Override
                    public void accept(BaseResult<QuestionDataBean> result) throws Exception {
                        if (result.getStatus() == 101) {
                            mView.getQuestionData(result.getData());
                        } else {
                            mView.showError(result.getInfo(), result.getStatus());
                        }
                        // The indicator is hidden after either branch, so the view updates its
                        // content or shows the error before the indicator goes.
                        mView.hideLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // The indicator is hidden before onError, so it is gone when the error is
                        // shown.
                        mView.hideLoading();
                        mView.onError(throwable);
                    }
                });

    }

    /**
     * 上传错题图片
     */
    public void upErrorImg(String filePath) {
        if (!isViewAttached()) {
            return;
        }
        File file = new File(filePath);
        File mFile = null;
        try {
            // Uses the same compression and part layout as upQuestionImg, but sends through
            // upErrorImg.
            mFile = new Compressor(MyApplication.getContext()).compressToFile(file);
        } catch (IOException e) {
            e.printStackTrace();
            mView.onError(e);
            return;
        }
        RequestBody requestFile =
                RequestBody.create(MediaType.parse("multipart/form-data"), mFile);
        MultipartBody.Part body =
                MultipartBody.Part.createFormData("image", file.getAbsolutePath(), requestFile);
        model.upErrorImg(body)
                .compose(RxScheduler.<BaseResult>Obs_io_main())
                .as(mView.<BaseResult>bindAutoDispose())
                .subscribe(new Consumer<BaseResult>() {
                    @Override
                    public void accept(BaseResult result) throws Exception {
                        // Only a 101 reply reaches the view, through ErrorImg; other statuses
                        // produce no call.
                        if (result.getStatus() == 101) {
                            mView.ErrorImg(result.getData().toString());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.onError(throwable);
                    }
                });

    }

    /**
     * 错题上传
     *
     * @param map
     */
    public void errorLog(Map<String, Object> map) {
        if (!isViewAttached()) {
            return;
        }

        // The reply and any error are consumed without a view call; the status is read but not
        // used.
        model.errorLog(map)
                .compose(RxScheduler.<BaseResult>Obs_io_main())
                .as(mView.<BaseResult>bindAutoDispose())
                .subscribe(new Consumer<BaseResult>() {
                    @Override
                    public void accept(BaseResult result) throws Exception {
                        result.getStatus();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });

    }

}
