/*
 * Pairs a local image path with a checked flag. Both are set only by the constructor and have no
 * setters.
 */
package com.zallavio.pinzi.common;

/**
 * 本地图片：路径和是否选中
 */
public class Image {

    private String path;
    private boolean check;

    public Image(String path, boolean check) {
        this.path = path;
        this.check = check;
    }

    public String getPath() {
        return path;
    }

    public boolean isCheck() {
        return check;
    }
}
