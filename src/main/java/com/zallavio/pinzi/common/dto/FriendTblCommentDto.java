/*
 * Holds one feed comment or reply: its id, the poster id, text, time, a parentId and optional
 * nested replies. The two LoginDto fields give the users involved, so a row can show names and
 * avatars without another lookup. It has only getters and setters.
 */
package com.zallavio.pinzi.common.dto;

import java.util.List;

/**
 * 朋友圈评论；parentId为null或"0"是评论，否则是回复：replyCommentUser回复commentUser
 */
public class FriendTblCommentDto {
    private String id;
    private String uId;
    private String content;
    private String createDate;
    /**
     * A value such as "12" marks a reply under comment 12. Null and "0" both mean a top-level
     * comment, so check for both.
     */
    private String parentId;
    /**
     * Uses the same type, so replies can nest to any depth; it is null when unset.
     */
    private List<FriendTblCommentDto> replyComment;
    /**
     * Author of this entry; for a reply it is the user being answered by replyCommentUser.
     */
    private LoginDto commentUser;
    /**
     * Set only for replies; for top-level comments it may be null.
     */
    private LoginDto replyCommentUser;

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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public List<FriendTblCommentDto> getReplyComment() {
        return replyComment;
    }

    public void setReplyComment(List<FriendTblCommentDto> replyComment) {
        this.replyComment = replyComment;
    }

    public LoginDto getCommentUser() {
        return commentUser;
    }

    public void setCommentUser(LoginDto commentUser) {
        this.commentUser = commentUser;
    }

    public LoginDto getReplyCommentUser() {
        return replyCommentUser;
    }

    public void setReplyCommentUser(LoginDto replyCommentUser) {
        this.replyCommentUser = replyCommentUser;
    }
}
