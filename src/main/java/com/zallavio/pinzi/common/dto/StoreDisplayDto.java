/*
 * Serializable record for one terminal's entry, holding a name, a remark, an id, a salesman id, an
 * edit flag and four typed lists of item DTOs. Three constructors build an empty object, a full
 * one with an id, or one without an id, which leaves id null. No constructor fills the lists, so
 * each stays null until its setter runs. Nothing here validates input; values are stored and
 * returned as given.
 */
package com.zallavio.pinzi.common.dto;

import com.zallavio.pinzi.adapter.common.four.DisplayItemFourDto;
import com.zallavio.pinzi.adapter.common.four.DisplayItemOneDto;
import com.zallavio.pinzi.adapter.common.four.DisplayItemThreeDto;
import com.zallavio.pinzi.adapter.common.four.DisplayItemTwoDto;

import java.io.Serializable;
import java.util.List;

/**
 * 陈列实体类
 */

public class StoreDisplayDto implements Serializable {
    public String terName;
    public String remark;

    private String id;
    private String salesmanId;

    /**
     * No constructor sets it, so it is 0 unless setCanEdit runs.
     */
    private int canEdit;

    public List<DisplayItemOneDto> getResourcePromotionList() {
        return resourcePromotionList;
    }

    public void setResourcePromotionList(List<DisplayItemOneDto> resourcePromotionList) {
        this.resourcePromotionList = resourcePromotionList;
    }

    /**
     * Package-private like the other three lists, so classes in this package can reach it without
     * the accessors. The getter returns the stored reference, not a copy.
     */
    List<DisplayItemOneDto> resourcePromotionList;

    public List<DisplayItemTwoDto> getResourceGivingList() {
        return resourceGivingList;
    }

    public void setResourceGivingList(List<DisplayItemTwoDto> resourceGivingList) {
        this.resourceGivingList = resourceGivingList;
    }

    List<DisplayItemTwoDto> resourceGivingList;

    public List<DisplayItemThreeDto> getResourceExhibitList() {
        return resourceExhibitList;
    }

    public void setResourceExhibitList(List<DisplayItemThreeDto> resourceExhibitList) {
        this.resourceExhibitList = resourceExhibitList;
    }

    List<DisplayItemThreeDto> resourceExhibitList;

    public List<DisplayItemFourDto> getResourcePackagList() {
        return resourcePackagList;
    }

    public void setResourcePackagList(List<DisplayItemFourDto> resourcePackagList) {
        this.resourcePackagList = resourcePackagList;
    }

    List<DisplayItemFourDto> resourcePackagList;

    public int getCanEdit() {
        return canEdit;
    }

    public void setCanEdit(int canEdit) {
        this.canEdit = canEdit;
    }

    public String getSalesmanId() {
        return salesmanId;
    }

    public void setSalesmanId(String salesmanId) {
        this.salesmanId = salesmanId;
    }

    public StoreDisplayDto() {
    }

    /**
     * Stores the four values as given, with no null checks; the lists and canEdit keep their
     * defaults.
     */
    public StoreDisplayDto(String id, String terName, String remark,String salesmanId) {
        this.id = id;
        this.terName = terName;
        this.remark = remark;
        this.salesmanId = salesmanId;
    }

    /**
     * Works like the four-argument form, but id stays null until setId is called.
     */
    public StoreDisplayDto(String terName, String remark, String salesmanId) {
        this.terName = terName;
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

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
