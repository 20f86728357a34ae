/*
 * Holds one feed entry from a followed store: id, name, avatar, text, optional video, images and
 * likes. FriendCircleListDto extends it for the detail screen, so any field added here also
 * appears there.
 */
package com.zallavio.pinzi.common.dto.visirecord;

import com.zallavio.pinzi.common.dto.FriendlLikeDto;

import java.util.List;

/**
 * 关注门店的朋友圈一条
 */
public class FriendCirclesDto  {
    private String id;
    private String name;
    private String headImg;
    private String content;
    /**
     * May be null or empty for entries that carry only images.
     */
    private String video;
    /**
     * Comma-separated addresses. Splitting an empty string on "," yields one empty element, so
     * skip empty parts after the split.
     */
    private String imgUrl;
    /**
     * Each FriendlLikeDto is one like; the list is null until set, so check for null before taking
     * its size.
     */
    private List<FriendlLikeDto> tblLikeList;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public List<FriendlLikeDto> getTblLikeList() {
        return tblLikeList;
    }

    public void setTblLikeList(List<FriendlLikeDto> tblLikeList) {
        this.tblLikeList = tblLikeList;
    }
}
