/*
 * Checks for app updates and downloads files for a MainView. getVersionInfo asks MainModel for
 * version data and passes it on when the status is 101. downFile builds its own OkHttp client
 * whose network interceptor wraps each response body in ProgressResponseBody, so byte progress
 * reaches the view's onProgress while the body is read. It then saves the body under storePath and
 * hands the saved path to downSuccess. Loading is shown before the download and hidden on
 * completion or error.
 */
package com.soltenia.print.presenter;

import android.annotation.SuppressLint;

import com.soltenia.print.base.BasePresenter;
import com.soltenia.print.util.Constant;
import com.soltenia.print.base.BaseResult;
import com.soltenia.print.bean.VersionData;
import com.soltenia.print.model.MainModel;
import com.soltenia.print.net.APIService;
import com.soltenia.print.net.ProgressResponseBody;
import com.soltenia.print.net.RetrofitClient;
import com.soltenia.print.net.RxScheduler;
import com.soltenia.print.util.MLog;
import com.soltenia.print.util.UpdateApp;
import com.soltenia.print.views.MainView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class MainPresenter extends BasePresenter<MainView> {
    MainModel model = new MainModel();
    /**
     * Starts as the shared client's API but is replaced on each downFile call by a service bound
     * to the progress client, so later uses of this field go through that client.
     */
    protected APIService apiServer = RetrofitClient.getInstance().getApi();
    /**
     * The Retrofit instance built in downFile is rooted at this base URL.
     */
    private  String baseUrl = Constant.server("http://api.print.example/pinter/index.php/");
    public void getVersionInfo() {
        if (!isViewAttached()) return;
        model.checkVersion().compose(RxScheduler.Obs_io_main()).
                as(mView.bindAutoDispose()).
                subscribe(new Consumer<BaseResult<VersionData>>() {
                    @Override
                    public void accept(BaseResult<VersionData> r) throws Exception {
                        // Every version reply has its status and info logged before the status
                        // chooses a callback.
                        MLog.i(r.getStatus()+":"+r.getInfo());
                        switch (r.getStatus()){
                            case 101:
                                mView.getVersionData(r.getData());
                                break;
                            default:
                                mView.showError(r.getInfo(),r.getStatus());
                                break;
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
     * 下载文件
     */
    @SuppressLint("CheckResult")
    public void downFile(String path,final String storePath) {
        if (!isViewAttached()) return;
        mView.showLoading();
         // A network interceptor sees the real response body, so wrapping it here makes every read
         // of the body report progress and total length to the view. The callback is not passed
         // through observeOn, so it reaches the view on whichever thread reads the body.
         OkHttpClient client = new OkHttpClient.Builder()
                .addNetworkInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Response response = chain.proceed(chain.request());
                        return response.newBuilder()
                                .body(new ProgressResponseBody(response.body(), new ProgressResponseBody.ProgressListener() {
                                    @Override
                                    public void onProgress(long progress, long total) {
                                        mView.onProgress(progress,total);
                                    }
                                }))
                                .build();
                    }
                }).build();
         // A fresh Retrofit is needed because the progress interceptor belongs to this client.
         // Gson and the RxJava2 adapter let downloadFile return an observable of ResponseBody.
         apiServer = new Retrofit.Builder()
                .client(client)
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build().create(APIService.class);
        // Saving happens inside map. Because subscribeOn moves the work to the io scheduler, the
        // body is read and written under storePath off the main thread, and only the resulting
        // file path crosses to the main thread through observeOn.
        apiServer.downloadFile(path).map(new Function<ResponseBody, String>() {
            @Override
            public String apply(ResponseBody responseBody) throws Exception {
               return UpdateApp.saveFile(storePath,responseBody).getPath();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(mView.<String>bindAutoDispose())
                .subscribeWith(new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(String s) {
                mView.downSuccess(s.toString());
            }

            @Override
            public void onError(Throwable e) {
                // Error and completion both hide loading, so whichever one ends the stream also
                // ends the loading shown at the start of downFile.
                mView.onError(e);
                mView.hideLoading();
            }

            @Override
            public void onComplete() {
                mView.hideLoading();
            }
        });
    }
}
