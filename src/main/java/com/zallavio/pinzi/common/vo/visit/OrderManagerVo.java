package com.zallavio.pinzi.common.vo.visit;

/**
 * 采购单列表的查询：与到访记录列表同样的条件（业务员、门店名、起止时间、分页）
 */
public class OrderManagerVo extends VisiteRecordVo {
}
