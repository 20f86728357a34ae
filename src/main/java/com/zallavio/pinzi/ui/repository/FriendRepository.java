/*
 * Friend-circle network calls. Each method builds the matching Api request, sends it through
 * CommonRepository and returns the resulting LiveData. The LiveData is typed by the reply: a list
 * for the detail and the two feeds, a plain string for the write actions (like, unlike, comment,
 * delete, reply, post).
 */
package com.zallavio.pinzi.ui.repository;

import android.arch.lifecycle.LiveData;

import com.zallavio.pinzi.base.BaseDto;
import com.zallavio.pinzi.base.CommonRepository;
import com.zallavio.pinzi.common.dto.ActivityProductDto;
import com.zallavio.pinzi.common.dto.FriendCircleListDetailDto;
import com.zallavio.pinzi.common.dto.visirecord.FriendCirclesDto;
import com.zallavio.pinzi.http.Api;

import java.util.List;

/**
 * 朋友圈：详情、点赞、评论、回复、广场、个人中心、发布
 */
public class FriendRepository extends CommonRepository {

    public LiveData<BaseDto<List<FriendCircleListDetailDto>>> singleFriendCircle(String id, String uId) {
        return request(Api.singleFriendCircle(id, uId)).send().get();
    }

    public LiveData<BaseDto<String>> friendCircleLike(String friendCircleId, String uId) {
        return request(Api.friendCircleLike(friendCircleId, uId)).send().get();
    }

    /**
     * Cancelling a like takes a single id, while liking needs both the circle id and the user id.
     */
    public LiveData<BaseDto<String>> friendCircleCancelLike(String id) {
        return request(Api.friendCircleCancelLike(id)).send().get();
    }

    public LiveData<BaseDto<String>> friendCircleComment(String uId, String content, String friendCircleId) {
        return request(Api.friendCircleComment(uId, content, friendCircleId)).send().get();
    }

    public LiveData<BaseDto<String>> friendCircleCommentDelete(String id) {
        return request(Api.friendCircleCommentDelete(id)).send().get();
    }

    /**
     * parentId ties the reply to an earlier comment; the other arguments match
     * friendCircleComment.
     */
    public LiveData<BaseDto<String>> commentReplyAdd(String uId, String content, String friendCircleId, String parentId) {
        return request(Api.commentReplyAdd(uId, content, friendCircleId, parentId)).send().get();
    }

    /**
     * search is forwarded unchanged to Api.getFriendCircles together with the user id.
     */
    public LiveData<BaseDto<List<FriendCirclesDto>>> getFriendCircles(String uId, String search) {
        return request(Api.getFriendCircles(uId, search)).send().get();
    }

    /**
     * isOpen is forwarded unchanged as a string.
     */
    public LiveData<BaseDto<List<ActivityProductDto>>> getMyFriendCircles(String uId, String isOpen) {
        return request(Api.getMyFriendCircles(uId, isOpen)).send().get();
    }

    /**
     * One call carries the id plus content, images, video and visibility, all as strings passed
     * straight to Api.addFriendCircle.
     */
    public LiveData<BaseDto<String>> addFriendCircle(String id, String uId, String content, String imgUrl, String video, String isOpen) {
        return request(Api.addFriendCircle(id, uId, content, imgUrl, video, isOpen)).send().get();
    }
}
