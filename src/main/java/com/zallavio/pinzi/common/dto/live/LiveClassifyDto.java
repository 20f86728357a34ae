/*
 * Holds one live-stream category's id and name with plain getters and setters; Serializable.
 */
package com.zallavio.pinzi.common.dto.live;

import java.io.Serializable;

/**
 * 直播分类
 */
public class LiveClassifyDto implements Serializable {

    /**
     * 分类Id
     */
    private String id;

    /**
     * 分类名称
     */
    private String name;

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
}
