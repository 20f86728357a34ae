/*
 * Full-screen image pager: the url extra is split into urls, and each page loads one of them with
 * Glide. Tapping an image closes the page, and the title tracks the current page as n/total.
 */
package com.zallavio.pinzi.ui.main;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.zallavio.pinzi.R;
import com.zallavio.pinzi.base.BaseActivity;
import com.zallavio.pinzi.utils.UrlUtils;

/**
 * 查看图片：url为一张或以逗号分隔的多张，从position那张开始，左右滑动
 */
public class ViewPhotosActivity extends BaseActivity {

    private ViewPager viewPager;
    private String[] urls;

    @Override
    protected void createViewModel() {

    }

    @Override
    public int intiLayout() {
        return R.layout.activity_view_photos;
    }

    @Override
    public void initView() {
        viewPager = findViewById(R.id.viewPager);
    }

    @Override
    public void initData() {
        String url = getIntent().getStringExtra("url");
        // For example, "a.jpg, b.jpg" gives two pages, and the space is trimmed when that page
        // loads; a missing extra gives no pages.
        urls = url == null ? new String[0] : url.split(",");
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return urls.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page's key object is the ImageView itself, as returned by instantiateItem.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imageView = new ImageView(ViewPhotosActivity.this);
                Glide.with(ViewPhotosActivity.this).load(UrlUtils.getUrl(urls[position].trim())).into(imageView);
                imageView.setOnClickListener(v -> finish());
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Removes a page's view once ViewPager drops it, so only nearby pages stay in the
                // container.
                container.removeView((View) object);
            }
        });
        viewPager.setCurrentItem(getIntent().getIntExtra("position", 0));
        // The title comes from getCurrentItem, which ViewPager clamps to the last page: position 5
        // with three urls shows 3/3.
        setNormalTitle((viewPager.getCurrentItem() + 1) + "/" + urls.length, v -> finish());
    }

    @Override
    public void initListener() {
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Positions start at zero, so the first page reads 1/total.
                setNormalTitle((position + 1) + "/" + urls.length, v -> finish());
            }
        });
    }
}
