/*
 * Builds the anchor certification request. It gives the real name, the phone, the identity number
 * and both sides of the identity card, and inherits the shared request fields from BaseVo.
 */
package com.zallavio.pinzi.common.vo.live;

import com.zallavio.pinzi.base.BaseVo;

/**
 * 主播认证
 */
public class SubmitAuditVo extends BaseVo {

    /**
     * 主播Id
     */
    private String auId;

    /**
     * 真实姓名
     */
    private String realName;

    /**
     * 手机号
     */
    private String phone;

    /**
     * 身份证号
     */
    private String idNumber;

    /**
     * 身份证正面
     */
    private String cardPhotoPositive;

    /**
     * 身份证反面
     */
    private String cardPhotoNegative;

    public String getAuId() {
        return auId;
    }

    public void setAuId(String auId) {
        this.auId = auId;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getIdNumber() {
        return idNumber;
    }

    /**
     * The identity number is kept as text, which keeps any leading zeros and letter check
     * characters that a numeric type would lose.
     */
    public void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
    }

    public String getCardPhotoPositive() {
        return cardPhotoPositive;
    }

    /**
     * The front and back card photos are each held as a string; set both, because the class has no
     * check that either is present.
     */
    public void setCardPhotoPositive(String cardPhotoPositive) {
        this.cardPhotoPositive = cardPhotoPositive;
    }

    public String getCardPhotoNegative() {
        return cardPhotoNegative;
    }

    public void setCardPhotoNegative(String cardPhotoNegative) {
        this.cardPhotoNegative = cardPhotoNegative;
    }
}
