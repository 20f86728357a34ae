/*
 * Shows a list of InformationtDto news items in the ImagePagerAdapter image pager, passing the
 * list, click listener and context on unchanged.
 */
package com.zallavio.pinzi.adapter;

import android.content.Context;

import com.zallavio.pinzi.common.dto.InformationtDto;
import com.zallavio.pinzi.listener.ViewPagerItemClickListener;

import java.util.List;

/**
 * 首页资讯轮播
 */
public class MainNewsActvityAdapter extends ImagePagerAdapter<InformationtDto> {

    public MainNewsActvityAdapter(List<InformationtDto> datas, ViewPagerItemClickListener listener, Context context) {
        super(datas, listener, context);
    }

    /**
     * Gives the image string of one item; a null item throws NullPointerException here.
     */
    @Override
    protected String getImg(InformationtDto data) {
        return data.getImg();
    }
}
