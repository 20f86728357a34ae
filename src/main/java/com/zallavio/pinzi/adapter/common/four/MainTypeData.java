/*
 * Serializable pair of a selection flag and a name, set by the constructor and publicly mutable.
 */
package com.zallavio.pinzi.adapter.common.four;

import java.io.Serializable;

public class MainTypeData implements Serializable{

    public boolean isSelected;
    public String name;

    public MainTypeData(boolean isSelected, String name) {
        this.isSelected = isSelected;
        this.name = name;
    }
}
