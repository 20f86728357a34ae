/*
 * Holds the friend circle requests for a screen: detail, like and unlike, comment, delete and
 * reply, the public feed, the user's own posts and publishing. Each request method asks
 * FriendRepository for a fresh LiveData, stores it in its own field and replaces the previous one
 * there, and the matching getter returns that field. Callers must therefore call the request
 * method first and then observe the getter. Observing earlier gets null, and an observer left on
 * an old LiveData does not see later requests of the same kind.
 */
package com.zallavio.pinzi.ui.viewmodel;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.ViewModel;

import com.zallavio.pinzi.base.BaseDto;
import com.zallavio.pinzi.common.dto.ActivityProductDto;
import com.zallavio.pinzi.common.dto.FriendCircleListDetailDto;
import com.zallavio.pinzi.common.dto.visirecord.FriendCirclesDto;
import com.zallavio.pinzi.ui.repository.FriendRepository;

import java.util.List;

/**
 * 朋友圈请求；每次请求换一个新的LiveData，请求后再observe对应的getter
 */
public class FriendViewModel extends ViewModel {

    /**
     * One repository per view model, shared by every request method below.
     */
    private final FriendRepository repository = new FriendRepository();
    /**
     * Each of these fields stays null until its request method has run once, and each later call
     * swaps in a new object.
     */
    private LiveData<BaseDto<List<FriendCircleListDetailDto>>> singleFriendCircle;
    private LiveData<BaseDto<String>> like;
    private LiveData<BaseDto<String>> cancel;
    private LiveData<BaseDto<String>> comment;
    private LiveData<BaseDto<String>> commentDelete;
    private LiveData<BaseDto<String>> commentAdd;
    private LiveData<BaseDto<List<FriendCirclesDto>>> friendCircles;
    private LiveData<BaseDto<List<ActivityProductDto>>> myFriendCircles;
    private LiveData<BaseDto<String>> add;

    //朋友圈详情
    public void SingleFriendCircle(String circleId, String uId) {
        singleFriendCircle = repository.singleFriendCircle(circleId, uId);
    }

    //点赞
    public void FriendCircleLike(String circleId, String uId) {
        like = repository.friendCircleLike(circleId, uId);
    }

    //取消点赞：点赞记录的id
    public void FriendCircleCancelLike(String likeRecordId) {
        cancel = repository.friendCircleCancelLike(likeRecordId);
    }

    //评论
    public void FriendCircleComment(String uId, String content, String circleId) {
        comment = repository.friendCircleComment(uId, content, circleId);
    }

    //删除评论
    public void FriendCircleCommentDelete(String commentId) {
        commentDelete = repository.friendCircleCommentDelete(commentId);
    }

    //回复评论
    public void CommentReplyAdd(String uId, String content, String friendCircleId, String parentId) {
        commentAdd = repository.commentReplyAdd(uId, content, friendCircleId, parentId);
    }

    //广场
    public void FriendCircles(String uId, String search) {
        friendCircles = repository.getFriendCircles(uId, search);
    }

    //个人中心：自己的朋友圈
    public void MyFriendCircles(String uId, String isOpen) {
        // The result is typed as a list of ActivityProductDto, unlike the public feed, which
        // returns FriendCirclesDto.
        myFriendCircles = repository.getMyFriendCircles(uId, isOpen);
    }

    //发布；带id时改自己的这一条
    public void FriendCircleAdd(String id, String uId, String content, String imgUrl, String video, String isOpen) {
        add = repository.addFriendCircle(id, uId, content, imgUrl, video, isOpen);
    }

    public LiveData<BaseDto<List<FriendCircleListDetailDto>>> getSingleFriendCircle() {
        return singleFriendCircle;
    }

    public LiveData<BaseDto<String>> getLike() {
        return like;
    }

    public LiveData<BaseDto<String>> getCancel() {
        return cancel;
    }

    public LiveData<BaseDto<String>> getComment() {
        return comment;
    }

    public LiveData<BaseDto<String>> getCommentDelete() {
        return commentDelete;
    }

    public LiveData<BaseDto<String>> getCommentAdd() {
        return commentAdd;
    }

    public LiveData<BaseDto<List<FriendCirclesDto>>> getFriendCircles() {
        return friendCircles;
    }

    public LiveData<BaseDto<List<ActivityProductDto>>> getMyFriendCircles() {
        return myFriendCircles;
    }

    public LiveData<BaseDto<String>> getAdd() {
        return add;
    }
}
