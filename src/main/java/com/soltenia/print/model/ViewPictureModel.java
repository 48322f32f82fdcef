/*
 * Sends picture actions: collecting and uncollecting a resource, liking it, and counting prints of
 * square posts and resources. Each method forwards the map to one request on the shared API client
 * and returns only a plain BaseResult.
 */
package com.soltenia.print.model;

import com.soltenia.print.base.BaseResult;
import com.soltenia.print.net.RetrofitClient;

import io.reactivex.Observable;

import java.util.Map;

public class ViewPictureModel {
    /*资源  收藏*/
    public Observable<BaseResult> collectionImg(Map<String, Object> map) {
        return RetrofitClient.getInstance().getApi().collectionImg(map);
    }

    public Observable<BaseResult> unCollectionImg(Map<String, Object> map) {
        return RetrofitClient.getInstance().getApi().unCollectionImg(map);
    }

    /*广场打印 计数*/
    public Observable<BaseResult> squarePrint(Map<String, Object> map){
        return RetrofitClient.getInstance().getApi().squarePrint(map);
    }

    /*资源  喜欢*/
    public Observable<BaseResult> sourceLoves(Map<String, Object> map){
        return RetrofitClient.getInstance().getApi().sourceLoves(map);
    }

    /*资源打印计数*/
    public Observable<BaseResult> printSource(Map<String, Object> map){
        // Counts resource prints through a request separate from squarePrint, which counts square
        // posts.
        return RetrofitClient.getInstance().getApi().printSource(map);
    }
}
