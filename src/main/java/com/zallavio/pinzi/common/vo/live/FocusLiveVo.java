/*
 * Builds a paged request for the live streams a user follows. It gives a page number, a page size
 * and the user id, and inherits from BaseVo.
 */
package com.zallavio.pinzi.common.vo.live;

import com.zallavio.pinzi.base.BaseVo;

/**
 * 我的关注
 */
public class FocusLiveVo extends BaseVo {

    /**
     * 页码
     */
    private int pageNo;

    /**
     * 每页条数
     */
    private int pageSize;

    /**
     * 用户Id
     */
    private String uId;

    public int getPageNo() {
        return pageNo;
    }

    /**
     * pageNo and pageSize are ints that read 0 until set, so set both before sending; whether
     * numbering starts at 0 or 1 is for the caller to match.
     */
    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public String getuId() {
        return uId;
    }

    public void setuId(String uId) {
        this.uId = uId;
    }
}
