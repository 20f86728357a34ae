/*
 * Declares no members; an instance carries only its type and is Serializable.
 */
package com.zallavio.pinzi.common.dto.visirecord;

import java.io.Serializable;

public class InformationtTypeDto implements Serializable {
}
