/*
 * Serves a square post's detail view: listing, adding and deleting comments, following, deleting
 * the post and loading its detail. Every method is one call on the shared API client with the
 * caller's map passed unchanged; the keys each map needs are set by the API, not checked here.
 */
package com.soltenia.print.model;

import com.soltenia.print.base.BaseResult;
import com.soltenia.print.bean.CommentListData;
import com.soltenia.print.bean.SquareListData;
import com.soltenia.print.net.RetrofitClient;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public class SquareInfoModel {
    /*获取评论列表*/
    public Observable<BaseResult<List<CommentListData>>> getCommentList(Map<String, Object> map) {
        return RetrofitClient.getInstance().getApi().getCommentList(map);
    }

    /*发布评论*/
    public Observable<BaseResult> addCommentList(Map<String, Object> map) {
        // Same addCommentList request that CommentInfoModel calls.
        return RetrofitClient.getInstance().getApi().addCommentList(map);
    }

    /*关注*/
    public Observable<BaseResult> followFriends(Map<String, Object> map) {
        return RetrofitClient.getInstance().getApi().FollowFriends(map);
    }

    public Observable<BaseResult> unFollowFriends(Map<String, Object> map) {
        return RetrofitClient.getInstance().getApi().UnFollowFriends(map);
    }

    /*删除广场*/
    public Observable<BaseResult> circle_del(Map<String, Object> map) {
        // Same circle_del request that SquareModel calls.
        return RetrofitClient.getInstance().getApi().circle_del(map);
    }

    /*删除评论*/
    public Observable<BaseResult> comments_del(Map<String, Object> map) {
        return RetrofitClient.getInstance().getApi().comments_del(map);
    }

    /*广场详情*/
    public Observable<BaseResult<SquareListData>> circle_detail(Map<String,Object> map){
        // Returns one SquareListData, the type the square list requests return in lists.
        return RetrofitClient.getInstance().getApi().circle_detail(map);
    }
}
