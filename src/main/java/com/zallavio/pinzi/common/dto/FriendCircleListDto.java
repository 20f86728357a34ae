package com.zallavio.pinzi.common.dto;

import java.util.List;

/**
 * 朋友圈一条：isFocus 0未关注；createDate毫秒数；imgUrl逗号分隔
 */
public class FriendCircleListDto {
    private String id;
    private String uId;
    private String name;
    private String headImg;
    private String content;
    private String imgUrl;
    private String video;
    private String createDate;
    private int isFocus;
    private List<FriendlLikeDto> tblLikeList;
    private List<FriendTblCommentDto> tblCommentList;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getuId() {
        return uId;
    }

    public void setuId(String uId) {
        this.uId = uId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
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

    public List<FriendlLikeDto> getTblLikeList() {
        return tblLikeList;
    }

    public void setTblLikeList(List<FriendlLikeDto> tblLikeList) {
        this.tblLikeList = tblLikeList;
    }

    public List<FriendTblCommentDto> getTblCommentList() {
        return tblCommentList;
    }

    public void setTblCommentList(List<FriendTblCommentDto> tblCommentList) {
        this.tblCommentList = tblCommentList;
    }
}
