/*
 * Describes a store that was found nearby or by a name search, with its contact details and
 * position; MessageEvent carries it as the store chosen for sign-in.
 */
package com.zallavio.pinzi.common.dto.visirecord;

/**
 * 附近或按名称搜到的门店
 */
public class SaleShopDto  {
    private String id;
    private String storesName;
    private String storesAddress;
    private String storesHead;
    private String contactPhone;
    private Double latitude;
    private Double longitude;

    public String getId() {
        return id;
    }

    /**
     * The id is a string and is the value used to refer back to this store.
     */
    public void setId(String id) {
        this.id = id;
    }

    public String getStoresName() {
        return storesName;
    }

    public void setStoresName(String storesName) {
        this.storesName = storesName;
    }

    public String getStoresAddress() {
        return storesAddress;
    }

    public void setStoresAddress(String storesAddress) {
        this.storesAddress = storesAddress;
    }

    public String getStoresHead() {
        return storesHead;
    }

    public void setStoresHead(String storesHead) {
        this.storesHead = storesHead;
    }

    public String getContactPhone() {
        return contactPhone;
    }

    public void setContactPhone(String contactPhone) {
        this.contactPhone = contactPhone;
    }

    public Double getLatitude() {
        return latitude;
    }

    /**
     * Latitude and longitude are boxed Doubles, so they stay null when no position was set; check
     * for null before unboxing them or doing distance math.
     */
    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }
}
