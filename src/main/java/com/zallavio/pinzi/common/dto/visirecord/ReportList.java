package com.zallavio.pinzi.common.dto.visirecord;

import java.io.Serializable;

/**
 * 日报、周报的一条点评
 */
public class ReportList implements Serializable {
}
