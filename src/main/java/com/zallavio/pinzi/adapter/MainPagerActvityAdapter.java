/*
 * Shows a list of ActivityDto activity items in the ImagePagerAdapter image pager, passing the
 * list, click listener and context on unchanged.
 */
package com.zallavio.pinzi.adapter;

import android.content.Context;

import com.zallavio.pinzi.common.dto.ActivityDto;
import com.zallavio.pinzi.listener.ViewPagerItemClickListener;

import java.util.List;

/**
 * 首页活动轮播
 */
public class MainPagerActvityAdapter extends ImagePagerAdapter<ActivityDto> {

    public MainPagerActvityAdapter(List<ActivityDto> datas, ViewPagerItemClickListener listener, Context context) {
        super(datas, listener, context);
    }

    /**
     * Gives the image string of one item; a null item throws NullPointerException here.
     */
    @Override
    protected String getImg(ActivityDto data) {
        return data.getImg();
    }
}
