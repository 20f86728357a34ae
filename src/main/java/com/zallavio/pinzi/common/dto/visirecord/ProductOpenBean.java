/*
 * Carries one page of store goods: the ProductOpenDto rows, a money total and a display name.
 */
package com.zallavio.pinzi.common.dto.visirecord;

import java.util.List;

/**
 * 门店货物一页：列表、总金额与名称
 */
public class ProductOpenBean  {
    private List<ProductOpenDto> list;
    private double totolMoney;
    private String name;

    public List<ProductOpenDto> getList() {
        return list;
    }

    /**
     * Keeps the given list reference rather than a copy.
     */
    public void setList(List<ProductOpenDto> list) {
        this.list = list;
    }

    public double getTotolMoney() {
        return totolMoney;
    }

    /**
     * totolMoney is a primitive double, so it reads 0.0 until it is set.
     */
    public void setTotolMoney(double totolMoney) {
        this.totolMoney = totolMoney;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
