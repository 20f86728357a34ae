/*
 * Base for home-page banners. Each page is a new centre-cropped ImageView whose image string goes
 * through UrlUtils.getUrl and is loaded by Glide; subclasses only say which string of an item is
 * the image. The page view also serves as the pager's key object.
 */
package com.zallavio.pinzi.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.zallavio.pinzi.listener.ViewPagerItemClickListener;
import com.zallavio.pinzi.utils.UrlUtils;

import java.util.List;

/**
 * 首页的图片轮播：每页一张图，点击交给onViewPageItemClick；子类给出每项的图片
 */
public abstract class ImagePagerAdapter<T> extends PagerAdapter {
    private List<T> datas;
    private ViewPagerItemClickListener listener;
    private Context context;

    public ImagePagerAdapter(List<T> datas, ViewPagerItemClickListener listener, Context context) {
        this.datas = datas;
        this.listener = listener;
        this.context = context;
    }

    protected abstract String getImg(T data);

    @Override
    public int getCount() {
        return datas == null ? 0 : datas.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // This comparison works because instantiateItem returns the ImageView itself as the page
        // key.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Glide.with(context).load(UrlUtils.getUrl(getImg(datas.get(position)))).into(imageView);
        // The position is fixed for each page instance, since each page view is created for
        // exactly one position.
        imageView.setOnClickListener(v -> listener.onViewPageItemClick(v, position));
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removing the view is required; without it, discarded pages would stay in the container.
        container.removeView((View) object);
    }
}
