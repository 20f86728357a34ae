/*
 * Lists seckill goods in a two-column grid. initData requests the first 100 for the group and
 * region passed in, and each result replaces the list the adapter holds. The no-data view is shown
 * when that list is empty, and a tap opens the product's detail page.
 */
package com.zallavio.pinzi.ui.main;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zallavio.pinzi.R;
import com.zallavio.pinzi.adapter.KillGoodsAdapter;
import com.zallavio.pinzi.base.BaseActivity;
import com.zallavio.pinzi.base.BaseDto;
import com.zallavio.pinzi.common.dto.SeckillDto;
import com.zallavio.pinzi.common.dto.SeckillPrefectureDto;
import com.zallavio.pinzi.ui.main.viewmodel.MainViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 秒杀专区：该组与地区的全部秒杀商品，点击打开商品详情（type 2）
 */
public class SecondsKillZoneActivity extends BaseActivity implements KillGoodsAdapter.OneListener {

    private MainViewModel viewModel;
    private RecyclerView rvGoods;
    /**
     * Shared with the adapter, so it is changed in place and never reassigned.
     */
    private List<SeckillPrefectureDto> goods = new ArrayList<>();

    @Override
    protected void createViewModel() {
        viewModel = ViewModelProviders.of(this).get(MainViewModel.class);
    }

    @Override
    public int intiLayout() {
        return R.layout.activity_goods_list;
    }

    @Override
    public void initView() {
        setNormalTitle("秒杀专区", v -> finish());
        rvGoods = findViewById(R.id.rv_goods);
        rvGoods.setLayoutManager(new GridLayoutManager(this, 2));
        rvGoods.setAdapter(new KillGoodsAdapter(this, goods, this, 1));
    }

    @Override
    public void initData() {
        // One page of 100 items; goods beyond that are not requested.
        viewModel.SeckillPrefecture(1, 100, getIntent().getStringExtra("groupId"), getIntent().getStringExtra("province"),
                getIntent().getStringExtra("city"), getIntent().getStringExtra("area"));
        viewModel.getSeckillPrefectureliveData().observe(this, new Observer<BaseDto<SeckillDto>>() {
            @Override
            public void onChanged(@Nullable BaseDto<SeckillDto> dto) {
                // Cleared first so a new result replaces the old one; a missing list leaves the
                // grid empty.
                goods.clear();
                if (dto.getData() != null && dto.getData().getTimeKillGoods() != null) {
                    goods.addAll(dto.getData().getTimeKillGoods());
                }
                rvGoods.getAdapter().notifyDataSetChanged();
                findViewById(R.id.tv_no_data).setVisibility(goods.isEmpty() ? View.VISIBLE : View.GONE);
            }
        });
    }

    @Override
    public void initListener() {

    }

    @Override
    public void onItemOneClick(View view, int position) {
        // Copying this page's intent passes groupId, province, city and area, plus any classes
        // extra, on to the detail page; type 2 selects the seckill price there.
        startActivity(new Intent(getIntent()).setClass(this, GoodsDetailActivity.class)
                .putExtra("goodsId", goods.get(position).getId()).putExtra("type", 2));
    }
}
