/*
 * Uploads a profile picture and saves profile fields for an editing view. upLoadHeadImg shows
 * loading, compresses the chosen image, wraps the copy as a multipart part named image and uploads
 * it; on status 101 the returned data, turned into a string, goes to the view's getUrl. userSava
 * posts a map of fields and treats status 1, not 101, as success. In both calls other statuses
 * reach showError and thrown errors reach onError, and nothing is sent while no view is attached.
 */
package com.soltenia.print.presenter;

import com.soltenia.print.MyApplication;
import com.soltenia.print.base.BasePresenter;
import com.soltenia.print.base.BaseResult;
import com.soltenia.print.model.EdtDataModel;
import com.soltenia.print.net.RxScheduler;
import com.soltenia.print.views.EdtDataView;

import id.zelory.compressor.Compressor;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class EdtDataPresenter extends BasePresenter<EdtDataView> {
    EdtDataModel model = new EdtDataModel();

    public void upLoadHeadImg(String filePath) {
        if (!isViewAttached()) {
            return;
        }
        mView.showLoading();
        // The original file is kept for its path, which becomes the uploaded part's file name.
        File file = new File(filePath);
        File newFile = null;
        try {
            // The compressed copy is what gets uploaded. If compression throws, loading is hidden,
            // the error is reported and nothing is uploaded.
            newFile = new Compressor(MyApplication.getContext()).compressToFile(file);
        } catch (IOException e) {
            e.printStackTrace();
            mView.hideLoading();
            mView.onError(e);
            return;
        }
        // The body holds the compressed file, not the original.
        RequestBody photoRequestBody = RequestBody.create(MediaType.parse("multipart/form-data"), newFile);
        // The part is named image and carries the original absolute path as its file name, while
        // its content is the compressed copy.
        MultipartBody.Part part = MultipartBody.Part.createFormData("image", file.getAbsolutePath(), photoRequestBody);

        model.upLoadImg(part).compose(RxScheduler.Obs_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<BaseResult>() {
                    @Override
                    public void accept(BaseResult result) throws Exception {
                        // hideLoading runs first in both consumers, so the indicator from
                        // showLoading clears on every outcome after compression.
                        mView.hideLoading();
                        if (result.getStatus() == 101) {
                            // Status 101 is taken to mean the data is present; its string form is
                            // handed to the view as the image URL.
                            mView.getUrl(result.getData().toString());
                        } else {
                            mView.showError(result.getInfo(), result.getStatus());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        mView.hideLoading();
                        mView.onError(e);
                    }
                });
    }

    public void userSava(Map<String, Object> map) {
        if (!isViewAttached()) {
            return;
        }
        model.userSave(map).compose(RxScheduler.Obs_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<BaseResult>() {
                    @Override
                    public void accept(BaseResult result) throws Exception {
                        // This endpoint signals success with 1, unlike the 101 checked by the
                        // upload and by the other presenters.
                        if (result.getStatus() == 1) {
                            mView.SaveSuccess();
                        } else {
                            mView.showError(result.getInfo(), result.getStatus());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        mView.onError(e);
                    }
                });
    }
}
