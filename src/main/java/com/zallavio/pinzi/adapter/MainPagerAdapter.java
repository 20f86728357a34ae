/*
 * Shows a list of StartPageDto items in the ImagePagerAdapter image pager, passing the list, click
 * listener and context on unchanged.
 */
package com.zallavio.pinzi.adapter;

import android.content.Context;

import com.zallavio.pinzi.common.dto.StartPageDto;
import com.zallavio.pinzi.listener.ViewPagerItemClickListener;

import java.util.List;

/**
 * 首页轮播图
 */
public class MainPagerAdapter extends ImagePagerAdapter<StartPageDto> {

    public MainPagerAdapter(List<StartPageDto> datas, ViewPagerItemClickListener listener, Context context) {
        super(datas, listener, context);
    }

    /**
     * Gives the image string of one item; a null item throws NullPointerException here.
     */
    @Override
    protected String getImg(StartPageDto data) {
        return data.getImg();
    }
}
