/*
 * Extends FriendCirclesDto and inherits its id, name, avatar, content, video, images and likes. It
 * adds the poster id, creation time, follow flag and comment list used on the detail screen.
 */
package com.zallavio.pinzi.common.dto;

import com.zallavio.pinzi.common.dto.visirecord.FriendCirclesDto;

import java.util.List;

/**
 * 朋友圈详情的一条：列表的一条加作者、是否已关注、评论；isFocus 0未关注；createDate毫秒数；imgUrl逗号分隔
 */
public class FriendCircleListDto extends FriendCirclesDto {
    private String uId;
    /**
     * Milliseconds held as a string, so parse it to a long before building a date from it.
     */
    private String createDate;
    private int isFocus;
    /**
     * Each comment here may carry nested replies in its own replyComment list; the list is null
     * until set.
     */
    private List<FriendTblCommentDto> tblCommentList;

    public String getuId() {
        return uId;
    }

    public void setuId(String uId) {
        this.uId = uId;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public int getIsFocus() {
        return isFocus;
    }

    public void setIsFocus(int isFocus) {
        this.isFocus = isFocus;
    }

    public List<FriendTblCommentDto> getTblCommentList() {
        return tblCommentList;
    }

    public void setTblCommentList(List<FriendTblCommentDto> tblCommentList) {
        this.tblCommentList = tblCommentList;
    }
}
