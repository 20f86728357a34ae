/*
 * PagerAdapter that shows each BannerDto's path as an image, loaded by Glide into a
 * RoundImageView, and reports page taps to a ViewPagerItemClickListener with the tapped view and
 * its position. Data arrives through update or setImgUrls. instantiateItem adds the view it
 * creates to the container and returns it as the page key; isViewFromObject compares that key by
 * identity and destroyItem removes it. The JzvdStd list is only stored and returned by its getter
 * and setter.
 */
package com.zallavio.pinzi.ui.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.jzvd.JzvdStd;

import com.bumptech.glide.Glide;
import com.zallavio.pinzi.common.dto.BannerDto;
import com.zallavio.pinzi.listener.ViewPagerItemClickListener;
import com.zallavio.pinzi.views.RoundImageView;

import java.util.ArrayList;
import java.util.List;

public class FriendBannerAdapter extends PagerAdapter {

    private Context mContext;
    private List<BannerDto> imgUrls;// 图片地址的集合
    private ViewPagerItemClickListener listener;

    private List<JzvdStd> list = new ArrayList<>();

    public FriendBannerAdapter(Context mContext,ViewPagerItemClickListener listener) {
        this.mContext = mContext;
        this.listener = listener;
    }


    /**
     * clear() runs on the list held so far, which is the caller's own list object, so that list is
     * emptied too, unless data is that same list, which is kept. With null data, the count becomes
     * 0.
     */
    public void update(List<BannerDto> data) {
        if (imgUrls!=null&&imgUrls!=data){
            imgUrls.clear();
        }
        if (data!=null) {
            imgUrls = data;
        }
    }


    @Override
    public int getCount() {
        return imgUrls==null?0:imgUrls.size();

    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup view, int position, Object object) {
        view.removeView((View) object);

    }

    public List<BannerDto> getImgUrls() {
        return imgUrls;
    }

    public void setImgUrls(List<BannerDto> imgUrls) {
        // Replaces the reference without clearing the previous list, unlike update.
        this.imgUrls = imgUrls;
    }

    public List<JzvdStd> getList() {
        return list;
    }

    public void setList(List<JzvdStd> list) {
        this.list = list;
    }

    @Override
    public Object instantiateItem(ViewGroup view, final int position) {
        // Because getCount equals the list size, positions stay below it and the modulo leaves
        // them unchanged: with 3 banners, position 2 maps to index 2.
        String pictureUrl = imgUrls.get(position % imgUrls.size()).getPath();
        final RoundImageView imageView = new RoundImageView(mContext);
        // 设置ImageView的属性
        imageView.setScaleType(ImageView.ScaleType.CENTER);
        Glide.with(mContext).load(pictureUrl).into(imageView);
        // 将图片控件添加到容器中
        view.addView(imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reports the pager position captured when the page was created.
                listener.onViewPageItemClick(imageView,position);
            }
        });
        return imageView;
    }

}
