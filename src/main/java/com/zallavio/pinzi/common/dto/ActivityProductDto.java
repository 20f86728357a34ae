/*
 * Carries one work entry: id, author name and avatar, text, image addresses, optional video, vote
 * count and two int flags. It has only getters and setters, so ints stay 0 and strings stay null
 * until they are set.
 */
package com.zallavio.pinzi.common.dto;

import android.graphics.Bitmap;

/**
 * 作品：朋友圈的一条，pathUrl为逗号分隔的图片
 */
public class ActivityProductDto {
    private String id;
    private String pathUrl;
    private String video;
    /**
     * Holds a live android Bitmap rather than an address. Unlike the other fields it keeps pixel
     * data in memory for as long as this object is referenced.
     */
    private Bitmap bitmap;
    private String userName;
    private String content;
    /**
     * Plain int with no bounds check; the class never changes it itself, so a vote shown locally
     * must be applied through setVoteNum.
     */
    private int voteNum;
    private String imgUrl;
    private String headImg;
    /**
     * Stored as an int, not a boolean, so callers compare it against the server's numeric values;
     * it is 0 until set.
     */
    private int isCanVote;
    /**
     * Also an int flag that defaults to 0, kept apart from isCanVote.
     */
    private int isCheck;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPathUrl() {
        return pathUrl;
    }

    public void setPathUrl(String pathUrl) {
        this.pathUrl = pathUrl;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getVoteNum() {
        return voteNum;
    }

    public void setVoteNum(int voteNum) {
        this.voteNum = voteNum;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public int getIsCanVote() {
        return isCanVote;
    }

    public void setIsCanVote(int isCanVote) {
        this.isCanVote = isCanVote;
    }

    public int getIsCheck() {
        return isCheck;
    }

    public void setIsCheck(int isCheck) {
        this.isCheck = isCheck;
    }
}
