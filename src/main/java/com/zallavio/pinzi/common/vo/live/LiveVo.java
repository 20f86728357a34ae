/*
 * Builds a live-stream query. The filters are the anchor, the user, the stream and the stream
 * state, together with paging, and the class inherits the shared request fields from BaseVo.
 */
package com.zallavio.pinzi.common.vo.live;

import com.zallavio.pinzi.base.BaseVo;

/**
 * 直播查询
 */
public class LiveVo extends BaseVo {

    /**
     * 主播Id
     */
    private String auId;

    /**
     * 用户Id
     */
    private String uId;

    /**
     * 直播Id
     */
    private String lId;

    /**
     * 直播状态
     */
    private Integer type;

    /**
     * 页码
     */
    private int pageNo;

    /**
     * 每页条数
     */
    private int pageSize;

    public String getAuId() {
        return auId;
    }

    public void setAuId(String auId) {
        this.auId = auId;
    }

    public String getuId() {
        return uId;
    }

    public void setuId(String uId) {
        this.uId = uId;
    }

    public String getlId() {
        return lId;
    }

    public void setlId(String lId) {
        this.lId = lId;
    }

    public Integer getType() {
        return type;
    }

    /**
     * type is a boxed Integer, so it can be left null to skip the state filter. pageNo and
     * pageSize are ints instead, so they read 0 until they are set.
     */
    public void setType(Integer type) {
        this.type = type;
    }

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public int getPageSize() {
        return pageSize;
    }

    /**
     * Set pageSize before sending, because a default of 0 asks for zero rows per page.
     */
    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
