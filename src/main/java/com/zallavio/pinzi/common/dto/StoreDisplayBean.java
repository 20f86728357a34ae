/*
 * Wraps one page of StoreDisplayDto entries in a single list; getList returns null until it is
 * set.
 */
package com.zallavio.pinzi.common.dto;

import java.util.List;

/**
 * 门店资源投放一页
 */
public class StoreDisplayBean  {
    private List<StoreDisplayDto> list;

    public List<StoreDisplayDto> getList() {
        return list;
    }

    public void setList(List<StoreDisplayDto> list) {
        this.list = list;
    }
}
