/*
 * Request object that names the live session to finish by its id, adding only that one field to
 * BaseVo.
 */
package com.zallavio.pinzi.common.vo.live;

import com.zallavio.pinzi.base.BaseVo;

/**
 * 部分描述：完结直播
 */
public class FinishLiveVo extends BaseVo {
    /**
     * 直播Id
     */
    private String lId;

    public String getlId() {
        return lId;
    }

    public void setlId(String lId) {
        this.lId = lId;
    }
}
