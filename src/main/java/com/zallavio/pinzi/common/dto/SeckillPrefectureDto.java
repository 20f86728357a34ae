/*
 * Holds a flash-sale item's id, name, image file, sale price and person price. MainRecommendDto
 * extends it with three more tier prices, and BuyerCenterGoodsDto reuses that chain, so a field
 * added here appears in all three.
 */
package com.zallavio.pinzi.common.dto;

import java.io.Serializable;

/**
 * 秒杀商品
 */
public class SeckillPrefectureDto implements Serializable {

    private String id;
    private String name;
    private String file;
    /**
     * Prices are doubles and carry binary rounding, for example 0.1 + 0.2 gives
     * 0.30000000000000004, so round before display.
     */
    private double seckillPrice;
    private double personBuy;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFile() {
        return file;
    }

    public void setFile(String file) {
        this.file = file;
    }

    public double getSeckillPrice() {
        return seckillPrice;
    }

    public void setSeckillPrice(double seckillPrice) {
        this.seckillPrice = seckillPrice;
    }

    public double getPersonBuy() {
        return personBuy;
    }

    public void setPersonBuy(double personBuy) {
        this.personBuy = personBuy;
    }
}
