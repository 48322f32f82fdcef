/*
 * Fetches and posts comments by forwarding the caller's parameter map to the shared API client; no
 * keys are added or checked, and each Observable is returned as the client builds it.
 */
package com.soltenia.print.model;

import com.soltenia.print.base.BaseResult;
import com.soltenia.print.bean.CommentInfoData;
import com.soltenia.print.net.RetrofitClient;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public class CommentInfoModel {
    public Observable<BaseResult<List<CommentInfoData>>> getCommentInfoList(Map<String, Object> map) {
        return RetrofitClient.getInstance().getApi().getCommentInfo(map);
    }

    /**
     * Same addCommentList request that SquareInfoModel uses.
     */
    public Observable<BaseResult> addCommentList(Map<String, Object> map) {
        return RetrofitClient.getInstance().getApi().addCommentList(map);
    }
}
