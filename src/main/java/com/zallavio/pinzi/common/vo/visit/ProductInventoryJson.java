package com.zallavio.pinzi.common.vo.visit;

import java.io.Serializable;

/**
 * 签到时的一行产品（库存、动销、补货）
 */
public class ProductInventoryJson implements Serializable {
}
