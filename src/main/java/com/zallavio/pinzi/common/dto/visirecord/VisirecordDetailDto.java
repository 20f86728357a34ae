/*
 * Carries the full detail of one store visit record as plain data: store name, contact person and
 * phone, matter, arrival and visit times, address, several photo fields, coordinates, and three
 * lists of product lines. Each field is read and written only through its paired getter and
 * setter, with no checks or conversion, so values leave exactly as they were set. All three
 * product lists use the nested ProductInventory type, and both classes implement Serializable.
 */
package com.zallavio.pinzi.common.dto.visirecord;

import java.io.Serializable;
import java.util.List;

public class VisirecordDetailDto implements Serializable {
    private String id;
    private String storesName;//门店名字
    private String storesHead;//门店负责人
    private String matter;
    private String contactPhone; //负责人电话
    /**
     * Arrival and visit times are kept as text, so no date format is parsed or enforced by this
     * class.
     */
    private String arrivalTime;//到店时间
    private String storesAddress ;//位置
    private String storesPhoto;//门头照
    private String storesLicense;//营业执照
    private String productImg;//货架陈列图
    private String createTime;//拜访时间
    /**
     * The three product lists share one element type, so only the field a list sits in tells what
     * kind of entries it holds.
     */
    private List<ProductInventory> replenishDetailsJson;//补货详情
    private List<ProductInventory> pinDetailsJson;//丨品详情
    /**
     * This third list has no label of its own and, like the other two, stays null until its setter
     * is called.
     */
    private List<ProductInventory> productInventory;

    /**
     * ProductInventory is an inner (non-static) class, so each instance is tied to an enclosing
     * VisirecordDetailDto and can only be built through one, as in outer.new ProductInventory().
     */
    public class ProductInventory implements Serializable {
        private String name;//产品名称
        /**
         * The quantity is held as a String, so it must be parsed before any arithmetic, and
         * nothing here checks that it is numeric.
         */
        private String num;//补货数量
        private String no;//货号
        private String specifications;//规格

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getNo() {
            return no;
        }

        public void setNo(String no) {
            this.no = no;
        }

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public String getSpecifications() {
            return specifications;
        }

        public void setSpecifications(String specifications) {
            this.specifications = specifications;
        }
    }

    public List<ProductInventory> getPinDetailsJson() {
        return pinDetailsJson;
    }

    /**
     * Setters for the lists store the given reference as is, and getters return that same
     * reference, so a change made through either one is seen by this object.
     */
    public void setPinDetailsJson(List<ProductInventory> pinDetailsJson) {
        this.pinDetailsJson = pinDetailsJson;
    }

    public List<ProductInventory> getReplenishDetailsJson() {
        return replenishDetailsJson;
    }

    public void setReplenishDetailsJson(List<ProductInventory> replenishDetailsJson) {
        this.replenishDetailsJson = replenishDetailsJson;
    }

    /**
     * Coordinates are primitive doubles, so when they are never set they read as 0.0 rather than
     * null and cannot be told apart from a real position at 0, 0.
     */
    private double latitude;//纬度
    private double longitude;//经度

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getStoresLicense() {
        return storesLicense;
    }

    public void setStoresLicense(String storesLicense) {
        this.storesLicense = storesLicense;
    }

    public List<ProductInventory> getProductInventory() {
        return productInventory;
    }

    public void setProductInventory(List<ProductInventory> productInventory) {
        this.productInventory = productInventory;
    }

    public String getProductImg() {
        return productImg;
    }

    public void setProductImg(String productImg) {
        this.productImg = productImg;
    }

    public String getStoresAddress() {
        return storesAddress;
    }

    public void setStoresAddress(String storesAddress) {
        this.storesAddress = storesAddress;
    }

    public String getArrivalTime() {
        return arrivalTime;
    }

    public void setArrivalTime(String arrivalTime) {
        this.arrivalTime = arrivalTime;
    }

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
