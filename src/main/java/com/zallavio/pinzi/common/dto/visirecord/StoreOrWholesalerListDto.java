/*
 * Pairs a store, wholesaler or service provider name with the id of its goods group. Both values
 * are strings, and it implements Serializable.
 */
package com.zallavio.pinzi.common.dto.visirecord;

import java.io.Serializable;

/**
 * 门店、批发商或服务商及其商品组
 */
public class StoreOrWholesalerListDto implements Serializable {
    private String groupId;
    private String name;

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
