/*
 * Serializable pair of an int resource and a display name, both set by the constructor and left
 * public.
 */
package com.zallavio.pinzi.adapter.common.four;

import java.io.Serializable;

public class MainFuctionData implements Serializable{

    public int resource;
    public String name;

    public MainFuctionData(int resource, String name) {
        this.resource = resource;
        this.name = name;
    }
}
