package com.zallavio.pinzi.common.vo.visit;

import com.zallavio.pinzi.base.BaseVo;

/**
 * Request object that locates a shop for a salesman by name, address and coordinates, layered on
 * BaseVo.
 */
public class SaleShopVo extends BaseVo {

    /**
     * 纬度
     */
    private Double latitude;

    /**
     * 业务员Id
     */
    private String salesmanId;

    /**
     * 门店名称
     */
    private String storeName;

    /**
     * 经度
     */
    private Double longitude;

    /**门店地址*/
    private String storesAddress;

    public String getStoresAddress() {
        return storesAddress;
    }

    public void setStoresAddress(String storesAddress) {
        this.storesAddress = storesAddress;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getSalesmanId() {
        return salesmanId;
    }

    public void setSalesmanId(String salesmanId) {
        this.salesmanId = salesmanId;
    }

    /**
     * Longitude and latitude are boxed Double, so when they are absent they read as null rather
     * than 0.0, and unboxing them without a null check throws.
     */
    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }
}
