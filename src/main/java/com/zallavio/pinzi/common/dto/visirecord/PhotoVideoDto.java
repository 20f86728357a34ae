/*
 * Describes one media item on the device for a picker: type marks it as an image (1) or a video
 * (2), url locates it, and selected records the user's choice.
 */
package com.zallavio.pinzi.common.dto.visirecord;


/**
 * 本机的一张图片（type 1）或一段视频（type 2）
 */
public class PhotoVideoDto {
    private boolean selected;
    private int type;
    private String url;

    public boolean isSelected() {
        return selected;
    }

    /**
     * The flag starts false, so new items begin unselected until this is called.
     */
    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
