/*
 * Holds one record for a terminal as public String fields, a private id, salesmanId and canEdit,
 * and a list of ProductOpenItemDto entries. It can be built empty or through two constructors that
 * fill the text fields. Neither of those constructors sets canEdit or replenishProductList, so
 * they read 0 and null until their setters run.
 */
package com.zallavio.pinzi.common.dto.visirecord;

import com.zallavio.pinzi.adapter.common.four.ProductOpenItemDto;

import java.io.Serializable;
import java.util.List;

public class  ProductOpenDto implements Serializable {
    /**
     * These fields are public and also have accessors; direct writes skip the setters.
     */
    public String terName;
    public String salesReturnEd;
    public String unGetGoods;
    public String havePromotion;
    public String promotionWay;
    public String remark;
    private int canEdit;

    /**
     * Package-private and null until setReplenishProductList is called; the setter keeps the
     * caller's list reference.
     */
    List<ProductOpenItemDto> replenishProductList;

    public int getCanEdit() {
        return canEdit;
    }

    public void setCanEdit(int canEdit) {
        this.canEdit = canEdit;
    }
    public List<ProductOpenItemDto> getReplenishProductList() {
        return replenishProductList;
    }

    public void setReplenishProductList(List<ProductOpenItemDto> replenishProductList) {
        this.replenishProductList = replenishProductList;
    }

    /**
     * Leaves every reference field null and canEdit 0.
     */
    public ProductOpenDto() {
    }

    /**
     * Seven-argument form leaves id null: new ProductOpenDto("T", "0", "0", "1", "w", "r",
     * "s").getId() returns null, while getSalesmanId() returns "s".
     */
    public ProductOpenDto(String terName, String salesReturnEd, String unGetGoods, String havePromotion, String promotionWay, String remark, String salesmanId) {
        this.terName = terName;
        this.salesReturnEd = salesReturnEd;
        this.unGetGoods = unGetGoods;
        this.havePromotion = havePromotion;
        this.promotionWay = promotionWay;
        this.remark = remark;
        this.salesmanId = salesmanId;
    }

    private String id;
     /**
      * Same as the seven-argument constructor but takes id first; the two share a parameter type
      * sequence except for that leading String, so an extra argument shifts every value one slot.
      */
     public ProductOpenDto(String id, String terName, String salesReturnEd, String unGetGoods, String havePromotion, String promotionWay, String remark, String salesmanId) {
        this.id = id;
        this.terName = terName;
        this.salesReturnEd = salesReturnEd;
        this.unGetGoods = unGetGoods;
        this.havePromotion = havePromotion;
        this.promotionWay = promotionWay;
        this.remark = remark;
        this.salesmanId = salesmanId;
    }
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
    public String getTerName() {
        return terName;
    }

    public void setTerName(String terName) {
        this.terName = terName;
    }

    public String getSalesReturnEd() {
        return salesReturnEd;
    }

    public void setSalesReturnEd(String salesReturnEd) {
        this.salesReturnEd = salesReturnEd;
    }

    public String getUnGetGoods() {
        return unGetGoods;
    }

    public void setUnGetGoods(String unGetGoods) {
        this.unGetGoods = unGetGoods;
    }

    public String getHavePromotion() {
        return havePromotion;
    }

    public void setHavePromotion(String havePromotion) {
        this.havePromotion = havePromotion;
    }

    public String getPromotionWay() {
        return promotionWay;
    }

    public void setPromotionWay(String promotionWay) {
        this.promotionWay = promotionWay;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getSalesmanId() {
        return salesmanId;
    }

    public void setSalesmanId(String salesmanId) {
        this.salesmanId = salesmanId;
    }

    /**
     * Declared last, yet both constructors can assign it; field position in the class body does
     * not matter.
     */
    private String salesmanId;


}
