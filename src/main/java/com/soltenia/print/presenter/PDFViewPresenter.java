/*
 * Uploads a Word document as a multipart request and returns the server's URL to the view. It also
 * downloads a file from a URL into a local directory and returns the saved path. Both requests are
 * bound to the view with bindAutoDispose and end in PDFViews callbacks. The upload goes through
 * PDFViewModel, while the download calls the RetrofitClient API directly.
 */
package com.soltenia.print.presenter;

import android.annotation.SuppressLint;

import com.soltenia.print.base.BasePresenter;
import com.soltenia.print.base.BaseResult;
import com.soltenia.print.model.PDFViewModel;
import com.soltenia.print.net.RetrofitClient;
import com.soltenia.print.net.RxScheduler;
import com.soltenia.print.util.MLog;
import com.soltenia.print.util.UpdateApp;
import com.soltenia.print.views.PDFViews;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

public class PDFViewPresenter extends BasePresenter<PDFViews> {
    PDFViewModel model = new PDFViewModel();

    /**
     * 上传word文档
     *
     * @param path
     */
    public void upLoadWord(String path) {
        File file = new File(path);
        // The whole file is the part body, with multipart/form-data as its content type.
        RequestBody requestFile =
                RequestBody.create(MediaType.parse("multipart/form-data"), file);
        // The form field is named word, and its filename is the absolute path rather than just the
        // file name.
        MultipartBody.Part body =
                MultipartBody.Part.createFormData("word", file.getAbsolutePath(), requestFile);


        model.upLoadWord(body)
                .compose(RxScheduler.<BaseResult>Obs_io_main())
                .as(mView.<BaseResult>bindAutoDispose())
                .subscribe(new Consumer<BaseResult>() {
                    @Override
                    public void accept(BaseResult result) throws Exception {
                        // Only status 101 sends the data, as text, to getPdfUrl. Otherwise info is
                        // appended to an empty string, so a null info reaches showError as the
                        // text null.
                        if (result.getStatus() == 101) {
                            MLog.i(result.getData().toString());
                            mView.getPdfUrl(result.getData().toString());
                        } else {
                            mView.showError(result.getInfo() + "", result.getStatus());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Failures call upLoadFail without passing on the throwable.
                        mView.upLoadFail();
                    }
                });

    }

    /**
     * 下载文件
     *
     * @param fileUrl
     * @param destFileDir
     */
    @SuppressLint("CheckResult")
    public void downFile(String fileUrl, String destFileDir) {
        // Inside map, UpdateApp.saveFile writes the body under destFileDir and the saved path is
        // emitted. Because subscribeOn applies to the whole upstream, the download and the file
        // write both run on the io scheduler, and observeOn then moves onNext and onError to the
        // main thread.
        Observable<String> disposable = RetrofitClient.getInstance().getApi().downloadFile(fileUrl) .map(new Function<ResponseBody, String>() {
            @Override
            public String apply(ResponseBody responseBody) throws Exception {


                return UpdateApp.saveFile(destFileDir, responseBody).getPath();

            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()) ;

        disposable.as(mView.<String>bindAutoDispose()).subscribeWith(new Observer<String>() {

            @Override
            public void onNext(String path) {
                mView.downSuccess(path);
            }

            @Override
            public void onError(Throwable e) {
                mView.onError(e);
            }

            @Override
            public void onSubscribe(Disposable disposable) {

            }

            @Override
            public void onComplete() {
            }
        });
    }

}
