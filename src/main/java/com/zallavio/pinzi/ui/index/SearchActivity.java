/*
 * Searches goods by name and shows the matches in a two-column grid. The group and region filters
 * come from the launching intent, and a tap on a result opens the goods detail with those same
 * extras carried over. Nothing is loaded until the search button is pressed.
 */
package com.zallavio.pinzi.ui.index;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.zallavio.pinzi.R;
import com.zallavio.pinzi.adapter.four.TypeGoodAdapter;
import com.zallavio.pinzi.base.BaseActivity;
import com.zallavio.pinzi.base.BaseDto;
import com.zallavio.pinzi.common.dto.BuyerCenterGoodsDto;
import com.zallavio.pinzi.ui.main.GoodsDetailActivity;
import com.zallavio.pinzi.ui.main.viewmodel.MainViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索商品：在该组（groupId）与地区内按名称搜索，点击打开商品详情
 */
public class SearchActivity extends BaseActivity implements TypeGoodAdapter.TypeGoodClick {

    private MainViewModel viewModel;
    private EditText etSearch;
    private RecyclerView rvGoods;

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
        setNormalTitle("搜索", v -> finish());
        findViewById(R.id.ll_search).setVisibility(View.VISIBLE);
        etSearch = findViewById(R.id.et_search);
        rvGoods = findViewById(R.id.rv_goods);
        rvGoods.setLayoutManager(new GridLayoutManager(this, 2));
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        findViewById(R.id.tv_search).setOnClickListener(v -> search());
    }

    private void search() {
        // The keyword is trimmed, and an empty keyword is still sent. Missing extras reach the
        // request as null.
        viewModel.SearchGoods(etSearch.getText().toString().trim(), getIntent().getStringExtra("groupId"),
                getIntent().getStringExtra("province"), getIntent().getStringExtra("city"), getIntent().getStringExtra("area"));
        viewModel.getSearchGoodsliveData().observe(this, new Observer<BaseDto<List<BuyerCenterGoodsDto>>>() {
            @Override
            public void onChanged(@Nullable BaseDto<List<BuyerCenterGoodsDto>> dto) {
                // A new adapter is set for each result; null data becomes an empty list so the
                // item count below is always defined.
                rvGoods.setAdapter(new TypeGoodAdapter(SearchActivity.this, dto.getData() == null ? new ArrayList<BuyerCenterGoodsDto>() : dto.getData(), SearchActivity.this));
                // The empty-state view shows when the result has zero goods.
                findViewById(R.id.tv_no_data).setVisibility(rvGoods.getAdapter().getItemCount() == 0 ? View.VISIBLE : View.GONE);
            }
        });
    }

    @Override
    public void onClickGoods(BuyerCenterGoodsDto dto) {
        // Copying the incoming intent carries groupId, province, city and area to the detail page;
        // setClass retargets it and goodsId is added.
        startActivity(new Intent(getIntent()).setClass(this, GoodsDetailActivity.class).putExtra("goodsId", dto.getId()));
    }
}
