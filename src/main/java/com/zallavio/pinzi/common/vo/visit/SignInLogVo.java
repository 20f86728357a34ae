/*
 * Carries one salesman sign-in at a retail store, with the store id and name, photos, coordinates,
 * address, contact person and phone, matter, arrival time and license image. It also holds yes/no
 * style flags about the store and three product lists: inventory, replenishment and pin details.
 * Every field passes through its getter and setter unchanged, and the flags are Strings except
 * isFirst, which is an int.
 */
package com.zallavio.pinzi.common.vo.visit;

import com.zallavio.pinzi.base.BaseVo;

import java.util.List;

/**
 * Extends BaseVo and adds the sign-in fields; the class itself does not check any field for
 * presence or format.
 */
public class SignInLogVo extends BaseVo {

    /**
     * 业务员Id
     */
    private String salesmanId;

    /**
     * 零售门店名字
     */
    private String storesName;

    /**
     * 零售门店id
     */
    private String storesId;

    /**
     * 加粉门店门头照
     */
    private String storesPhoto;

    /**
     * 加粉门店产品照
     */
    private String productImg;

    /**
     * 经度
     */
    private Double longitude;

    /**
     * 纬度
     */
    private Double latitude;

    /**
     * 店家地址
     */
    private String storesAddress;

    /**
     * 负责人姓名
     */
    private String storesHead;

    /**
     * 负责人电话
     */
    private String contactPhone;

    /**
     * 事由
     */
    private String matter;

    /**
     * 到店时间
     */
    private String arrivalTime;

    /**
     * 营业执照照及身份证照
     */
    private String storesLicense;

    /**
     * 产品盘存表
     */
    private List<ProductInventoryJson>  productInventoryJson;

    /**
     * 是否首推
     */
    private int isFirst;

    /**
     * 门店性质
     */
    private String storeNature;
    /**
     * 是否需要APP
     */
    private String isApp;
    /**
     * 是否商家
     */
    private String isBusiness;

    /**
     * 是否上架本品
     */
    private String isShopGoods;
    /**
     * 是否采购
     */
    private String isPurchase;

    /**复购标志 **/
    private  String isReorder;

    /**
     * 补货详情
     */
    private List<ProductInventoryJson>  replenishDetailsJson;

    /**
     * 一聘详情
     */
    private List<ProductInventoryJson>  pinDetailsJson;

    /**
     * The pin-detail list shares its element type with the inventory and replenishment lists, so
     * only the field it sits in tells the three apart.
     */
    public List<ProductInventoryJson> getPinDetailsJson() {
        return pinDetailsJson;
    }

    public void setPinDetailsJson(List<ProductInventoryJson> pinDetailsJson) {
        this.pinDetailsJson = pinDetailsJson;
    }

    public List<ProductInventoryJson> getReplenishDetailsJson() {
        return replenishDetailsJson;
    }

    public void setReplenishDetailsJson(List<ProductInventoryJson> replenishDetailsJson) {
        this.replenishDetailsJson = replenishDetailsJson;
    }

    public String getIsApp() {
        return isApp;
    }

    public void setIsApp(String isApp) {
        this.isApp = isApp;
    }

    public String getIsBusiness() {
        return isBusiness;
    }

    public void setIsBusiness(String isBusiness) {
        this.isBusiness = isBusiness;
    }

    public String getStoreNature() {
        return storeNature;
    }

    public void setStoreNature(String storeNature) {
        this.storeNature = storeNature;
    }

    public String getIsShopGoods() {
        return isShopGoods;
    }

    public void setIsShopGoods(String isShopGoods) {
        this.isShopGoods = isShopGoods;
    }

    public String getIsPurchase() {
        return isPurchase;
    }

    public void setIsPurchase(String isPurchase) {
        this.isPurchase = isPurchase;
    }

    /**
     * The reorder flag, like isApp, isBusiness, isShopGoods and isPurchase, is free text, so its
     * accepted values are decided by the caller rather than by a boolean type.
     */
    public String getIsReorder() {
        return isReorder;
    }

    public void setIsReorder(String isReorder) {
        this.isReorder = isReorder;
    }

    /**
     * isFirst is a primitive int, so an absent value reads as 0 and cannot be told apart from an
     * explicit 0, unlike the String flags, which can be null.
     */
    public int getIsFirst() {
        return isFirst;
    }

    public String getStoresId() {
        return storesId;
    }

    public void setStoresId(String storesId) {
        this.storesId = storesId;
    }

    public void setIsFirst(int isFirst) {
        this.isFirst = isFirst;
    }

    public List<ProductInventoryJson> getProductInventoryJson() {
        return productInventoryJson;
    }

    /**
     * The list is stored by reference, so later changes made to the caller's list show up in this
     * object.
     */
    public void setProductInventoryJson(List<ProductInventoryJson> productInventoryJson) {
        this.productInventoryJson = productInventoryJson;
    }

    public String getSalesmanId() {
        return salesmanId;
    }

    public void setSalesmanId(String salesmanId) {
        this.salesmanId = salesmanId;
    }

    public String getStoresName() {
        return storesName;
    }

    public void setStoresName(String storesName) {
        this.storesName = storesName;
    }

    public String getStoresPhoto() {
        return storesPhoto;
    }

    public void setStoresPhoto(String storesPhoto) {
        this.storesPhoto = storesPhoto;
    }

    public String getProductImg() {
        return productImg;
    }

    public void setProductImg(String productImg) {
        this.productImg = productImg;
    }

    /**
     * Coordinates are boxed Double, so a missing value stays null, and a caller that unboxes it
     * without a null check gets a NullPointerException.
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

    public String getMatter() {
        return matter;
    }

    public void setMatter(String matter) {
        this.matter = matter;
    }

    /**
     * The arrival time is kept as text with no format check.
     */
    public String getArrivalTime() {
        return arrivalTime;
    }

    public void setArrivalTime(String arrivalTime) {
        this.arrivalTime = arrivalTime;
    }

    /**
     * One String field covers both the business license photo and the ID card photo, so any split
     * between the two is left to whoever fills it.
     */
    public String getStoresLicense() {
        return storesLicense;
    }

    public void setStoresLicense(String storesLicense) {
        this.storesLicense = storesLicense;
    }
}
