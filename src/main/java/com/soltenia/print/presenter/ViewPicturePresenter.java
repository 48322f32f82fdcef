/*
 * Backs a picture viewer that collects or uncollects images, collects sources, and sends print
 * requests. Every method returns at once without an attached view. Otherwise it sends the caller's
 * map through the shared ViewPictureModel with the RxScheduler transformer and the view's
 * bindAutoDispose converter, and treats status 101 as success. The methods differ in what success
 * triggers: collecting calls followSuccess, uncollecting calls unFollowSuccess, and squarePrint
 * and printSource call nothing on success.
 */
package com.soltenia.print.presenter;

import com.soltenia.print.base.BasePresenter;
import com.soltenia.print.base.BaseResult;
import com.soltenia.print.model.ViewPictureModel;
import com.soltenia.print.net.RxScheduler;
import com.soltenia.print.views.ViewPictureView;

import io.reactivex.functions.Consumer;

import java.util.Map;

public class ViewPicturePresenter extends BasePresenter <ViewPictureView>{
    /**
     * Created with the presenter; every request method goes through this one instance.
     */
    ViewPictureModel model = new ViewPictureModel();
    public void collectionImg(Map<String, Object> map) {
        // With no attached view the request is never sent.
        if (!isViewAttached()) {
            return;
        }
        model.collectionImg(map)
                .compose(RxScheduler.Obs_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<BaseResult>() {
                    @Override
                    public void accept(BaseResult result) throws Exception {
                        // On 101 the view is told through followSuccess, the same callback
                        // sourceLoves uses, so the view cannot tell which of the two succeeded.
                        if (result.getStatus() == 101) {
                            mView.followSuccess();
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

    public void unCollectionImg(Map<String, Object> map) {
        if (!isViewAttached()) {
            return;
        }
        model.unCollectionImg(map)
                .compose(RxScheduler.Obs_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<BaseResult>() {
                    @Override
                    public void accept(BaseResult result) throws Exception {
                        if (result.getStatus() == 101) {
                            // The reverse of collectionImg: 101 leads to unFollowSuccess, and
                            // anything else leads to showError.
                            mView.unFollowSuccess();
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

    public void squarePrint(Map<String,Object> map){
        if (!isViewAttached()){return;}
        // Only a thrown error reaches the view from this request; a returned result calls nothing
        // on the view, whatever its status.
        model.squarePrint(map)
                .compose(RxScheduler.Obs_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<BaseResult>() {
                    @Override
                    public void accept(BaseResult result) throws Exception {
                        result.getStatus();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.onError(throwable);
                    }
                });
    }

    public void printSource(Map<String, Object> map) {
        if (!isViewAttached()) {
            return;
        }
        model.printSource(map)
                .compose(RxScheduler.Obs_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<BaseResult>() {
                    @Override
                    public void accept(BaseResult result) throws Exception {
                        // Unlike squarePrint, a non-101 status is shown through showError, while
                        // success stays silent.
                        if (result.getStatus() != 101) {
                            mView.showError(result.getInfo(), result.getStatus());
                        }
                    }
                }, new Consumer<Throwable>() {
                    // Receives stream errors and any exception thrown in the success consumer,
                    // which also ends the subscription.
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.onError(throwable);
                    }
                });
    }

    //收藏素材
    public void sourceLoves(Map<String, Object> map) {
        if (!isViewAttached()) {
            return;
        }
        // Collecting a source reuses followSuccess, so the view handles it exactly like a
        // collected image.
        model.sourceLoves(map)
                .compose(RxScheduler.Obs_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<BaseResult>() {
                    @Override
                    public void accept(BaseResult result) throws Exception {
                        if (result.getStatus() == 101) {
                            mView.followSuccess();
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
}
