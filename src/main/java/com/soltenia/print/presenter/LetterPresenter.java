/*
 * Handles letters for a view: uploading an attached image, sending a letter and loading past
 * letters. upLoadImg shows loading, compresses the image, uploads the copy as a multipart part
 * named image and, on status 101, hands the returned data as a string URL to getImageUrl.
 * sendLetterData and letterRecord forward the caller's map; the first reports success only, the
 * second delivers the returned letter list. Any status other than 101 goes to showError with the
 * server info, thrown errors go to onError, and nothing is requested while no view is attached.
 */
package com.soltenia.print.presenter;

import com.soltenia.print.MyApplication;
import com.soltenia.print.base.BasePresenter;
import com.soltenia.print.base.BaseResult;
import com.soltenia.print.bean.LetterData;
import com.soltenia.print.model.LetterModel;
import com.soltenia.print.net.RxScheduler;
import com.soltenia.print.views.LetterView;

import id.zelory.compressor.Compressor;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class LetterPresenter extends BasePresenter<LetterView> {
    LetterModel model = new LetterModel();

    public void upLoadImg(String filePath) {
        if (!isViewAttached()) {
            return;
        }
        // showLoading comes before compression, so the indicator covers both compressing and
        // uploading; each exit below hides it.
        mView.showLoading();
        File file = new File(filePath);
        File newFile = null;
        try {
            // The compressed copy is what gets uploaded. If compression throws, loading is hidden,
            // the error goes to onError and nothing is uploaded.
            newFile = new Compressor(MyApplication.getContext()).compressToFile(file);
        } catch (IOException e) {
            e.printStackTrace();
            mView.hideLoading();
            mView.onError(e);
            return;
        }
        // The request body is the compressed copy, so the bytes sent are the smaller file.
        RequestBody photoRequestBody = RequestBody.create(MediaType.parse("multipart/form-data"), newFile);
        // The part's file name is the original absolute path even though its content is the
        // compressed copy.
        MultipartBody.Part part = MultipartBody.Part.createFormData("image", file.getAbsolutePath(), photoRequestBody);

        model.upLoadImg(part).compose(RxScheduler.Obs_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<BaseResult>() {
                    @Override
                    public void accept(BaseResult result) throws Exception {
                        // Loading is hidden before the status is checked, so it clears for
                        // accepted and rejected uploads alike; the error consumer hides it as
                        // well.
                        mView.hideLoading();
                        if (result.getStatus() == 101) {
                            // The returned data is converted with toString and passed on as the
                            // image URL.
                            mView.getImageUrl(result.getData().toString());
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

    /**
     * Sends a letter built from map; success carries no data back to the view.
     */
    public void sendLetterData(Map<String, Object> map) {
        if (!isViewAttached()) {
            return;
        }
        // Sending shows and hides no loading indicator.
        model.sendLetter(map).compose(RxScheduler.Obs_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<BaseResult>() {
                    @Override
                    public void accept(BaseResult result) throws Exception {
                        if (result.getStatus() == 101) {
                            mView.sendSuccess();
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
    /**
     * Loads the letter history for the parameters in map; the returned list goes to getLetterData.
     */
    public void letterRecord(Map<String, Object> map) {
        if (!isViewAttached()) {
            return;
        }
        model.letterRecord(map).compose(RxScheduler.Obs_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<BaseResult<List<LetterData>>>() {
                    @Override
                    public void accept(BaseResult<List<LetterData>> result) throws Exception {
                        if (result.getStatus() == 101) {
                            // The list is delivered as returned, without a null or empty check.
                            mView.getLetterData(result.getData());
                        } else {
                            mView.showError(result.getInfo(), result.getStatus());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        // Network and parsing errors skip the status check and go straight to
                        // onError.
                        mView.onError(e);
                    }
                });
    }
}
