/*
 * Request object pairing an agId with a uId on top of BaseVo, both stored as plain Strings.
 */
package com.zallavio.pinzi.common.vo.live;

import com.zallavio.pinzi.base.BaseVo;

public class LiveGoodVo extends BaseVo {

    private String agId;

    private String uId;

    public String getAgId() {
        return agId;
    }

    public void setAgId(String agId) {
        this.agId = agId;
    }

    /**
     * The accessor keeps the lower-case u, as in getuId, so it matches the field name uId.
     */
    public String getuId() {
        return uId;
    }

    public void setuId(String uId) {
        this.uId = uId;
    }
}
