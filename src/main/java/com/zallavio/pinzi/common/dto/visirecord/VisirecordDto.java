/*
 * Holds the short form of a visit record, with the id, store name, contact person, matter, phone,
 * visit time and storefront photo. These are a subset of the detail record's fields and use the
 * same names. Each field is plain text passed through its getter and setter with no checks.
 */
package com.zallavio.pinzi.common.dto.visirecord;

import java.io.Serializable;

public class VisirecordDto implements Serializable {
    private String id;
    private String storesName;
    private String storesHead;
    private String matter;
    private String contactPhone;
    /**
     * The visit time is a String, so no date format is enforced here.
     */
    private String createTime;
    private String storesPhoto;

    public String getStoresPhoto() {
        return storesPhoto;
    }

    public void setStoresPhoto(String storesPhoto) {
        this.storesPhoto = storesPhoto;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getStoresName() {
        return storesName;
    }

    public void setStoresName(String storesName) {
        this.storesName = storesName;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getStoresHead() {
        return storesHead;
    }

    public void setStoresHead(String storesHead) {
        this.storesHead = storesHead;
    }

    public String getMatter() {
        return matter;
    }

    public void setMatter(String matter) {
        this.matter = matter;
    }

    public String getContactPhone() {
        return contactPhone;
    }

    public void setContactPhone(String contactPhone) {
        this.contactPhone = contactPhone;
    }
}
