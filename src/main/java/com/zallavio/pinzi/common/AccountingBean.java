/*
 * Holds one page of store credit-sale records: the AccountingDto list, a total amount kept as a
 * string in totolMoney, and a name. It has only getters and setters with no checks, so any field
 * may be null until it is set.
 */
package com.zallavio.pinzi.common;

import java.util.List;

/**
 * 门店赊销一页：列表、总金额与名称
 */
public class AccountingBean  {
    private List<AccountingDto> list;
    private String totolMoney;
    private String name;

    public List<AccountingDto> getList() {
        return list;
    }

    public void setList(List<AccountingDto> list) {
        this.list = list;
    }

    public String getTotolMoney() {
        return totolMoney;
    }

    public void setTotolMoney(String totolMoney) {
        this.totolMoney = totolMoney;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
